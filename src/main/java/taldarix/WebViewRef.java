/*
 * Same weak holder for a WebView; get() returns null once it is collected.
 */
package taldarix;

import android.webkit.WebView;

import java.lang.ref.WeakReference;

public class WebViewRef extends WeakReference<WebView> {
    public WebViewRef(WebView webView) {
        super(webView);
    }
}
