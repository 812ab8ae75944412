package relater;

import android.content.Context;

import java.util.List;

import napoli.AdConfig;
import napoli.AdItem;

/**
 * The interstitial fallback pool: full-screen native ads (full native units).
 */
public class under_2 extends AdPool<kentish.AdShowListener> {
    private static final under_2 INSTANCE = new under_2();

    private under_2() {
        super(false);
    }

    public static under_2 bnfl() {
        return INSTANCE;
    }

    /** Starts loading. */
    public void slopseller(Context context) {
        load(context);
    }

    @Override
    protected List<AdItem> items(AdConfig config) {
        return config.fullNativeAdCloud();
    }

    @Override
    protected terribly.yalung_2 adapter() {
        return new melvemex.FullScreenNativeAdapter();
    }
}
