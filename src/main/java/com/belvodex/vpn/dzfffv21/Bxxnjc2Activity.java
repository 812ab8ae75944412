/*
 * Plain Activity whose onCreate calls the superclass first, then sets layout
 * bestline_com_belvodex_vpn_dzfffv21_activity_bxxnjc2 as its content, with no further logic.
 */
package com.belvodex.vpn.dzfffv21;

import android.app.Activity;
import android.os.Bundle;

import com.belvodex.master.unblock.proxy.R;

public class Bxxnjc2Activity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
         setContentView(R.layout.bestline_com_belvodex_vpn_dzfffv21_activity_bxxnjc2);
	}

}
