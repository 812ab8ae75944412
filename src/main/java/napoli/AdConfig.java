/*
 * Ad settings read from JSON by Gson, mostly lists of ad items per placement plus cache limits and
 * timing values. Field initializers give the values used when a key is absent, since Gson runs the
 * no-argument constructor. Two getters also repair bad values on read and store the repaired
 * value.
 */
package napoli;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AdConfig {

    @SerializedName("common_interstitial_ad_cloud")
    private ArrayList<AdItem> commonInterstitialAdCloud = null;
    @SerializedName("reward_interstitial_ad_cloud")
    private ArrayList<AdItem> rewardInterstitialAdCloud = null;
    @SerializedName("extra_interstitial_ad_cloud")
    private ArrayList<AdItem> extraInterstitialAdCloud = null;
    @SerializedName("common_reward_ad_cloud")
    private ArrayList<AdItem> commonRewardAdCloud = null;
    @SerializedName("extra_reward_ad_cloud")
    private ArrayList<AdItem> extraRewardAdCloud = null;
    @SerializedName("common_native_ad_cloud")
    private ArrayList<AdItem> commonNativeAdCloud = null;
    @SerializedName("extra_native_ad_cloud")
    private ArrayList<AdItem> extraNativeAdCloud = null;
    @SerializedName("full_native_ad_cloud")
    private ArrayList<AdItem> fullNativeAdCloud = null;

    /**
     * This default of 2 is for a missing key; an explicit 0 is turned into 3 by the getter.
     */
    @SerializedName("ad_max_cache_count")
    private int adMaxCacheCount = 2;
    @SerializedName("ad_native_max_cache_count")
    private int adNativeMaxCacheCount = 2;
    @SerializedName("reward_max_cache_count")
    private int rewardMaxCacheCount = 2;

    /**
     * 60 × 60 × 1000 = 3,600,000 milliseconds, one hour.
     */
    @SerializedName("admob_cache_available_time")
    private long cacheAvailableTime = 60 * 60 * 1000L;
    @SerializedName("ad_show_min_delay_time")
    private int showMinDelayTime = 1000;

    @SerializedName("show_fb_loading_time")
    private int showFbLoadingTime = 3000;

    /**
     * Has no getter, unlike the other ad lists.
     */
    @SerializedName("splash_ad_cloud")
    private ArrayList<Object> splashAdCloud = null;

    public ArrayList<AdItem> rewardInterstitialAdCloud() {return rewardInterstitialAdCloud;}
    public ArrayList<AdItem> extraRewardAdCloud() {return extraRewardAdCloud;}
    public ArrayList<AdItem> commonRewardAdCloud() {return commonRewardAdCloud;}
    public ArrayList<AdItem> commonNativeAdCloud() {
        return commonNativeAdCloud;
    }
    public ArrayList<AdItem> fullNativeAdCloud() {
        return fullNativeAdCloud;
    }

    /**
     * Zero or negative values are replaced by one hour, and the field keeps that value for later
     * calls.
     */
    public long cacheAvailableTime() {
        if (cacheAvailableTime < 1) {
            cacheAvailableTime = 60 * 60 * 1000L;
        }
        return cacheAvailableTime;
    }
    public ArrayList<AdItem> extraInterstitialAdCloud() {return extraInterstitialAdCloud;}
    public ArrayList<AdItem> commonInterstitialAdCloud() {
        return commonInterstitialAdCloud;
    }
    public ArrayList<AdItem> extraNativeAdCloud() {
        return extraNativeAdCloud;
    }

    /**
     * Only exactly 0 is replaced; a negative count is returned as it is.
     */
    public int adMaxCacheCount() {
        if (adMaxCacheCount == 0) {
            adMaxCacheCount = 3;
        }
        return adMaxCacheCount;
    }
}
