/*
 * Top-level ad configuration response: a default AdConfig plus a list of entries that each pair a
 * set of countries with their own AdConfig.
 */
package napoli;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AdConfigResponse {
    @SerializedName("special_ad_config_list")
    private List<SpecialAdConfig> specialAdConfigList;

    @SerializedName("default_ad_config")
    private AdConfig defaultAdConfig;

    /**
     * Each entry ties the countries under "country" to the AdConfig under "ad_config".
     */
    public static class SpecialAdConfig {
        @SerializedName("country")
        private List<String> countries;

        @SerializedName("ad_config")
        private AdConfig adConfig;

        public List<String> countries() {
            return countries;
        }

        public AdConfig adConfig() {
            return adConfig;
        }
    }

    public List<SpecialAdConfig> specialAdConfigList() {
        return specialAdConfigList;
    }

    public AdConfig defaultAdConfig() {
        return defaultAdConfig;
    }
}
