package welvalio;

/**
 * feather is the image cache prefix itself, not a complete key.
 */
public class mongoose_2 extends ufological {
    /**
     * image cache prefix
     */
    public static final String feather = ufological.yalung;
}
