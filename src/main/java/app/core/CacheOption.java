/*
 * Pairs a non-empty string key with an optional value and a KeyUpdater that writes into a
 * MessageDigest. Equality and hashing use only the key, so two options with the same key but
 * different values are equal in sets and maps. updateDigest hands the key's cached bytes, the
 * given value and the digest to the updater. The empty updater writes nothing.
 */
package app.core;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.util.Preconditions;

import java.security.MessageDigest;

/**
 * 存储 String key 和 T value，equals 和 hashCode 只比较 key
 */
@SuppressWarnings("unchecked")
public final class CacheOption<T> {
    /**
     * One shared instance serves every type parameter through the unchecked cast in
     * getEmptyUpdater, which works because it never reads its value.
     */
    public static final KeyUpdater<Object> EMPTY_UPDATER = new KeyUpdater<Object>() {
        @Override
        public void update(byte[] keyBytes, Object value, MessageDigest messageDigest) {

        }
    };
    public final T value;
    public final String key;
    /**
     * Filled lazily by getKeyBytes. If two threads race, each encodes the same key, and both
     * arrays hold equal bytes.
     */
    public volatile byte[] encodedKey;
    public final KeyUpdater<T> updater;

    public CacheOption(String key, T value, KeyUpdater<T> updater) {
        // Throws on a null or empty key before any field is set.
        Preconditions.checkNotEmpty(key);
        this.key = key;
        this.value = value;
        Preconditions.checkNotNull(updater);
        this.updater = updater;
    }

    public static <T> CacheOption<T> createWithUpdater(String key, T value, KeyUpdater<T> updater) {
        return new CacheOption<>(key, value, updater);
    }

    @SuppressWarnings("unchecked")
    public static <T> KeyUpdater<T> getEmptyUpdater() {
        return (KeyUpdater<T>) EMPTY_UPDATER;
    }

    public static <T> CacheOption<T> keyOnly(String key) {
        return new CacheOption<>(key, null, getEmptyUpdater());
    }

    public static <T> CacheOption<T> keyAndValue(String key, T value) {
        return new CacheOption<>(key, value, getEmptyUpdater());
    }

    public T getValue() {
        return value;
    }

    public final byte[] getKeyBytes() {
        if (encodedKey == null) {
            encodedKey = key.getBytes(Key.CHARSET);
        }
        return encodedKey;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof CacheOption) {
            CacheOption<?> other = (CacheOption<?>) o;
            return key.equals(other.key);
        }
        return false;
    }

    public void updateDigest(T t, MessageDigest messageDigest) {
        updater.update(getKeyBytes(), t, messageDigest);
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }

    @Override
    public String toString() {
        return "Option{" + "key='" + key + '\'' + '}';
    }

    public interface KeyUpdater<T> {
        void update(byte[] keyBytes, T value,
                    MessageDigest messageDigest);

    }
}
