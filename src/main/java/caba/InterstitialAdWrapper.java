/*
 * Holds one loaded interstitial in the inherited entry fields: name is the unit id, label is the
 * ad name, rank is the config id and timestamp is the bind time. handle shows the ad over an
 * Activity and maps its full-screen events onto the listener. onEvent releases the unit in
 * InterstitialAdapter so that unit can load again.
 */
package caba;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import com.telsavio.telsavio.cloud.CloudConfigManager;

/**
 * Wraps one loaded InterstitialAd with its load time, and forwards its show events to a listener.
 */
public class InterstitialAdWrapper extends cyrovel.TypedEntry<InterstitialAd> {

    public void bind(InterstitialAd ad, String unitId, String adName, int id) {
        this.name = unitId;
        this.label = adName;
        this.rank = id;
        this.timestamp = System.currentTimeMillis();
        this.value = ad;
    }

    /** Usable while the ad is younger than the configured cache time. */
    @Override
    public boolean isReady(Context context) {
        // Compares the milliseconds since bind with getCacheDuration(); with 60000 the ad stays
        // ready for up to 60000 ms, that bound included.
        return value != null && System.currentTimeMillis() - timestamp
                <= CloudConfigManager.getInstance().getCacheDuration();
    }

    @Override
    public void handle(Context context, String scene, final kentish.AdShowListener listener) {
        // Without an Activity or an ad, nothing shows and the listener hears nothing.
        if (!(context instanceof Activity) || value == null) return;
        value.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                if (listener != null) listener.onAdShown(key, label, name);
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                if (listener != null) listener.onAdClosed(key, label, name);
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                // A failed show reaches the listener as onAdClosed, the same as a dismissal.
                if (listener != null) listener.onAdClosed(key, label, name);
            }
        });
        value.show((Activity) context);
    }

    /** Frees the unit, so that its next ad can load. */
    @Override
    public void onEvent(Context context, boolean flag) {
        super.onEvent(context, flag);
        InterstitialAdapter.release(name, key);
    }
}
