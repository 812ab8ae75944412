package bnfl;

import welvalio.ImageCacheKeys;

public class HomeKeys {
    public static String firstOpenDateKey = "sp_key_home_first_open_date";
    public static String firstOpenTsKey = "sp_key_home_first_open_ts";
    /**
     * This key depends on welvalio.ImageCacheKeys.IMAGE_CACHE_PREFIX at class initialisation. The other keys
     * are not final.
     */
    public static final String appVersionCodeKey = ImageCacheKeys.IMAGE_CACHE_PREFIX + "app_version_code";

    public static String lastReportDateKey = "sp_key_home_last_report_date";
    public static String didReport24hRetentionKey = "sp_key_home_did_report_24h_retention";

    public static String rateKey = "sp_key_home_rate";

}
