/*
 * Builds a text/plain ACTION_SEND intent whose text formats share_text with the app name and the
 * store web URL, opens the system chooser, and finishes at once.
 */
package com.belvodex.vpn.common.more.share;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.belvodex.master.unblock.proxy.R;
import com.belvodex.vpn.tool.StoreHelper;

/**
 * Offers the app's store link to the apps that can share text, then closes; it shows nothing.
 */
public class ShareActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_text, getString(R.string.app_name), StoreHelper.INSTANCE.webUrl(this)));
        startActivity(Intent.createChooser(share, getString(R.string.drawer_share)));
        // Finishing right after starting the chooser leaves no screen of its own behind it.
        finish();
    }
}
