package welvalio;

/**
 * Cache interface.
 */
public interface CacheBackend {
    <T> boolean put(String key, T value, boolean needEncrypt);

    <T> T get(String key, Class cls);

    <T> T getOrDefault(String key, T defValue, Class cls);

    /**
     * In CacheImpl, a key starting with neither "file" nor "sp" returns false.
     */
    boolean delete(String key);
}
