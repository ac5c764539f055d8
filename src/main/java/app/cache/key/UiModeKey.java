/*
 * Glide cache key that pairs the app version signature with the night-mode bits of the current
 * configuration. The same resource is therefore cached separately for day and night and after an
 * app version change. Equality, hashing and the disk digest all use both fields.
 */
package app.cache.key;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.signature.ApplicationVersionSignature;
import com.bumptech.glide.util.Util;

import android.content.Context;
import android.content.res.Configuration;

import androidx.annotation.NonNull;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * Represents the UI mode you wish to have applied to this resource (unspecified, day, or night,
 * see {@link android.content.res.Configuration#UI_MODE_NIGHT_YES} and {@link
 * android.content.res.Configuration#UI_MODE_NIGHT_NO}).
 */
public final class UiModeKey implements Key {
    public final int uiMode;
    public final Key signature;

    public UiModeKey(int currentUiMode, Key signature) {
        this.uiMode = currentUiMode;
        this.signature = signature;
    }

    @NonNull
    public static Key obtain(@NonNull Context context) {
        Key signature = ApplicationVersionSignature.obtain(context);
        // The mask keeps only the night bits. For example, uiMode 0x21 (night yes, normal type)
        // becomes 0x20, so a change of device type alone does not change the key.
        int uiMode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return new UiModeKey(uiMode, signature);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        signature.updateDiskCacheKey(messageDigest);
        // The signature goes in first, then uiMode as 4 big-endian bytes (0x20 gives 00 00 00 20).
        // Changing this order would change every existing disk key.
        messageDigest.update(ByteBuffer.allocate(4).putInt(uiMode).array());
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof UiModeKey) {
            UiModeKey other = (UiModeKey) o;
            return uiMode == other.uiMode && signature.equals(other.signature);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, so equal keys share a hash.
        return Util.hashCode(signature, uiMode);
    }
}
