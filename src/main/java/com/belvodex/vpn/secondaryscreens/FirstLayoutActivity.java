/*
 * Inflates one layout resource as this activity's full screen; no views are read or changed
 * afterward.
 */
package com.belvodex.vpn.secondaryscreens;

import android.app.Activity;
import android.os.Bundle;

import com.belvodex.master.unblock.proxy.R;

public class FirstLayoutActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Framework setup in the superclass has to happen before any content is set.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bestline_com_belvodex_vpn_zizerw22_activity_ivobxa0);
	}
}
