/*
 * Displays a single fixed layout resource as this activity's entire screen, adding no other
 * behavior.
 */
package com.belvodex.vpn.primaryscreens;

import android.app.Activity;
import android.os.Bundle;

import com.belvodex.master.unblock.proxy.R;

public class FirstLayoutActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Base Activity setup must run first; Android throws if it is skipped.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bestline_com_belvodex_vpn_yqutkdb29_activity_kpbtpa0);
	}
}
