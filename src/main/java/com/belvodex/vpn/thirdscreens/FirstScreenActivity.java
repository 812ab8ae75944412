/*
 * Shows one fixed layout when created; the class name matches the other packages, and only the
 * layout differs.
 */
package com.belvodex.vpn.thirdscreens;

import android.app.Activity;
import android.os.Bundle;

import com.belvodex.master.unblock.proxy.R;

public class FirstScreenActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Android requires this superclass call before the activity does its own setup.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bestline_com_belvodex_vpn_ztvcrr17_activity_kobwwa0);
		
	}
}
