/*
 * The single pool over the config's common reward list, loading through RewardedAdapter. It is
 * built with keepExpired false, so its stale rewarded ads are dropped rather than kept as expired.
 */
package relater;

import android.content.Context;

import java.util.List;

import napoli.AdConfig;
import napoli.AdItem;

/**
 * The rewarded pool of the primary source (common reward units).
 */
public class CommonRewardedPool extends AdPool<kentish.RewardedAdShowListener> {
    private static final CommonRewardedPool INSTANCE = new CommonRewardedPool();

    private CommonRewardedPool() {
        super(false);
    }

    public static CommonRewardedPool getInstance() {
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
        return config.commonRewardAdCloud();
    }

    @Override
    protected terribly.AdAdapter adapter() {
        return new caba.RewardedAdapter();
    }
}
