package com.belvodex.vpn.common.more.feedback;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import com.belvodex.master.unblock.proxy.R;
import com.belvodex.vpn.common.ui.ToolbarCommonActivity;
import com.bribeza.base.util.ActivityUtils;

/**
 * The feedback form, a web page.
 */
public class FeedbackActivity extends ToolbarCommonActivity {
    private static final String EXTRA_URL = "extra_url";

    public static void openFeedBackActivity(Context context, String url) {
        Intent intent = new Intent(context, FeedbackActivity.class);
        intent.putExtra(EXTRA_URL, url);
        ActivityUtils.startActivity(context, intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_page);
        setTitle(R.string.drawer_feedback);
        WebView webView = findViewById(R.id.web_view);
        // The form needs scripts.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }
}
