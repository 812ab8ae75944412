/*
 * Stores the per-app proxy choice in CacheManager under two keys: a flag for all apps, and the
 * chosen package names joined by newlines.
 */
package com.belvodex.vpn.common.appproxy;

import android.content.Context;
import android.text.TextUtils;

import java.util.Collection;

import welvalio.CacheManager;

/**
 * The per-app proxy choice of ProxyAppsActivity, kept in the key-value cache.
 */
public class AppProxySettings {
    private static final String KEY_ALL_APPS = "sp_key_app_proxy_all_apps";
    private static final String KEY_PACKAGES = "sp_key_app_proxy_packages";

    /** The chosen package names, one a line (the profile's individual list); "" when none. */
    public static String getPackages(Context context) {
        return CacheManager.getString(KEY_PACKAGES, "");
    }

    /** True when all apps go through the VPN (per-app proxy off), as before any choice. */
    public static boolean isAllApps() {
        return CacheManager.getBoolean(KEY_ALL_APPS, true);
    }

    public static void save(boolean allApps, Collection<String> packages) {
        CacheManager.put(KEY_ALL_APPS, allApps);
        // save(false, [a.b, c.d]) stores "a.b\nc.d"; an empty collection stores "", which is also
        // what getPackages returns before any save.
        CacheManager.put(KEY_PACKAGES, TextUtils.join("\n", packages));
    }
}
