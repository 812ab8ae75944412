/*
 * Hosts one layout resource, inflated when the activity is created, and adds no state or further
 * lifecycle handling.
 */
package com.belvodex.vpn.views;

import android.app.Activity;
import android.os.Bundle;

import com.belvodex.master.unblock.proxy.R;

public class LayoutHostActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Android requires this base call, so it must stay, or the activity will not start.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bestline_com_belvodex_vpn_views_activity_layout_host);
    }
}
