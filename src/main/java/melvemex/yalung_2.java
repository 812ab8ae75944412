package melvemex;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Per-unit state: the AdLoader, the loaded ad, and the key of the request.
 */
public class yalung_2 {
    private NativeAd nativeAd;
    private AdLoader loader;
    private String key;

    public void feather(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }

    public void mongoose(AdLoader loader) {
        this.loader = loader;
    }

    /**
     * Stays true once an ad arrives. Only replacing the loader clears it.
     */
    public boolean prepubertal() {
        return nativeAd != null;
    }

    public void sarpanch(AdRequest adRequest) {
        // Does nothing until both an AdLoader and a request are present.
        if (loader != null && adRequest != null) loader.loadAd(adRequest);
    }

    public boolean ufological() {
        if (loader == null) return false;

        return loader.isLoading();
    }

    public void under(String key) {
        this.key = key;
    }

    public String yalung() {
        return key;
    }
}
