/*
 * Gson model with two public, mutable identifier strings, app_set_id and android_id.
 */
package norteria;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class IdentifierInfo {
    @Expose
    @SerializedName("app_set_id")
    public String appSetId;

    @Expose
    @SerializedName("android_id")
    public String androidId;
}
