/*
 * Displays the ad that NativeAdWrapper has left in its static shown fields and reports its
 * lifecycle to the listener that NativeAdRegistry holds for its unit. onCreate copies the unit,
 * cache id and name, so onDestroy can still report the close after the shown state is cleared.
 */
package com.telsavio.telsavio.ad.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.belvodex.master.unblock.proxy.R;
import com.google.android.gms.ads.nativead.NativeAd;

import melvemex.NativeAdRegistry;
import melvemex.NativeAdWrapper;

/**
 * Shows the native ad published by melvemex.NativeAdWrapper full-screen, until the user closes it.
 * The listener registered for its unit hears it shown and closed.
 */
public class NativeAdActivity extends Activity {
    private String unitId;
    private String cacheId;
    private String adName;

    public static void start(Context context) {
        Intent intent = new Intent(context, NativeAdActivity.class);
        // A start from a non-Activity context needs NEW_TASK.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NativeAd ad = NativeAdWrapper.shownAd;
        // With nothing published there is nothing to show, and unitId stays null, so onDestroy
        // reports nothing.
        if (ad == null) {
            finish();
            return;
        }
        unitId = NativeAdWrapper.shownUnitId;
        cacheId = NativeAdWrapper.shownCacheId;
        adName = NativeAdWrapper.shownAdName;
        setContentView(R.layout.activity_native_ad);
        ((TextView) findViewById(R.id.tv_native_ad_headline)).setText(ad.getHeadline());
        findViewById(R.id.tv_native_ad_close).setOnClickListener(v -> finish());
        kentish.AdShowListener listener = NativeAdRegistry.getListener(unitId);
        if (listener != null) listener.onAdShown(cacheId, adName, unitId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Skips the close report for an activity that finished before an ad was read.
        if (unitId == null) return;
        kentish.AdShowListener listener = NativeAdRegistry.getListener(unitId);
        NativeAdWrapper.clearShown(unitId);
        if (listener != null) listener.onAdClosed(cacheId, adName, unitId);
    }
}
