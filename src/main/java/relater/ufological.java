package relater;

import android.content.Context;

import java.util.List;

import napoli.AdConfig;
import napoli.AdItem;

/**
 * The interstitial pool of the primary source (common interstitial units).
 */
public class ufological extends AdPool<kentish.AdShowListener> {
    private static final ufological INSTANCE = new ufological();

    private ufological() {
        super(true);
    }

    public static ufological bnfl() {
        return INSTANCE;
    }

    /** Starts loading. */
    public void slopseller(Context context) {
        load(context);
    }

    @Override
    protected List<AdItem> items(AdConfig config) {
        return config.commonInterstitialAdCloud();
    }

    @Override
    protected terribly.yalung_2 adapter() {
        return new caba.InterstitialAdapter();
    }
}
