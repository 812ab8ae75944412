/*
 * Wraps one loaded rewarded ad and shows it, turning the ads library's full-screen, reward and
 * paid callbacks into calls on a show listener and a revenue report. The adapter creates it, calls
 * bind and the setters, and handle then runs showAd when the caller wants the ad displayed.
 * isReady limits how long a bound ad stays usable, and onEvent releases the matching registry slot
 * so another load of the same unit can start.
 */
package caba;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;

import kentish.RewardedAdShowListener;

/**
 * Wraps one loaded RewardedAd with its load time, and forwards show lifecycle events to an RewardedAdShowListener
 * listener.
 */
public class RewardedAdWrapper extends cyrovel.Entry<RewardedAdShowListener, RewardedAd> {

    /**
     * Reset to false when the ad appears and set to true when the reward is earned.
     */
    private boolean rewarded = false;


    /**
     * Does nothing unless the context is an Activity and an ad is bound; callbacks are attached
     * before show so no event is missed, and any exception is printed instead of thrown.
     */
    private void showAd(Context activity, String scene, final RewardedAdShowListener listener) {
        if (!(activity instanceof Activity)) {
            return;
        }

        try {
            if (value != null) {
                value.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        if (listener != null) {
                            listener.onAdClosed(key, label, name);
                        }
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // A failed show is reported to the listener as a close, the same as a
                        // dismissal.
                        if (listener != null) {
                            listener.onAdClosed(key, label, name);
                        }
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        rewarded = false;
                        if (listener != null) {
                            listener.onAdShown(key, label, name);
                        }
                        if (listener != null) {
                            listener.onVideoStarted(key, label, name);
                        }

                    }
                });

                OnUserEarnedRewardListener userEarnedRewardListener = new OnUserEarnedRewardListener() {
                    @Override
                    public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                        rewarded = true;
                        if (listener != null) {
                            listener.onRewarded(key, label, name);
                        }
                    }
                };

                // Each paid event is reported with the fixed network tag, the scene passed to
                // showAd, and the elapsed seconds as a string.
                value.setOnPaidEventListener(new OnPaidEventListener() {
                    @Override
                    public void onPaidEvent(AdValue adValue) {
                        bralalin.AdRevenueReporter.report("adx", activity, name, scene, label, key, String.valueOf(getElapsedSeconds()), adValue, value.getResponseInfo());
                    }
                });

                value.show((Activity) activity, userEarnedRewardListener);

            }

        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    /**
     * The adapter passes the ad name as k and the config id as priority, so label and rank hold
     * those values.
     */
    public void bind(RewardedAd rewardedAd, String unitId, String k, int priority) {
        this.name = unitId;
        this.label = k;
        this.rank = priority;
        // The load time is stamped at bind, and isReady measures the ad's age from it.
        this.timestamp = System.currentTimeMillis();
        this.value = rewardedAd;
    }


    @Override
    public boolean isReady(Context context) {
        if (value == null) return false;
        long now = System.currentTimeMillis();
        // The ad expires once its age in milliseconds exceeds the configured cache duration; for
        // example, with a duration of 3600000 an ad bound 3600001 ms ago returns false.
        if (now - timestamp > com.telsavio.telsavio.cloud.CloudConfigManager.getInstance().getCacheDuration()) {
            return false;
        }
        return true;
    }

    @Override
    public void handle(Context activity, String scene, RewardedAdShowListener listener) {
        showAd(activity, scene, listener);
    }

    @Override
    public void onEvent(Context context, boolean ascending) {
        super.onEvent(context, ascending);
        // After the superclass step, the registry slot is dropped only if it has no key or its key
        // equals key.
        AdSlotRegistry.release(getName(), key);
    }
}
