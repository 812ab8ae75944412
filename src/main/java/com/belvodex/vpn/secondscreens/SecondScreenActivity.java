/*
 * Shows one fixed layout when created, and keeps no state and reacts to no input.
 */
package com.belvodex.vpn.secondscreens;

import android.app.Activity;
import android.os.Bundle;

import com.belvodex.master.unblock.proxy.R;

public class SecondScreenActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Android requires this superclass call before the content view is set.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bestline_com_belvodex_vpn_ydmmjcb28_activity_fbirfb1);
		
	}
}
