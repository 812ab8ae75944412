/*
 * Inflates one layout resource at creation and keeps no state.
 */
package com.belvodex.vpn.screens;

import android.app.Activity;
import android.os.Bundle;

import com.belvodex.master.unblock.proxy.R;

public class StaticViewActivity extends Activity
{

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// Inflates the layout and sets it as the whole window content.
		setContentView(R.layout.bestline_com_belvodex_vpn_zutzhi8_activity_pnoqnc2);

	}

}
