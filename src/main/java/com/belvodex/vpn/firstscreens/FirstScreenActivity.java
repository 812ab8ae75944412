/*
 * Shows one fixed layout when created, and keeps no state and handles no input.
 */
package com.belvodex.vpn.firstscreens;

import android.app.Activity;
import android.os.Bundle;

import com.belvodex.master.unblock.proxy.R;

public class FirstScreenActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Android requires the superclass onCreate call before the activity does its own setup.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bestline_com_belvodex_vpn_ybzewu20_activity_bbzrta0);
		
	}
}
