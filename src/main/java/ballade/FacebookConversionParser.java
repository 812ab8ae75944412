package ballade;

import com.bribeza.base.installl.bean.InstallInfoBean;

import java.util.Map;

/**
 * AppsFlyer conversion data of a Facebook install (is_fb), whose ad set and ad are "adset" and
 * "adgroup".
 */
public class sarpanch_2 {

    public static boolean prepubertal(Map<String, Object> data) {
        return "true".equals(ufological.value(data, "is_fb"));
    }

    public static InstallInfoBean yalung(Map<String, Object> data) {
        return ufological.parse(data, "adset", "adgroup");
    }
}
