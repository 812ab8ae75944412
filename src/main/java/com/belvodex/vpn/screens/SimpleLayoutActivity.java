/*
 * Shows one unchanging screen: creation inflates a single layout resource, with no fields, input
 * handling or other logic.
 */
package com.belvodex.vpn.screens;

import android.app.Activity;
import android.os.Bundle;

import com.belvodex.master.unblock.proxy.R;

public class SimpleLayoutActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Android requires this base call, and the activity fails to start if it is skipped.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bestline_com_belvodex_vpn_screens_activity_simple_layout);
    }
}
