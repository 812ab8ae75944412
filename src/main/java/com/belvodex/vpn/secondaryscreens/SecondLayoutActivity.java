/*
 * Puts one fixed layout on screen when the activity starts, with no other state or behavior.
 */
package com.belvodex.vpn.secondaryscreens;

import android.app.Activity;
import android.os.Bundle;

import com.belvodex.master.unblock.proxy.R;

public class SecondLayoutActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Android requires this superclass call; leaving it out throws at creation.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bestline_com_belvodex_vpn_zizerw22_activity_naylhb1);
	}
}
