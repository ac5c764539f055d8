/*
 * Identifies the device's ROM or vendor from system properties and Build fields. Two helpers run
 * the getprop command and read the first line of its output. The boolean checks test
 * Build.MANUFACTURER, BRAND, DISPLAY or USER for vendor tokens, and one probes for a vendor-only
 * class by reflection. Failures are swallowed and reported as null, empty or false.
 */
package analytics.event;

import android.os.Build;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class RomUtils {

    public static final CharSequence AMIGO_BRAND = "amigo";
    public static final CharSequence FUNTOUCH_BRAND = "funtouch";

    public static String getEmuiVersion() {
        String emuiVersion = null;
        BufferedReader bufferedReader = null;
        try {
            // readLine returns null when the process prints nothing, and any failure is logged and
            // also yields null.
            Process process = Runtime.getRuntime().exec("getprop ro.build.version.emui");
            bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()), 1024);
            emuiVersion = bufferedReader.readLine();
            process.destroy();
            bufferedReader.close();
        } catch (Throwable t) {
            IdLog.log("U SHALL NOT PASS!", t);
        } finally {
            if (null != bufferedReader) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                }
            }
        }
        return emuiVersion;
    }

    public static String getSystemProperty(String propName) {
        // Starts as the empty string, so an exception before readLine returns ""; output with no
        // line returns null.
        String line = "";
        BufferedReader input = null;
        try {
            // The property name is appended to the command text, which is split on whitespace, so
            // it must be a single token.
            java.lang.Process process = Runtime.getRuntime().exec("getprop " + propName);
            input = new BufferedReader(new InputStreamReader(process.getInputStream()), 1024);
            line = input.readLine();
            process.destroy();
        } catch (Throwable ex) {
            // 失败时返回已读取到的值，默认为空串
        } finally {
            if (null != input) {
                try {
                    input.close();
                } catch (IOException e) {
                }
            }
        }
        return line;
    }

    public static String getManufacturer() {
        String manufacturer = Build.MANUFACTURER;
        if (manufacturer == null) {
            // 设备获取不到制造商
            manufacturer = "";
        } else {
            manufacturer = manufacturer.trim();
        }
        return manufacturer;
    }

    public static boolean isOppo() {
        boolean isOppo = false;
        String manufacturer = Build.MANUFACTURER;
        // Matching ignores case and accepts the token anywhere in the manufacturer name.
        if(manufacturer != null && !TextUtils.isEmpty(manufacturer)){
            manufacturer = manufacturer.toLowerCase();
            if(manufacturer.contains("oppo")){
                isOppo = true;
            }
        }
        return isOppo;
    }

    public static boolean isHonor(){
        boolean result = false;
        // True when either BRAND or MANUFACTURER, lowercased, begins with the token; an empty
        // value on one side falls through to the other.
        if((!TextUtils.isEmpty(Build.BRAND) && Build.BRAND.toLowerCase().startsWith("honor")) ||
                (!TextUtils.isEmpty(Build.MANUFACTURER) && Build.MANUFACTURER.toLowerCase().startsWith("honor"))){
            result = true;
        }
        return result;
    }

    public static boolean isFlyme() {
        // DISPLAY is matched as a case-sensitive substring, while USER must equal the lowercase
        // token exactly.
        return (!TextUtils.isEmpty(Build.DISPLAY) && Build.DISPLAY.contains("Flyme"))
                || "flyme".equals(Build.USER);
    }

    public static boolean isMiui() {
        boolean hasMiuiBuild = false;

        try {
            // The result depends only on whether the class can be loaded; ClassNotFoundException
            // is caught and gives false.
            String name = Class.forName("miui.os.Build").getName();
            if (name.length() > 0) {
                hasMiuiBuild = true;
            }
        } catch (Exception e) {
        }

        return hasMiuiBuild;
    }

}
