/*
 * Displays a single layout resource as the activity's content and adds no further logic or state.
 */
package com.belvodex.vpn.secondaryscreens;

import android.app.Activity;
import android.os.Bundle;

import com.belvodex.master.unblock.proxy.R;

public class ThirdLayoutActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Runs the base Activity's creation steps before the layout is applied.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bestline_com_belvodex_vpn_zizerw22_activity_doxhtc2);
	}
}
