/*
 * Plain Activity whose onCreate calls the superclass first, then sets layout
 * bestline_com_belvodex_vpn_hnuyfp15_activity_cailya0 as its content, with no further logic.
 */
package com.belvodex.vpn.hnuyfp15;

import android.app.Activity;
import android.os.Bundle;

import com.belvodex.master.unblock.proxy.R;

public class Cailya0Activity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
         setContentView(R.layout.bestline_com_belvodex_vpn_hnuyfp15_activity_cailya0);
	}

}
