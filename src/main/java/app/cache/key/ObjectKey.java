package app.cache.key;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.util.Preconditions;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

/**
 * A {@link Key} that wraps an arbitrary Object; equality and hash come from the object,
 * the digest from its {@code toString()}.
 */
public final class ObjectKey implements Key {
    public final Object object;

    public ObjectKey(@NonNull Object object) {
        // Null is rejected here because equals, hashCode and updateDiskCacheKey all call methods
        // on object without checking it.
        Preconditions.checkNotNull(object);
        this.object = object;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Unequal objects with the same toString() give the same digest, so the digest is only as
        // distinct as toString().
        messageDigest.update(object.toString().getBytes(CHARSET));
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof ObjectKey) {
            ObjectKey other = (ObjectKey) o;
            return object.equals(other.object);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return object.hashCode();
    }

    @Override
    public String toString() {
        return "ObjectKey{object=" + object + '}';
    }
}
