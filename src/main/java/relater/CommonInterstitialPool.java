/*
 * The single pool over the config's common interstitial list, loading through InterstitialAdapter.
 * It is built with keepExpired true, so its stale interstitials move to ExpiredAdPool instead of
 * being dropped.
 */
package relater;

import android.content.Context;

import java.util.List;

import napoli.AdConfig;
import napoli.AdItem;

/**
 * The interstitial pool of the primary source (common interstitial units).
 */
public class CommonInterstitialPool extends AdPool<kentish.AdShowListener> {
    private static final CommonInterstitialPool INSTANCE = new CommonInterstitialPool();

    private CommonInterstitialPool() {
        super(true);
    }

    public static CommonInterstitialPool getInstance() {
        return INSTANCE;
    }

    /** Starts loading. */
    public void preload(Context context) {
        // Only runs AdPool.load, so it starts nothing while the pool is at its cap.
        load(context);
    }

    @Override
    protected List<AdItem> items(AdConfig config) {
        return config.commonInterstitialAdCloud();
    }

    @Override
    protected terribly.AdAdapter adapter() {
        // Returns a new adapter on each call, as AdPool.load needs one per unit.
        return new caba.InterstitialAdapter();
    }
}
