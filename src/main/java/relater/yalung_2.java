package relater;

import android.content.Context;

import java.util.List;

import napoli.AdConfig;
import napoli.AdItem;

/**
 * The interstitial pool of the secondary source (extra interstitial units).
 */
public class yalung_2 extends AdPool<kentish.AdShowListener> {
    private static final yalung_2 INSTANCE = new yalung_2();

    private yalung_2() {
        super(true);
    }

    public static yalung_2 bnfl() {
        return INSTANCE;
    }

    /** Starts loading. */
    public void slopseller(Context context) {
        load(context);
    }

    @Override
    protected List<AdItem> items(AdConfig config) {
        return config.extraInterstitialAdCloud();
    }

    @Override
    protected terribly.yalung_2 adapter() {
        return new caba.InterstitialAdapter();
    }
}
