/*
 * A cache entry around one loaded NativeAd. NativeAdapter.notifyLoaded creates it and fills it
 * through bind; isReady then expires it by age. show copies its ids into the static fields before
 * starting NativeAdActivity, and the adapter's close and click handlers read shownCacheId from
 * here.
 */
package melvemex;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;
import com.telsavio.telsavio.ad.ui.activity.NativeAdActivity;

public class NativeAdWrapper extends cyrovel.TypedEntry<NativeAd> {

    /**
     * These statics hold the ad being shown, so only one native ad is shown at a time.
     */
    public static NativeAd shownAd;
    /**
     * clearShown resets only shownAd and the listener, so the three ids keep the last shown ad's
     * values until the next show.
     */
    public static String shownUnitId;
    public static String shownCacheId;
    public static String shownAdName;

    /**
     * Clears the shown ad and the listener registered under key.
     */
    public static void clearShown(final String key) {
        shownAd = null;
        NativeAdRegistry.setListener(key, null);
    }

    @Override
    public boolean isReady(Context context) {
        if (!super.isReady(context)) return false;

        // Valid only while an ad is held and younger than the configured limit. For example,
        // loaded at 1000 ms and checked at 4000 ms gives 3000 ms.
        if (value == null) return false;
        long currentTime = System.currentTimeMillis();
        long diffTime = currentTime - timestamp;
        return diffTime <= com.telsavio.telsavio.cloud.CloudConfigManager.getInstance().getCacheDuration();
    }

    /**
     * notifyLoaded passes the unit id, the ad name and the config id, so name holds the unit id,
     * label holds the ad name and rank holds the config id; timestamp starts the age that isReady
     * checks.
     */
    public void bind(NativeAd nativeAd, String adUnitId, String adQueue, int loadType) {
        this.value = nativeAd;
        name = adUnitId;
        label = adQueue;
        rank = loadType;
        timestamp = System.currentTimeMillis();
    }

    public void show(Context context, final kentish.AdShowListener listener) {
        // With no ad bound, the statics and the listener stay as they were and nothing is started.
        if (value == null) return;

        // The statics and the listener are set before the activity starts.
        shownAd = value;
        NativeAdRegistry.setListener(getName(), listener);
        shownCacheId = getKey();
        shownAdName = getLabel();
        shownUnitId = getName();
        NativeAdActivity.start(context);
    }

    @Override
    public void handle(Context context, String key, final kentish.AdShowListener listener) {
        show(context, listener);
    }

    @Override
    public void onEvent(Context context, boolean destroy) {
        super.onEvent(context, destroy);
        // After the parent's cleanup, drops this unit's loader only if its key matches.
        NativeAdRegistry.release(getName(), key);
    }
}
