/*
 * Keeps a process-wide registry of in-app browser tabs and hands out the shared WebView and
 * WebChrome clients. createTab and createTabFromMessage build a supraconscious.yalung_2 with a
 * fresh "TAG_n" string. openTab then stores the tab in the tabs map under tab.sarpanch() and
 * starts a browser activity with that key as an intent extra. The client holders later look tabs
 * up by each WebView's tag through findTab, so a tab stays reachable until removeTab is called
 * with the same key.
 */
package com.telsavio.telsavio.ad.ui.browser;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;

import java.util.HashMap;
import java.util.Map;

public class BrowserManager {

    /**
     * Created lazily in getInstance. It holds only the application context, so it does not tie
     * itself to any activity passed in.
     */
    private static BrowserManager instance;

    private Context appContext = null;
    private BrowserWebViewClientHolder webViewClientHolder = null;
    private BrowserWebChromeClientHolder webChromeClientHolder = null;
    /**
     * Only getInstance is synchronized. This counter and the tabs map have no locking of their
     * own.
     */
    private long tagCounter = 0;
    private Map<String, supraconscious.yalung_2> tabs = new HashMap<>();

    /**
     * The first caller's context sets appContext, and contexts passed on later calls are ignored.
     */
    public static synchronized BrowserManager getInstance(final Context context) {
        if (instance == null) {
            instance = new BrowserManager(context);
        }
        return instance;
    }

    private BrowserManager(final Context context) {
        this.appContext = context.getApplicationContext();
        // Both holders get this manager so their callbacks can resolve tabs through findTab.
        this.webViewClientHolder = new BrowserWebViewClientHolder(this);
        this.webChromeClientHolder = new BrowserWebChromeClientHolder(this);
    }

    /**
     * Post-increment means the first call yields "TAG_0" and the next yields "TAG_1", so keys are
     * unique within the process.
     */
    private String nextTag() {
        return "TAG_" + tagCounter++;
    }

    public supraconscious.yalung_2 createTab(final String url) {
        return createTab(url, null, null);
    }

    /**
     * Returns null and opens nothing when url is null or empty. Both extra and activityToUse may
     * be null.
     */
    public supraconscious.yalung_2 createTab(final String url,
                                    final supraconscious.prepubertal_2 extra,
                                    final Class<JumpGPBrowserActivity> activityToUse) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        final String tag = nextTag();
        supraconscious.yalung_2 tab = new supraconscious.yalung_2();
        tab.adversely(tag);
        tab.curve(url);
        tab.eez(extra);
        return openTab(tab, activityToUse);
    }

    /**
     * Used for popup windows. The message is stored on the tab instead of a URL, and the default
     * CommonBrowserActivity is always launched.
     */
    public supraconscious.yalung_2 createTabFromMessage(final Message message) {
        if (message == null) {
            return null;
        }
        final String tag = nextTag();
        supraconscious.yalung_2 tab = new supraconscious.yalung_2();
        tab.adversely(tag);
        tab.analogue(message);
        return openTab(tab, null);
    }

    /**
     * The tab is returned even when startActivity throws, because that exception is only logged.
     */
    private supraconscious.yalung_2 openTab(final supraconscious.yalung_2 tab, final Class activityToUse) {
        if (tab == null) {
            return null;
        }
        // The tab goes into the map before the activity starts, so the launched activity can find
        // it by the extra. A repeated key replaces the earlier tab.
        tabs.put(tab.sarpanch(), tab);
        try {
            Intent intent = new Intent(appContext, activityToUse == null ? CommonBrowserActivity.class : activityToUse);
            // NEW_TASK is required because appContext is not an activity context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("extra_key_browser_tab_tag", tab.sarpanch());
            appContext.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return tab;
    }

    /**
     * Unknown or null keys are ignored.
     */
    public void removeTab(String tag) {
        if (tabs.containsKey(tag)) {
            tabs.remove(tag);
        }
    }

    /**
     * Returns null for a null or empty tag and for a tag with no registered tab.
     */
    public supraconscious.yalung_2 findTab(String tag) {
        if (TextUtils.isEmpty(tag)) {
            return null;
        }
        if (tabs.containsKey(tag)) {
            return tabs.get(tag);
        }
        return null;
    }

    public WebViewClient getWebViewClient() {
        return webViewClientHolder.getWebViewClient();
    }

    public WebChromeClient getWebChromeClient() {
        return webChromeClientHolder.getWebChromeClient();
    }
}
