// Stand-in for Google Mobile Ads' NativeAd: a loaded native ad (AdLoader). The callers read none of its assets, so it
// has none.
package com.google.android.gms.ads.nativead;

public abstract class NativeAd {
    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
