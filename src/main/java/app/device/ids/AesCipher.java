/*
 * Encrypts and decrypts strings with AES in ECB mode and PKCS5 padding, turning ciphertext to and
 * from text through BytesCodec. The key is the UTF-8 bytes of the key string, right-padded with
 * "0" to 32 characters. Both directions log any failure through logError and return null instead
 * of throwing.
 */
package app.device.ids;

import android.util.Log;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher {

    public static final String tag = AesCipher.class.getSimpleName() + " --> ";

    public static final Charset charset = StandardCharsets.UTF_8;

    public static SecretKeySpec makeKey(String data) {
    	
        // An ASCII key shorter than 32 characters becomes a 32-byte AES-256 key; a longer key
        // stays as is, and a byte length other than 16, 24 or 32 makes cipher.init throw, caught
        // by the callers.
        final String encodeKey = padRight(data, 32, "0");

        final byte[] encodeKeyBytes = encodeKey.getBytes(charset);

        return new SecretKeySpec(encodeKeyBytes, "AES");
    }

    public static String padRight(String s, int n, String filled) {

        final int length = s.length();

        if (length < n) {

            final StringBuilder sb = new StringBuilder();

            sb.append(s);

            final int number = n - length; // 配置的key，小于32位，填充字符串长度

            for (int i = 0; i < number; i++) {

                // filled is appended once per missing character, so padRight("ab", 4, "xy") gives
                // "abxyxy".
                sb.append(filled);
            }

            s = sb.toString();
        }

        return s;
    }

    public static byte[] decodeBytes(String data) {
    	
        return BytesCodec.decode(data);
    }


    public static String encodeBytes(byte[] bytes) {
    	
        return BytesCodec.encode(bytes);
    }

    public static void logError(Exception e) {
    	
        e.printStackTrace();

        Log.e(tag, tag + e);
    }

    public static String decryptWithDefaultKey(String s) {

       // Both default-key methods use the same key string, so output of encryptWithDefaultKey
       // decrypts with decryptWithDefaultKey.
       String key = "YOUR_AES_KEY";

        return decrypt(s, key);
    }

    public static String encryptWithDefaultKey(String s) {
    	
        return encrypt(s, "YOUR_AES_KEY");
    }


    public static String decrypt(String s, String key) {

        try {
        	
            // Decoding sits inside the try, so malformed input also yields null.
            byte[] bytes = decodeBytes(s);
            final Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, makeKey(key));

            bytes = cipher.doFinal(bytes);
            return new String(bytes, charset);
        } catch (Exception e) {
        	
            logError(e);
        }

        return null;
    }


    public static String encrypt(String s, String key) {
    	
        try {
        	
            final Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, makeKey(key));

            byte[] bytes = s.getBytes(charset);
            bytes = cipher.doFinal(bytes);

            return encodeBytes(bytes);
        } catch (Exception e) {
        	
            logError(e);
        }

        return null;
    }
}
