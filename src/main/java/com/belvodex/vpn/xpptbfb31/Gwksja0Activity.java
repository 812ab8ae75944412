/*
 * Shows a fixed layout resource when this screen is created; the activity keeps no state and
 * handles no input.
 */
package com.belvodex.vpn.xpptbfb31;

import android.app.Activity;
import android.os.Bundle;

import com.belvodex.master.unblock.proxy.R;

public class Gwksja0Activity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bestline_com_belvodex_vpn_xpptbfb31_activity_gwksja0);
	}
}
