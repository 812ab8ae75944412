/*
 * Holds the parsed parts of one stored cache record as final fields: the value text, its value and
 * item classes, the one-character type code and the encryption flag.
 */
package welvalio;

/**
 * One stored cache entry after parsing.
 */
public final class CacheEntry {
    public final String value;
    public final Class valueType;
    public final Class itemType;
    public final boolean encrypted;
    public final char typeCode;

    /**
     * encrypt must not be null, because equals is called on it.
     */
    public CacheEntry(String encrypt
            , char typeCode
            , String value
            , Class valueType
            , Class itemType) {
        // Marked encrypted only for the exact text "0". Any other text means plain.
        this.encrypted = encrypt.equals("0");
        this.value = value;
        this.valueType = valueType;
        this.itemType = itemType;
        this.typeCode = typeCode;
    }
}
