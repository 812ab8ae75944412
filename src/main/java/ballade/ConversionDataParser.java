/*
 * Turns an AppsFlyer conversion-data map into an InstallInfoBean. Network parsers pass their own
 * ad set and ad key names to parse and read single keys through value. parseOther covers all other
 * data with the af_adset and af_ad keys and a cached utm source.
 */
package ballade;

import android.text.TextUtils;

import com.bribeza.base.installl.bean.InstallInfoBean;

import java.util.Map;

/**
 * Builds the install info from AppsFlyer conversion data: the fallback for data that no
 * network-specific parser takes, and the reading they all share.
 */
public class ConversionDataParser {

    /**
     * media_source names the source; data without one keeps the utm source of the Play referrer.
     */
    public static InstallInfoBean parseOther(Map<String, Object> data, String cachedUtmSource) {
        InstallInfoBean bean = parse(data, "af_adset", "af_ad");
        // A missing media_source reads as "" and is replaced here; utmMediaSource keeps the ""
        // either way.
        if (TextUtils.isEmpty(bean.getUtmSource())) {
            bean.setUtmSource(cachedUtmSource);
        }
        return bean;
    }

    /**
     * Campaign, ad set and ad come under the keys the network uses (name, and id with "_id"); the
     * whole data is kept as "k=v&" pairs.
     */
    static InstallInfoBean parse(Map<String, Object> data, String adsetKey, String adKey) {
        InstallInfoBean bean = new InstallInfoBean();
        bean.setInfoSource("af");
        bean.setUtmSource(value(data, "media_source"));
        bean.setUtmMediaSource(value(data, "media_source"));
        bean.setUtmCampaign(value(data, "campaign_id"));
        bean.setUtmCampaignName(value(data, "campaign"));
        bean.setUtmMedium(value(data, adsetKey + "_id"));
        bean.setUtmMediumName(value(data, adsetKey));
        bean.setUtmCreativeId(value(data, adKey + "_id"));
        bean.setUtmCreativeName(value(data, adKey));
        bean.setUtmContent(value(data, "af_channel"));
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, Object> entry : data.entrySet()) {
            // Each entry adds key=value& in the map's iteration order, so {a=1, b=null} gives
            // "a=1&b=null&".
            sb.append(entry.getKey()).append("=").append(entry.getValue()).append("&");
        }
        bean.setAfReferrer(sb.toString());
        return bean;
    }

    static String value(Map<String, Object> data, String key) {
        Object value = data.get(key);
        // A missing key or a null value gives ""; other values go through String.valueOf, so
        // Boolean true becomes "true".
        return value == null ? "" : String.valueOf(value);
    }
}
