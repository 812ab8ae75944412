package ballade;

import com.bribeza.base.installl.bean.InstallInfoBean;

import java.util.Map;

/**
 * AppsFlyer conversion data of a Google Ads install (media source "googleadwords_int").
 */
public class yalung_2 {

    public static boolean prepubertal(Map<String, Object> data) {
        return "googleadwords_int".equals(ufological.value(data, "media_source"));
    }

    public static InstallInfoBean yalung(Map<String, Object> data) {
        return ufological.parse(data, "af_adset", "af_ad");
    }
}
