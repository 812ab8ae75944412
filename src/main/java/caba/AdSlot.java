/*
 * Holds the load state for one rewarded ad unit: the loaded ad, an in-progress flag with its start
 * time, and the key of the load that filled it.
 */
package caba;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public class AdSlot {
    private RewardedAd ad;
    private boolean loading = false;
    /**
     * Millisecond timestamp from setLoading; a value of 0 makes isLoading report false because the
     * age is far past the timeout.
     */
    private long loadStartTime = 0;
    private String key;

    public void setLoading(boolean loading, long startTime) {
        this.loading = loading;
        this.loadStartTime = startTime;

    }

    public void setAd( RewardedAd rewardedAd) {
        this.ad = rewardedAd;
    }

    public boolean hasAd() {
        return ad != null;
    }

    /**
     * Starts a load through the ads library; the ad is stored here only when the callback calls
     * setAd.
     */
    public void load(@NonNull Context context, String unitId, AdManagerAdRequest adRequest, RewardedAdLoadCallback callback) {
        RewardedAd.load(context, unitId, adRequest, callback);
    }

    public boolean isLoading() {
        // a load started more than 10 seconds ago no longer counts as in progress
        if (System.currentTimeMillis() - loadStartTime > 10000) {
            return false;
        }
        return loading;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
