/*
 * Applies one fixed set of WebSettings to a WebView and attaches BrowserManager's shared clients.
 * Any view configured here reports progress, titles and navigations to the tab whose key is stored
 * as its tag. The branches on Build.VERSION.SDK_INT pick layer types, mixed-content handling and
 * layout algorithm per API level.
 */
package com.telsavio.telsavio.ad.ui.browser;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class BrowserWebViewConfigurer {

    public static void configure(final Context context, final WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setNeedInitialFocus(true);

        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);

        // Together these two flags let page scripts and target links raise onCreateWindow, which
        // BrowserManager turns into a new tab.
        settings.setSupportMultipleWindows(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        // Wide viewport with overview mode lays the page out at its declared width and then zooms
        // out to fit the screen. Text zoom of 100 leaves fonts unscaled.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setTextZoom(100);

        settings.setDefaultFontSize(16);

        settings.setMinimumFontSize(12);

        // DOM storage and database support let pages keep local data between loads.
        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);

        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setSavePassword(false);

        settings.setGeolocationEnabled(false);

        // Lollipop and above also allow mixed content in compatibility mode. KitKat and above
        // render with hardware layers, while older versions use software layers. The final else-if
        // condition always holds whenever it is reached.
        int version = Build.VERSION.SDK_INT;
        if (version >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else if (version >= Build.VERSION_CODES.KITKAT) {
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else if (version < Build.VERSION_CODES.KITKAT) {
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        settings.setLoadsImagesAutomatically(true);

        settings.setBlockNetworkImage(false);
        // File URLs may be opened, but their scripts cannot read other files or cross-origin
        // content. The first of these two setters exists only from Jelly Bean.
        settings.setAllowFileAccess(true);
        if (version >= Build.VERSION_CODES.JELLY_BEAN) {
            settings.setAllowFileAccessFromFileURLs(false);
        }
        settings.setAllowUniversalAccessFromFileURLs(false);

        // TEXT_AUTOSIZING is used from KitKat on, and older versions fall back to NORMAL.
        if (version >= Build.VERSION_CODES.KITKAT) {
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        } else {
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        }

        // The context only matters if BrowserManager has not yet been created.
        webView.setWebViewClient(BrowserManager.getInstance(context).getWebViewClient());

        webView.setWebChromeClient(BrowserManager.getInstance(context).getWebChromeClient());

    }

}
