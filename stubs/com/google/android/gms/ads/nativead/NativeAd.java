// Stand-in for Google Mobile Ads' NativeAd: a loaded native ad (AdLoader). Its only asset is a headline; there is
// nothing to free when it is destroyed.
package com.google.android.gms.ads.nativead;

public abstract class NativeAd {
    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }

    public String getHeadline() {
        return "Ad";
    }

    public void destroy() {
    }
}
