package welvalio;

public class ufological {
    public static String prepubertal = "sp_key_home_report_install_call_successful";
    public static String sarpanch = "sp_key_home_first_open_ts";
    public static String ufological_3 = "sp_key_home_has_report_install_info";
    /**
     * This is a prefix, not a full key. under is built from it once, at class load.
     */
    public static String yalung = "sp_key_common_img_cache_";
    public static final String under = ufological.yalung + "app_version_code";
    public static String mongoose = "sp_key_home_open_app_count";
}
