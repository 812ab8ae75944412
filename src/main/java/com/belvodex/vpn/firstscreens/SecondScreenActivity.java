/*
 * Shows one fixed layout on creation; apart from the package name, only the layout resource
 * differs from its sibling activities.
 */
package com.belvodex.vpn.firstscreens;

import android.app.Activity;
import android.os.Bundle;

import com.belvodex.master.unblock.proxy.R;

public class SecondScreenActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The superclass call must come first, as the Android lifecycle requires.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bestline_com_belvodex_vpn_ybzewu20_activity_oikaib1);
		
	}
}
