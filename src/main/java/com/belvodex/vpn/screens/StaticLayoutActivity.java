/*
 * Shows a static screen by inflating one layout resource during creation; nothing else runs and no
 * state is kept.
 */
package com.belvodex.vpn.screens;

import android.app.Activity;
import android.os.Bundle;

import com.belvodex.master.unblock.proxy.R;

public class StaticLayoutActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This base call must run, or Android throws an exception once onCreate returns.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bestline_com_belvodex_vpn_screens_activity_static_layout);
    }
}
