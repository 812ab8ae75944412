package boll;

/**
 * Build values of the ad library: the app's version (as in the manifest) and the debug switch.
 */
public class ufological {

    /** Use the inline test ad config and keep fetched configs unapplied. */
    public static final boolean sarpanch = false;

    /** The version code. */
    public static final int ufological = 1;

    /** The version name, sent as "cv". */
    public static final String prepubertal = "1.0";
}
