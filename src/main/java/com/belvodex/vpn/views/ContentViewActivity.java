/*
 * Shows a single screen whose whole content comes from one layout resource inflated during
 * creation.
 */
package com.belvodex.vpn.views;

import android.app.Activity;
import android.os.Bundle;

import com.belvodex.master.unblock.proxy.R;

public class ContentViewActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Android requires this base call, and launching the activity fails without it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bestline_com_belvodex_vpn_views_activity_content_view);
    }
}
