/*
 * Holds key names for the cache. Each begins with "sp", so CacheImpl keeps them in
 * SharedPreferences, and only appVersionCodeKey is final while the rest are mutable statics.
 */
package welvalio;

public class CacheKeys {
    public static String installCallReportedKey = "sp_key_home_report_install_call_successful";
    public static String firstOpenTimeKey = "sp_key_home_first_open_ts";
    public static String installInfoReportedKey = "sp_key_home_has_report_install_info";
    /**
     * This is a prefix, not a full key. appVersionCodeKey is built from it once, at class load.
     */
    public static String imageCachePrefix = "sp_key_common_img_cache_";
    public static final String appVersionCodeKey = CacheKeys.imageCachePrefix + "app_version_code";
    public static String openAppCountKey = "sp_key_home_open_app_count";
}
