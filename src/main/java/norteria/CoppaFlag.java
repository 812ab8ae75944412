/*
 * Gson model holding one is_coppa flag, set only by the constructor.
 */
package norteria;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CoppaFlag {
    @Expose
    @SerializedName("is_coppa")
    private boolean isCoppa;

    public CoppaFlag(boolean isCoppa) {
        this.isCoppa = isCoppa;
    }
}
