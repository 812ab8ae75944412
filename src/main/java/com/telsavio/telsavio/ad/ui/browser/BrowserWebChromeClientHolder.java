/*
 * Supplies one WebChromeClient that forwards page events to the BrowserManager tab matched by the
 * WebView's tag. Popup requests become new tabs. Progress and title changes are written into the
 * tab's observable values.
 */
package com.telsavio.telsavio.ad.ui.browser;

import android.os.Message;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class BrowserWebChromeClientHolder {

    private BrowserManager browserManager = null;
    private WebChromeClient webChromeClient = null;

    public BrowserWebChromeClientHolder(final BrowserManager browserManager) {
        this.browserManager = browserManager;
        // Because BrowserManager is a singleton, every configured WebView shares this one client
        // and tabs are told apart only by view.getTag().
        this.webChromeClient = new WebChromeClient() {
            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog,
                    boolean isUserGesture, Message resultMsg) {
                // Returning true claims the window request. A null resultMsg creates no tab.
                browserManager.createTabFromMessage(resultMsg);
                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The view's tag must be a String (or null) equal to a manager key. A non-String
                // tag makes this cast throw, and an unknown tag drops the update.
                supraconscious.yalung_2 tab = browserManager.findTab((String) view.getTag());
                if (tab == null) {
                    return;
                }
                tab.under().setValue(newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                supraconscious.yalung_2 tab = browserManager.findTab((String) view.getTag());
                if (tab == null) {
                    return;
                }
                tab.mongoose().setValue(title);
            }
        };
    }

    public WebChromeClient getWebChromeClient() {
        return webChromeClient;
    }
}
