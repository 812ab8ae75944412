// Stand-in for Google Mobile Ads' AdListener: the events of an ad loaded through AdLoader. The stand-in AdLoader calls
// onAdFailedToLoad.
package com.google.android.gms.ads;

/**
 * Unlike the SDK's AdListener, this one has no onAdLoaded; a loaded native ad reaches only the
 * listener given to forNativeAd.
 */
public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(LoadAdError adError) {
    }

    public void onAdClicked() {
    }

    public void onAdImpression() {
    }

    public void onAdOpened() {
    }
}
