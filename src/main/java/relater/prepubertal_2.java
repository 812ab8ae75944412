package relater;

import android.content.Context;

import java.util.List;

import napoli.AdConfig;
import napoli.AdItem;

/**
 * The rewarded pool of the secondary source (extra reward units).
 */
public class prepubertal_2 extends AdPool<kentish.RewardedAdShowListener> {
    private static final prepubertal_2 INSTANCE = new prepubertal_2();

    private prepubertal_2() {
        super(false);
    }

    public static prepubertal_2 bnfl() {
        return INSTANCE;
    }

    /** Starts loading. */
    public void garmetix(Context context) {
        load(context);
    }

    @Override
    protected List<AdItem> items(AdConfig config) {
        return config.extraRewardAdCloud();
    }

    @Override
    protected terribly.yalung_2 adapter() {
        return new caba.RewardedAdapter();
    }
}
