/*
 * Takes any media_source that begins with "bytedance"; a missing source reads as "" and is
 * refused. Parsing uses the af_adset and af_ad keys.
 */
package ballade;

import com.bribeza.base.installl.bean.InstallInfoBean;

import java.util.Map;

/**
 * AppsFlyer conversion data of a TikTok install (media source "bytedanceglobal_int" and the like).
 */
public class TikTokConversionParser {

    public static boolean accepts(Map<String, Object> data) {
        return ConversionDataParser.value(data, "media_source").startsWith("bytedance");
    }

    public static InstallInfoBean parse(Map<String, Object> data) {
        return ConversionDataParser.parse(data, "af_adset", "af_ad");
    }
}
