/*
 * Fills the screen with one layout resource and does nothing else when the activity is created.
 */
package com.belvodex.vpn.primaryscreens;

import android.app.Activity;
import android.os.Bundle;

import com.belvodex.master.unblock.proxy.R;

public class SecondLayoutActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The superclass call comes before setContentView so framework state is ready first.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bestline_com_belvodex_vpn_yqutkdb29_activity_lllqeb1);
	}
}
