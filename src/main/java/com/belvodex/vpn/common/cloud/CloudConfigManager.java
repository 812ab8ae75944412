/*
 * Holds one app cloud config shared through a singleton. getConfig loads the cached config on
 * first use and falls back to a fresh CloudConfigResponse. refresh fetches the business config; on
 * success it replaces the held config, caches it and tells each listener.
 */
package com.belvodex.vpn.common.cloud;

import android.content.Context;

import com.belvodex.vpn.common.bean.CloudConfigResponse;
import com.bribeza.networklibrary.common.util.ResultCallback;

import java.util.ArrayList;
import java.util.List;

import bnfl.Urls;
import welvalio.CacheManager;

/**
 * The app cloud config (upgrade offer, add-time seconds): kept in the cache, refreshed from the
 * backend, with the bean's defaults until a config has arrived. Listeners hear of each new config.
 */
public class CloudConfigManager {
    private static final String KEY_CONFIG = "sp_key_app_cloud_config";
    private static final CloudConfigManager INSTANCE = new CloudConfigManager();
    private final List<ResultCallback<CloudConfigResponse>> listeners = new ArrayList<>();
    private CloudConfigResponse config;

    public static CloudConfigManager getInstance() {
        return INSTANCE;
    }

    /** Loads the kept config, then asks the backend for the current one. */
    public void init(Context context) {
        // Loading first means getConfig has the cached value before the refresh answer arrives.
        getConfig();
        refresh(context);
    }

    public void refresh(Context context) {
        recur.RequestManager.getInstance().get(Urls.businessConfigUrl, null, CloudConfigResponse.class, result -> {
            // A failed or empty answer keeps the current config and tells no listener.
            if (result.isSuccess() && result.getData() != null) {
                config = result.getData();
                CacheManager.put(KEY_CONFIG, config);
                // A copy is iterated, so a listener may add or remove listeners while it is being
                // told.
                for (ResultCallback<CloudConfigResponse> listener : new ArrayList<>(listeners)) {
                    listener.onResult(config);
                }
            }
        });
    }

    /** The current config; never null. */
    public CloudConfigResponse getConfig() {
        if (config == null) {
            config = CacheManager.get(KEY_CONFIG, new CloudConfigResponse(), CloudConfigResponse.class);
        }
        return config;
    }

    public void addListener(ResultCallback<CloudConfigResponse> listener) {
        // A listener added twice is kept once, so it is told once per config.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(ResultCallback<CloudConfigResponse> listener) {
        listeners.remove(listener);
    }
}
