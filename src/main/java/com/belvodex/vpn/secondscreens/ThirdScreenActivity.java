/*
 * Shows one fixed layout on creation, with no fields, listeners or other lifecycle overrides.
 */
package com.belvodex.vpn.secondscreens;

import android.app.Activity;
import android.os.Bundle;

import com.belvodex.master.unblock.proxy.R;

public class ThirdScreenActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The superclass call must come first, as the Android lifecycle requires.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bestline_com_belvodex_vpn_ydmmjcb28_activity_zihcvc2);
		
	}
}
