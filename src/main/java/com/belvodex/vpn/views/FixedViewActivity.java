/*
 * Shows one fixed screen by inflating a single layout resource on creation, with no fields or
 * behaviour of its own.
 */
package com.belvodex.vpn.views;

import android.app.Activity;
import android.os.Bundle;

import com.belvodex.master.unblock.proxy.R;

public class FixedViewActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This base call is mandatory; Android throws an exception if onCreate skips it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bestline_com_belvodex_vpn_views_activity_fixed_view);
    }
}
