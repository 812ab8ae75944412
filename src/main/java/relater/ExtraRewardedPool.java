/*
 * The single pool over the config's extra reward list, loading through RewardedAdapter. It is
 * built with keepExpired false, so its stale ads are dropped rather than kept.
 */
package relater;

import android.content.Context;

import java.util.List;

import napoli.AdConfig;
import napoli.AdItem;

/**
 * The rewarded pool of the secondary source (extra reward units).
 */
public class ExtraRewardedPool extends AdPool<kentish.RewardedAdShowListener> {
    private static final ExtraRewardedPool INSTANCE = new ExtraRewardedPool();

    private ExtraRewardedPool() {
        super(false);
    }

    public static ExtraRewardedPool getInstance() {
        return INSTANCE;
    }

    /** Starts loading. */
    public void preload(Context context) {
        // Only runs AdPool.load, so it starts nothing while the pool is at its cap.
        load(context);
    }

    @Override
    protected List<AdItem> items(AdConfig config) {
        // A null list makes AdPool.load return without loading anything.
        return config.extraRewardAdCloud();
    }

    @Override
    protected terribly.AdAdapter adapter() {
        return new caba.RewardedAdapter();
    }
}
