package com.belvodex.vpn.common.ad;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvodex.master.unblock.proxy.R;

import java.util.List;

import napoli.AdConfig;
import napoli.AdItem;
import relater.AdPool;

/**
 * The native ad banner of the app's screens: preloads native ads (common native units) and shows
 * one in a container until it is released.
 */
public class NativeBannerHelper {
    private static final AdPool<kentish.AdShowListener> pool = new AdPool<kentish.AdShowListener>(false) {
        @Override
        protected List<AdItem> items(AdConfig config) {
            return config.commonNativeAdCloud();
        }

        @Override
        protected terribly.yalung_2 adapter() {
            return new melvemex.BannerNativeAdapter();
        }
    };
    private static melvemex.NativeAdWrapper shown;
    private static ViewGroup shownIn;

    /** Preloads native ads. */
    public static void preload(Activity activity) {
        pool.load(activity);
    }

    /** Shows a loaded native ad in the container, unless it already shows one, and loads the next. */
    public static void show(Activity activity, ViewGroup container) {
        if (shown == null || shownIn != container) {
            melvemex.NativeAdWrapper entry = (melvemex.NativeAdWrapper) pool.take(activity);
            if (entry != null) {
                release();
                View view = LayoutInflater.from(activity).inflate(R.layout.layout_native_ad, container, false);
                ((TextView) view.findViewById(R.id.tv_native_ad_headline)).setText(entry.value.getHeadline());
                container.removeAllViews();
                container.addView(view);
                shown = entry;
                shownIn = container;
            }
        }
        pool.load(activity);
    }

    /** Removes the shown native ad and frees it. */
    public static void release() {
        if (shown == null) return;
        shownIn.removeAllViews();
        shown.value.destroy();
        shown = null;
        shownIn = null;
    }
}
