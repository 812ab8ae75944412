package ballade;

import com.bribeza.base.installl.bean.InstallInfoBean;

import java.util.Map;

/**
 * AppsFlyer conversion data of a TikTok install (media source "bytedanceglobal_int" and the like).
 */
public class prepubertal_2 {

    public static boolean prepubertal(Map<String, Object> data) {
        return ufological.value(data, "media_source").startsWith("bytedance");
    }

    public static InstallInfoBean yalung(Map<String, Object> data) {
        return ufological.parse(data, "af_adset", "af_ad");
    }
}
