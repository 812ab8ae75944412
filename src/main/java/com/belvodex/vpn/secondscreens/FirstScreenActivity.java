/*
 * Shows one fixed layout on creation; the class name repeats the other packages, and only the
 * layout differs.
 */
package com.belvodex.vpn.secondscreens;

import android.app.Activity;
import android.os.Bundle;

import com.belvodex.master.unblock.proxy.R;

public class FirstScreenActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The superclass call comes first, as the Android lifecycle requires.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bestline_com_belvodex_vpn_ydmmjcb28_activity_ckkvja0);
		
	}
}
