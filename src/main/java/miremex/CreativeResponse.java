/*
 * Gson target holding the list found under the "creatives" JSON key, one bean per creative.
 */
package miremex;

import com.google.gson.annotations.SerializedName;
import com.telsavio.telsavio.ad.platform.telsavio.bean.TelsaVioPushBean;

import java.util.List;

public class CreativeResponse {
    @SerializedName("creatives")
    public List<TelsaVioPushBean> creatives;
}
