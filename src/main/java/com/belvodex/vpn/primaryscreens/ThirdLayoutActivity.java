/*
 * Shows a single static layout as the activity's whole content, with no view logic or input
 * handling.
 */
package com.belvodex.vpn.primaryscreens;

import android.app.Activity;
import android.os.Bundle;

import com.belvodex.master.unblock.proxy.R;

public class ThirdLayoutActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Skipping this superclass call makes Android raise an exception on creation.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bestline_com_belvodex_vpn_yqutkdb29_activity_pnkxhc2);
	}
}
