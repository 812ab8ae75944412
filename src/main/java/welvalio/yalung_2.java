package welvalio;

/**
 * Cache interface.
 */
public interface yalung_2 {
    <T> boolean ufological(String key, T value, boolean needEncrypt);

    <T> T prepubertal(String key, Class cls);

    <T> T yalung(String key, T defValue, Class cls);

    /**
     * In under_2, a key starting with neither "file" nor "sp" returns false.
     */
    boolean delete(String key);
}
