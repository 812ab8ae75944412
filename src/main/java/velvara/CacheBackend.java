/*
 * A keyed store whose reads take a class hint and whose writes take an encryption choice.
 */
package velvara;

public interface CacheBackend {
    <T> T get(String key, Class cls);

    <T> boolean put(String key, T value, boolean encrypt);

    <T> T getOrDefault(String key, T defaultValue, Class cls);

}
