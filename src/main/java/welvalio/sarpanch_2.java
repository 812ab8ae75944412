package welvalio;

/**
 * One stored cache entry after parsing.
 */
public final class sarpanch_2 {
    public final String prepubertal;
    public final Class ufological;
    public final Class sarpanch;
    public final boolean under;
    public final char yalung;

    public sarpanch_2(String encrypt
            , char typeCode
            , String value
            , Class valueType
            , Class itemType) {
        // Marked encrypted only for the exact text "0". Any other text means plain.
        this.under = encrypt.equals("0");
        this.prepubertal = value;
        this.ufological = valueType;
        this.sarpanch = itemType;
        this.yalung = typeCode;
    }
}
