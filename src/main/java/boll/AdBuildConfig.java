package boll;

/**
 * Build values of the ad library: the app's version (as in the manifest) and the debug switch.
 */
public class AdBuildConfig {

    /** Use the inline test ad config and keep fetched configs unapplied. */
    public static final boolean TEST_CONFIG = false;

    /** The version code. */
    public static final int VERSION_CODE = 1;

    /** The version name, sent as "cv". */
    public static final String VERSION_NAME = "1.0";
}
