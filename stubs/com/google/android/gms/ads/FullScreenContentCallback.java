// Stand-in for Google Mobile Ads' FullScreenContentCallback: hears a full-screen ad page open and close (AdActivity).
package com.google.android.gms.ads;

/**
 * Unlike the SDK's callback, this one has no onAdClicked or onAdImpression, so clicks and
 * impressions are never reported here.
 */
public abstract class FullScreenContentCallback {
    /** The error code when an ad that has already been shown is shown again. */
    public static final int ERROR_CODE_AD_REUSED = 1;

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdShowedFullScreenContent() {
    }
}
