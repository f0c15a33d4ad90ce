// Stand-in for com.bumptech.glide.load.Option (Glide, not served here): a named request setting with
// a default value; a CacheKeyUpdater adds an option's value to the cache key digest.
package com.bumptech.glide.load;

public final class Option<T> {
    private final String key;
    private final T defaultValue;

    private Option(String key, T defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public static <T> Option<T> memory(String key, T defaultValue) {
        return new Option<>(key, defaultValue);
    }

    public static <T> Option<T> memory(String key) {
        return new Option<>(key, null);
    }

    public String getKey() {
        return key;
    }

    public T getDefaultValue() {
        return defaultValue;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Option && ((Option<?>) o).key.equals(key);
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }

    @Override
    public String toString() {
        return "Option{key='" + key + "'}";
    }

    public interface CacheKeyUpdater<T> {
        void update(byte[] keyBytes, T value, java.security.MessageDigest messageDigest);
    }
}
