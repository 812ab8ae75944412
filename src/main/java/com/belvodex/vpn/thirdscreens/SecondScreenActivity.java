/*
 * Shows one fixed layout on creation, and keeps no state and handles no input.
 */
package com.belvodex.vpn.thirdscreens;

import android.app.Activity;
import android.os.Bundle;

import com.belvodex.master.unblock.proxy.R;

public class SecondScreenActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The superclass call comes first, as the Android lifecycle requires.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bestline_com_belvodex_vpn_ztvcrr17_activity_njjrhb1);
		
	}
}
