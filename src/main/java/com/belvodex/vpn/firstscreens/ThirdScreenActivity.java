/*
 * Shows one fixed layout when created, with no fields, input handling or other lifecycle
 * overrides.
 */
package com.belvodex.vpn.firstscreens;

import android.app.Activity;
import android.os.Bundle;

import com.belvodex.master.unblock.proxy.R;

public class ThirdScreenActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Android requires this superclass call before the activity does its own setup.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bestline_com_belvodex_vpn_ybzewu20_activity_scyztc2);
		
	}
}
