// Stand-in for Google Mobile Ads' RewardedAd: loads on the main looper (an empty ad unit id fails the load); show opens
// the ad page (AdActivity), and the reward is earned only when the page has stayed open to the end of its countdown.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.ResponseInfo;

public final class RewardedAd {
    /** How long the ad must be watched, in seconds, to earn its reward. */
    private static final int WATCH_SECONDS = 5;

    private final ResponseInfo responseInfo = new ResponseInfo();
    private FullScreenContentCallback fullScreenContentCallback;
    private boolean shown;

    private RewardedAd() {
    }

    public static void load(Context context, String adUnitId, AdRequest adRequest, RewardedAdLoadCallback callback) {
        AdActivity.answerLoad(adUnitId, () -> callback.onAdLoaded(new RewardedAd()), callback::onAdFailedToLoad);
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        fullScreenContentCallback = callback;
    }

    /** The stand-in ads earn no money, so the listener is never called. */
    public void setOnPaidEventListener(OnPaidEventListener listener) {
    }

    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }

    /** An ad shows once; showing it again fails with ERROR_CODE_AD_REUSED. */
    public void show(Activity activity, OnUserEarnedRewardListener rewardListener) {
        if (shown) {
            AdActivity.failReused(fullScreenContentCallback);
            return;
        }
        shown = true;
        // Every rewarded ad here must stay open for the same five seconds; in the SDK the watch
        // time comes with each ad.
        AdActivity.open(activity, fullScreenContentCallback, WATCH_SECONDS,
                () -> rewardListener.onUserEarnedReward(new RewardItem() {
                }));
    }
}
