/*
 * Takes data whose is_fb reads "true", as the string or as a Boolean through value, and parses it
 * with the adset and adgroup keys.
 */
package ballade;

import com.bribeza.base.installl.bean.InstallInfoBean;

import java.util.Map;

/**
 * AppsFlyer conversion data of a Facebook install (is_fb), whose ad set and ad are "adset" and
 * "adgroup".
 */
public class FacebookConversionParser {

    public static boolean accepts(Map<String, Object> data) {
        return "true".equals(ConversionDataParser.value(data, "is_fb"));
    }

    public static InstallInfoBean parse(Map<String, Object> data) {
        return ConversionDataParser.parse(data, "adset", "adgroup");
    }
}
