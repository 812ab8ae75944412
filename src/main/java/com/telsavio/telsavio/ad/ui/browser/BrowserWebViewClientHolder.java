/*
 * Supplies the shared WebViewClient that intercepts every navigation and records the requested URL
 * on the tab matched by the WebView's tag, via BrowserManager.findTab.
 */
package com.telsavio.telsavio.ad.ui.browser;

import android.os.Build;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class BrowserWebViewClientHolder {
    private WebViewClient webViewClient;
    private BrowserManager browserManager;

    public BrowserWebViewClientHolder(final BrowserManager browserManager) {
        this.browserManager = browserManager;
        this.webViewClient = new WebViewClient() {
            // Returning true stops the WebView from loading the URL itself. The URL only reaches
            // the tab's feather() value for observers to act on.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                handleUrl(view, url);
                return true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Below Lollipop the request is consumed and no URL is recorded.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    return true;
                } else {
                    String url = request.getUrl().toString();
                    handleUrl(view, url);
                    return true;
                }

            }
        };
    }

    private void handleUrl(final WebView view, final String url) {
        // Untagged views and views with unknown tags are ignored, and the navigation is still
        // blocked.
        supraconscious.yalung_2 tab = browserManager.findTab((String) view.getTag());
        if (tab != null) {
            tab.feather().setValue(url);
        }
    }

    public WebViewClient getWebViewClient() {
        return webViewClient;
    }
}
