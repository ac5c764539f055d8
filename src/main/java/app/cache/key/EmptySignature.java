/*
 * Glide cache key that adds no bytes to the digest. get always returns the single shared INSTANCE,
 * so callers can pass a signature that changes nothing.
 */
package app.cache.key;

import com.bumptech.glide.load.Key;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

/**
 * A key that does nothing.
 */
public final class EmptySignature implements Key {
    public static final EmptySignature INSTANCE = new EmptySignature();

    @NonNull
    public static EmptySignature get() {
        return INSTANCE;
    }

    /**
     * Empty on purpose: a key that includes this one digests exactly as it would without it.
     */
    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Do nothing
    }

    @Override
    public String toString() {
        return "EmptySignature";
    }
}
