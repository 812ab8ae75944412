package relater;

import android.content.Context;

import java.util.List;

import napoli.AdConfig;
import napoli.AdItem;

/**
 * The rewarded pool of the primary source (common reward units).
 */
public class sarpanch_2 extends AdPool<kentish.RewardedAdShowListener> {
    private static final sarpanch_2 INSTANCE = new sarpanch_2();

    private sarpanch_2() {
        super(false);
    }

    public static sarpanch_2 bnfl() {
        return INSTANCE;
    }

    /** Starts loading. */
    public void garmetix(Context context) {
        load(context);
    }

    @Override
    protected List<AdItem> items(AdConfig config) {
        return config.commonRewardAdCloud();
    }

    @Override
    protected terribly.yalung_2 adapter() {
        return new caba.RewardedAdapter();
    }
}
