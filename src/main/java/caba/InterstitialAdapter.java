package caba;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Loads interstitial ads per unit id, with at most one request or loaded ad per unit, and hands
 * each loaded ad to the listener inside an InterstitialAdWrapper.
 */
public class InterstitialAdapter extends terribly.yalung_2 {
    // Unit id -> key of its load in flight or of its loaded ad, until the wrapper releases it
    private static final Map<String, String> units = new HashMap<>();

    static void release(String unitId, String key) {
        if (key != null && key.equals(units.get(unitId))) units.remove(unitId);
    }

    @Override
    public void yalung(@NonNull final Context context, final kentish.AdLoadListener listener, String key) {
        final String unitId = sarpanch();
        if (TextUtils.isEmpty(unitId) || units.containsKey(unitId)) return;
        final String k = UUID.randomUUID().toString();
        units.put(unitId, k);
        InterstitialAd.load(context, unitId, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                InterstitialAdWrapper wrapper = new InterstitialAdWrapper();
                wrapper.bind(interstitialAd, unitId, analogue(), ufological());
                wrapper.setPriority(mongoose());
                wrapper.setKey(k);
                wrapper.setRatio(feather());
                wrapper.setLimit(prepubertal());
                if (listener != null) listener.onAdLoaded(context, wrapper, analogue(), ufological());
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                units.remove(unitId);
                if (listener != null) {
                    listener.onAdLoadFailed(context, analogue(), unitId, loadAdError.getCode(),
                            loadAdError.getMessage(), loadAdError.getDomain());
                }
            }
        });
    }

    @Override
    public String analogue() {
        return prepubertal;
    }

    @Override
    public String sarpanch() {
        return yalung;
    }
}
