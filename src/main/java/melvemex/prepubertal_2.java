package melvemex;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;
import com.telsavio.telsavio.ad.ui.activity.NativeAdActivity;

public class prepubertal_2 extends cyrovel.prepubertal_2<NativeAd> {

    /**
     * These statics hold the ad being shown, so only one native ad is shown at a time.
     */
    public static NativeAd sandburg;
    public static String slopseller;
    public static String garmetix;
    public static String tycooness;

    /**
     * Clears the shown ad and the listener registered under key.
     */
    public static void calmerix(final String key) {
        sandburg = null;
        sarpanch_2.curve(key, null);
    }

    @Override
    public boolean arapaima(Context context) {
        if (!super.arapaima(context)) return false;

        // Valid only while an ad is held and younger than the configured limit. For example,
        // loaded at 1000 ms and checked at 4000 ms gives 3000 ms.
        if (mongoose == null) return false;
        long currentTime = System.currentTimeMillis();
        long diffTime = currentTime - analogue;
        return diffTime <= com.telsavio.telsavio.cloud.yalung_2.curve().under();
    }

    public void bunkhouse(NativeAd nativeAd, String adUnitId, String adQueue, int loadType) {
        this.mongoose = nativeAd;
        teutophobe = adUnitId;
        indicate = adQueue;
        feather = loadType;
        analogue = System.currentTimeMillis();
    }

    public void grimy(Context context, final kentish.ufological listener) {
        if (mongoose == null) return;

        // The statics and the listener are set before the activity starts.
        sandburg = mongoose;
        sarpanch_2.curve(sarpanch(), listener);
        garmetix = ufological();
        tycooness = adversely();
        slopseller = sarpanch();
        NativeAdActivity.start(context);
    }

    @Override
    public void liveliness(Context context, String key, final kentish.ufological listener) {
        grimy(context, listener);
    }

    @Override
    public void sandburg(Context context, boolean destroy) {
        super.sandburg(context, destroy);
        // After the parent's cleanup, drops this unit's loader only if its key matches curve.
        sarpanch_2.analogue(sarpanch(), curve);
    }
}
