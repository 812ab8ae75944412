/*
 * Opens a URL in an in-app WebView. openProxyInfoActivity puts the URL into the intent under
 * EXTRA_URL, and onCreate reads it back and loads it once the layout is set.
 */
package com.belvodex.vpn.common.more;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import com.belvodex.master.unblock.proxy.R;
import com.belvodex.vpn.common.ui.ToolbarCommonActivity;
import com.bribeza.base.util.ActivityUtils;

/**
 * Shows the web page of a URL, e.g. the privacy policy.
 */
public class ProxyInfoActivity extends ToolbarCommonActivity {
    /**
     * Protected so that subclasses such as FeedbackActivity start themselves with the same key and
     * reuse this onCreate.
     */
    protected static final String EXTRA_URL = "extra_url";

    public static void openProxyInfoActivity(Activity activity, String url) {
        Intent intent = new Intent(activity, ProxyInfoActivity.class);
        intent.putExtra(EXTRA_URL, url);
        ActivityUtils.startActivity(activity, intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_page);
        WebView webView = findViewById(R.id.web_view);
        // Forms need scripts.
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps links the user follows inside this WebView instead of
        // handing them to a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }
}
