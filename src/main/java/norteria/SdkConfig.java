/*
 * Gson model of SDK settings: a config extension string, a view ordinal, a list of precached
 * tokens and a user agent.
 */
package norteria;

import androidx.annotation.VisibleForTesting;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SdkConfig {
    /**
     * Public for test access, unlike the other fields, which only the constructor sets.
     */
    @Expose
    @SerializedName("config_extension")
    @VisibleForTesting
    public String configExtension;

    @Expose
    @SerializedName("ordinal_view")
    private Integer ordinalView;

    /**
     * The list reference is stored as passed.
     */
    @Expose
    @SerializedName("precached_tokens")
    private List<String> precachedTokens;

    @Expose
    @SerializedName("sdk_user_agent")
    private String sdkUserAgent;

    public SdkConfig(String configExtension, Integer ordinalView, List<String> precachedTokens, String sdkUserAgent) {
        this.configExtension = configExtension;
        this.ordinalView = ordinalView;
        this.precachedTokens = precachedTokens;
        this.sdkUserAgent = sdkUserAgent;
    }
}
