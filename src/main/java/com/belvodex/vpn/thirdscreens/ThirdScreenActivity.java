/*
 * Shows one fixed layout when created, with no fields, listeners or other lifecycle overrides.
 */
package com.belvodex.vpn.thirdscreens;

import android.app.Activity;
import android.os.Bundle;

import com.belvodex.master.unblock.proxy.R;

public class ThirdScreenActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Android requires this superclass call before the content view is set.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bestline_com_belvodex_vpn_ztvcrr17_activity_wbrtuc2);
		
	}
}
