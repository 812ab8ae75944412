/*
 * Reuses the web page screen for the feedback form: it is started with the URL under the inherited
 * EXTRA_URL key and only adds its own title.
 */
package com.belvodex.vpn.common.more.feedback;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.belvodex.master.unblock.proxy.R;
import com.belvodex.vpn.common.more.ProxyInfoActivity;
import com.bribeza.base.util.ActivityUtils;

/**
 * The feedback form, a web page.
 */
public class FeedbackActivity extends ProxyInfoActivity {

    public static void openFeedBackActivity(Context context, String url) {
        Intent intent = new Intent(context, FeedbackActivity.class);
        intent.putExtra(EXTRA_URL, url);
        ActivityUtils.startActivity(context, intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super, where the layout and any toolbar are already set, so the title shows
        // on that toolbar.
        setTitle(R.string.drawer_feedback);
    }
}
