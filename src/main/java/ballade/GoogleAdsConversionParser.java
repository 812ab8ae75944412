/*
 * Takes data whose media_source is exactly googleadwords_int, case included, and parses it with
 * the same af_adset and af_ad keys as parseOther.
 */
package ballade;

import com.bribeza.base.installl.bean.InstallInfoBean;

import java.util.Map;

/**
 * AppsFlyer conversion data of a Google Ads install (media source "googleadwords_int").
 */
public class GoogleAdsConversionParser {

    public static boolean accepts(Map<String, Object> data) {
        return "googleadwords_int".equals(ConversionDataParser.value(data, "media_source"));
    }

    public static InstallInfoBean parse(Map<String, Object> data) {
        return ConversionDataParser.parse(data, "af_adset", "af_ad");
    }
}
