package velvara;

public final class TypeSpec {
    public final boolean dynamic;
    public final String value;
    public final Class primaryType;
    public final Class secondaryType;
    public final char kind;

    /**
     * dynamic is true only when flag is exactly "0". A null flag throws NullPointerException. kind
     * selects the lorriro.GsonConverter read path.
     */
    public TypeSpec(String flag, char kind, String value, Class primaryType, Class secondaryType) {
        this.dynamic = flag.equals("0");
        this.value = value;
        this.primaryType = primaryType;
        this.secondaryType = secondaryType;
        this.kind = kind;
    }
}
