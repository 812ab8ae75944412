/*
 * Shows one fixed screen by inflating a single layout resource when the activity is created; it
 * keeps no state.
 */
package com.belvodex.vpn.screens;

import android.app.Activity;
import android.os.Bundle;

import com.belvodex.master.unblock.proxy.R;

public class PlainLayoutActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base call is required by Android, which throws an exception if onCreate returns
        // without it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bestline_com_belvodex_vpn_screens_activity_plain_layout);
    }
}
