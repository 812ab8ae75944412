/*
 * Typed reads and writes on string keys; getBoolean and getInt return the supplied default when
 * asked.
 */
package coherence;

public interface KeyValueStore {
    boolean getBoolean(String key, boolean defaultValue);

    Integer getInt(String key, int defaultValue);

    void setInt(String key, int value);

    void put(String key, String value);

    String getString(String key);

    void putBoolean(String key, boolean value);
}
