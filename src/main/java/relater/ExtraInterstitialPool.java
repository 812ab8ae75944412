/*
 * The single pool over the config's extra interstitial list, loading through InterstitialAdapter.
 * Like the common interstitial pool, it is built with keepExpired true, so its stale ads move to
 * ExpiredAdPool.
 */
package relater;

import android.content.Context;

import java.util.List;

import napoli.AdConfig;
import napoli.AdItem;

/**
 * The interstitial pool of the secondary source (extra interstitial units).
 */
public class ExtraInterstitialPool extends AdPool<kentish.AdShowListener> {
    private static final ExtraInterstitialPool INSTANCE = new ExtraInterstitialPool();

    private ExtraInterstitialPool() {
        super(true);
    }

    public static ExtraInterstitialPool getInstance() {
        return INSTANCE;
    }

    /** Starts loading. */
    public void preload(Context context) {
        // Only runs AdPool.load, so it starts nothing while the pool is at its cap.
        load(context);
    }

    @Override
    protected List<AdItem> items(AdConfig config) {
        return config.extraInterstitialAdCloud();
    }

    @Override
    protected terribly.AdAdapter adapter() {
        // Returns a new adapter on each call, as AdPool.load needs one per unit.
        return new caba.InterstitialAdapter();
    }
}
