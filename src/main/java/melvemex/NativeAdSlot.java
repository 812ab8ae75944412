/*
 * A mutable holder that NativeAdRegistry keeps for each unit. NativeAdapter sets the AdLoader and
 * starts the load, and the load callback records the ad and the request's uuid, which release
 * compares with the caller's key.
 */
package melvemex;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Per-unit state: the AdLoader, the loaded ad, and the key of the request.
 */
public class NativeAdSlot {
    private NativeAd nativeAd;
    private AdLoader loader;
    private String key;

    public void setAd(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }

    public void setLoader(AdLoader loader) {
        this.loader = loader;
    }

    /**
     * Stays true once an ad arrives. Only replacing the loader clears it.
     */
    public boolean hasAd() {
        return nativeAd != null;
    }

    public void load(AdRequest adRequest) {
        // Does nothing until both an AdLoader and a request are present.
        if (loader != null && adRequest != null) loader.loadAd(adRequest);
    }

    /**
     * Delegates to AdLoader.isLoading, so a finished request reports false whether or not it
     * produced an ad.
     */
    public boolean isLoading() {
        if (loader == null) return false;

        return loader.isLoading();
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
