/*
 * The single pool over the config's full native list, loading through FullScreenNativeAdapter with
 * plain AdShowListener callbacks. It is built with keepExpired false, so its stale entries are
 * dropped rather than sent to ExpiredAdPool.
 */
package relater;

import android.content.Context;

import java.util.List;

import napoli.AdConfig;
import napoli.AdItem;

/**
 * The interstitial fallback pool: full-screen native ads (full native units).
 */
public class FullNativePool extends AdPool<kentish.AdShowListener> {
    private static final FullNativePool INSTANCE = new FullNativePool();

    private FullNativePool() {
        super(false);
    }

    public static FullNativePool getInstance() {
        return INSTANCE;
    }

    /** Starts loading. */
    public void preload(Context context) {
        // Only runs AdPool.load, so it starts nothing while the pool is at its cap.
        load(context);
    }

    @Override
    protected List<AdItem> items(AdConfig config) {
        return config.fullNativeAdCloud();
    }

    @Override
    protected terribly.AdAdapter adapter() {
        // Returns a new adapter on each call, as AdPool.load needs one per unit.
        return new melvemex.FullScreenNativeAdapter();
    }
}
