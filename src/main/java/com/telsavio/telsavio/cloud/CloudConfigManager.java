/*
 * Picks the ad configuration used by the SDK from four sources: a remote fetch, a value cached by
 * CacheManager, bundled asset JSON and an empty default. getConfig chooses among them based on
 * whether the install is in its early period (first open or first day), whether the app version
 * just rose, and a bundled-only setting. refresh fetches at most once per five minutes; on success
 * it caches the result, replaces the in-memory config and notifies listeners. Only refresh sets
 * context, so an asset load before any refresh fails inside readAssetText and yields an empty
 * config.
 */
package com.telsavio.telsavio.cloud;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import boll.AdBuildConfig;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import welvalio.CacheManager;

import lantero.DeviceInfoUtils;

public class CloudConfigManager {

    /**
     * Static and overwritten on every checkVersionUpgrade call, so it holds only the latest
     * result.
     */
    private static boolean versionUpgraded = false;

    private Context context;
    /**
     * Once set, getConfig returns this directly, unless the early period applies, until a
     * successful refresh replaces it.
     */
    private napoli.AdConfig config;
    /**
     * Config from new_ad_config.json, served while isEarlyOpen is true.
     */
    private napoli.AdConfig fallbackConfig;
    /**
     * Created on the first addListener call.
     */
    private List<abridgement.ValuesCallback<napoli.AdConfig>> listeners = null;
    /**
     * Set after the first successful fetch and combined with isUpdateDue to throttle refresh.
     */
    private boolean fetched = false;
    /**
     * Stops overlapping requests and is cleared when any result arrives.
     */
    private boolean requesting;

    // -1: not yet decided, 1: early open (first launch or first day), 2: later open
    private int openState = -1;

    /**
     * Always returns an AdConfig. With TEST_CONFIG set, an embedded JSON string is parsed instead
     * of the asset at path.
     */
    @NonNull
    private napoli.AdConfig loadConfig(Context context, String path) {
        String jsonContent;
        if (AdBuildConfig.TEST_CONFIG) {
            jsonContent = "{\n" +
                    "  \"default_ad_config\": {\n" +
                    "    \"ad_max_cache_count\": 3,\n" +
                    "    \"video_max_cache_count\": 2,\n" +
                    "    \"ad_native_max_cache_count\": 1,\n" +
                    "    \"ad_show_min_delay_time\": 10,\n" +
                    "    \"show_fb_loading_time\": 1500,\n" +
                    "    \"common_interstitial_ad_cloud\": [\n" +
                    "      {\n" +
                    "        \"platform_cache_type\": 100001,\n" +
                    "        \"id\": 100001,\n" +
                    "        \"loadDelaySec\": 0,\n" +
                    "        \"name\": \"common_adb_i_h\",\n" +
                    "        \"showDelayMin\": 0.0,\n" +
                    "        \"unit\": \"ca-app-pub-3940256099942544/1033173712\",\n" +
                    "        \"weight\": 1\n" +
                    "      },\n" +
                    "      {\n" +
                    "        \"platform_cache_type\": 100001,\n" +
                    "        \"id\": 100001,\n" +
                    "        \"loadDelaySec\": 0,\n" +
                    "        \"name\": \"common_adb_i_m\",\n" +
                    "        \"showDelayMin\": 0.0,\n" +
                    "        \"unit\": \"ca-app-pub-3940256099942544/8691691433\",\n" +
                    "        \"weight\": 2\n" +
                    "      }\n" +
                    "    ],\n" +
                    "    \"extra_interstitial_ad_cloud\": [\n" +
                    "      {\n" +
                    "        \"platform_cache_type\": 100001,\n" +
                    "        \"id\": 200001,\n" +
                    "        \"loadDelaySec\": 0,\n" +
                    "        \"name\": \"extra_adb_i_h\",\n" +
                    "        \"showDelayMin\": 0.0,\n" +
                    "        \"unit\": \"ca-app-pub-3940256099942544/1033173712\",\n" +
                    "        \"weight\": 1\n" +
                    "      },\n" +
                    "      {\n" +
                    "        \"platform_cache_type\": 100001,\n" +
                    "        \"id\": 200001,\n" +
                    "        \"loadDelaySec\": 0,\n" +
                    "        \"name\": \"extra_adb_i_m\",\n" +
                    "        \"showDelayMin\": 0.0,\n" +
                    "        \"unit\": \"ca-app-pub-3940256099942544/8691691433\",\n" +
                    "        \"weight\": 2\n" +
                    "      }\n" +
                    "    ],\n" +
                    "    \"common_native_ad_cloud\": [\n" +
                    "      {\n" +
                    "        \"platform_cache_type\": 100001,\n" +
                    "        \"id\": 400002,\n" +
                    "        \"loadDelaySec\": 0,\n" +
                    "        \"name\": \"common_nat_ad_n_h\",\n" +
                    "        \"showDelayMin\": 0.0,\n" +
                    "        \"unit\": \"ca-app-pub-3940256099942544/2247696110\",\n" +
                    "        \"weight\": 1\n" +
                    "      }\n" +
                    "    ],\n" +
                    "    \"extra_native_ad_cloud\": [\n" +
                    "      {\n" +
                    "        \"platform_cache_type\": 100001,\n" +
                    "        \"id\": 140001,\n" +
                    "        \"loadDelaySec\": 0,\n" +
                    "        \"name\": \"extra_ad_n_h\",\n" +
                    "        \"showDelayMin\": 0.0,\n" +
                    "        \"unit\": \"ca-app-pub-3940256099942544/2247696110\",\n" +
                    "        \"weight\": 1\n" +
                    "      },\n" +
                    "      {\n" +
                    "        \"platform_cache_type\": 100001,\n" +
                    "        \"id\": 140001,\n" +
                    "        \"loadDelaySec\": 0,\n" +
                    "        \"name\": \"extra_ad_n_m\",\n" +
                    "        \"showDelayMin\": 0.0,\n" +
                    "        \"unit\": \"ca-app-pub-3940256099942544/1044960115\",\n" +
                    "        \"weight\": 2\n" +
                    "      }\n" +
                    "    ],\n" +
                    "    \"common_reward_ad_cloud\": [\n" +
                    "      {\n" +
                    "        \"platform_cache_type\": 100001,\n" +
                    "        \"id\": 300001,\n" +
                    "        \"loadDelaySec\": 0,\n" +
                    "        \"name\": \"common_reward_adb_h\",\n" +
                    "        \"showDelayMin\": 0.0,\n" +
                    "        \"unit\": \"ca-app-pub-3940256099942544/5224354917\",\n" +
                    "        \"weight\": 1\n" +
                    "      }\n" +
                    "    ],\n" +
                    "    \"extra_reward_ad_cloud\": [\n" +
                    "      {\n" +
                    "        \"platform_cache_type\": 100001,\n" +
                    "        \"id\": 110001,\n" +
                    "        \"loadDelaySec\": 0,\n" +
                    "        \"name\": \"extra_reward_adb_h\",\n" +
                    "        \"showDelayMin\": 0.0,\n" +
                    "        \"unit\": \"ca-app-pub-3940256099942544/5224354917\",\n" +
                    "        \"weight\": 1\n" +
                    "      }\n" +
                    "    ]\n" +
                    "  }\n" +
                    "}";
        } else {
            jsonContent = readAssetText(context, path);
        }
        napoli.AdConfig result = null;
        // Empty text, such as the result of a failed asset read, skips parsing and leads to an
        // empty config.
        if (!TextUtils.isEmpty(jsonContent)) {
            try {
                Gson gson = new Gson();
                napoli.AdConfigResponse response = gson.fromJson(jsonContent, napoli.AdConfigResponse.class);
                if (response != null) {
                    // The first entry whose list contains the MCC wins. If no entry
                    // matches, the top-level config is used.
                    String mcc = DeviceInfoUtils.getMcc(context);
                    // An entry whose countries() is null throws inside this loop. The catch then
                    // leaves result null, so defaultAdConfig is skipped as well and an empty
                    // config is returned.
                    List<napoli.AdConfigResponse.SpecialAdConfig> values = response.specialAdConfigList();
                    if (values != null) {
                        for (napoli.AdConfigResponse.SpecialAdConfig value : values) {
                            if (value.countries().contains(mcc)) {
                                result = value.adConfig();
                                break;
                            }
                        }
                    }
                    if (result == null) {
                        result = response.defaultAdConfig();
                    }
                }
            } catch (Throwable err) {
                // Any parse or lookup failure ends here and falls through to the empty default
                // below.
                err.printStackTrace();
            }
        }
        return result == null ? new napoli.AdConfig() : result;
    }

    /**
     * Joins the asset's lines without their terminators, which JSON tolerates since raw newlines
     * cannot appear inside JSON strings. Any failure returns an empty string.
     */
    private String readAssetText(Context context, String fileName) {
        InputStream instr = null;
        BufferedReader reader = null;
        try {
            StringBuilder buf = new StringBuilder();
            instr = context.getAssets().open(fileName);
            String line;
            reader = new BufferedReader(new InputStreamReader(instr));
            while ((line = reader.readLine()) != null) {
                buf.append(line);
            }
            return buf.toString();
        } catch (Throwable err) {
            err.printStackTrace();
        } finally {
            try {
                if (instr != null) {
                    instr.close();
                }
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    /**
     * The holder class is initialized on the first call, so the instance is created lazily and
     * thread-safely by class loading.
     */
    public static CloudConfigManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private CloudConfigManager() {

    }

    @NonNull
    private napoli.AdConfig loadNewConfig(Context context) {
        return loadConfig(context, "new_ad_config.json");
    }

    @NonNull
    private napoli.AdConfig loadDefaultConfig(Context context) {
        return loadConfig(context, "ad_config.json");
    }

    /**
     * Listeners are skipped when the data is null. Each listener receives the one config as its
     * only value.
     */
    private void notifyListeners(@NonNull abridgement.AdRequestResult<napoli.AdConfig> result) {
        if (listeners != null && result.getData() != null) {
            for (abridgement.ValuesCallback<napoli.AdConfig> listener : listeners) {
                listener.onValues(result.getData());
            }
        }
    }

    /**
     * Due when more than 5 * 60 * 1000 = 300000 ms have passed since the stored fetch time. A
     * missing time reads as 0, so the first check is always due.
     */
    private boolean isUpdateDue() {
        long lastFetchTime = CacheManager.getLong("file_key_cloud_app_update_time", 0L);
        if ((System.currentTimeMillis() - lastFetchTime) > (5 * 60 * 1000)) {
            return true;
        }
        return false;
    }

    /**
     * True only when a version code was recorded before and the current build's is higher. For
     * example, stored 12 with current 13 gives true, and stored 0 (never recorded) gives false.
     * This method does not write the new code.
     */
    public static boolean checkVersionUpgrade() {
        int lastRecordVersion = CacheManager.getInt("sp_key_common_img_cache_app_version_code", 0);
        if (lastRecordVersion > 0 && AdBuildConfig.VERSION_CODE > lastRecordVersion) {
            versionUpgraded = true;
        } else {
            versionUpgraded = false;
        }
        return versionUpgraded;
    }

    /**
     * The result is memoized in openState after the first decision, so a long-running process
     * stays early even past 24 hours. It is early when the open count is 0 or 1, when no
     * first-open time is stored, or when under 86400000 ms have passed since it. For example,
     * count 3 and a first open 30 hours ago gives state 2.
     */
    public boolean isEarlyOpen() {
        if (openState == 1 || openState == 2) {
            return openState == 1;
        } else {
            int openCount = CacheManager.getInt("sp_key_home_open_app_count", 0);
            if (openCount <= 1) {
                openState = 1;
            } else {
                long firstOpenTime = CacheManager.getLong("sp_key_home_first_open_ts", -1L);
                if (firstOpenTime == -1) {
                    openState = 1;
                } else {
                    long timeInterval = System.currentTimeMillis() - firstOpenTime;
                    if (timeInterval < 86400000) {
                        openState = 1;
                    } else {
                        openState = 2;
                    }
                }
            }
            return openState == 1;
        }
    }

    /**
     * Precedence: the early-period asset config, then the in-memory config, then the cached remote
     * config (unless the version was upgraded or bundledConfigOnly is set), then ad_config.json.
     */
    @NonNull
    public napoli.AdConfig getConfig() {
        if (isEarlyOpen()) {
            // The cached early config is reused only while commonInterstitialAdCloud() is non-null. Otherwise the
            // asset is reloaded on every call.
            if (fallbackConfig != null && fallbackConfig.commonInterstitialAdCloud() != null) {
                return fallbackConfig;
            }
            fallbackConfig = loadNewConfig(context);
            // A new config without commonInterstitialAdCloud() falls through to the regular config.
            if (fallbackConfig != null && fallbackConfig.commonInterstitialAdCloud() != null) {
                return fallbackConfig;
            }
        }
        if (config != null) {
            return config;
        }
        // On an upgrade or with bundledConfigOnly set, the cached remote config is ignored and the
        // bundled file is loaded. The result is kept in config, so later calls return it without
        // reaching this check.
        if (!checkVersionUpgrade() && !puissant.AdSdkSettings.bundledConfigOnly) {
            try {
                // Reading the cache can throw, and a failure is treated like a missing entry.
                config = CacheManager.get("file_key_cloud_app_config", null, napoli.AdConfig.class);
            } catch (Throwable err) {
                err.printStackTrace();
            }
            if (config == null) {
                config = loadDefaultConfig(context);
            }
            if (config == null) {
                config = new napoli.AdConfig();
            }
            return config;
        }
        config = loadDefaultConfig(context);
        return config;
    }

    /**
     * Stores the application context for later asset loads. Then it requests the remote config
     * unless a fetch succeeded within the last five minutes or a request is already in flight.
     */
    public void refresh(Context appContext) {
        context = appContext.getApplicationContext();
        if (fetched && !isUpdateDue()) {
            return;
        }
        if (requesting) {
            return;
        }
        requesting = true;
        // The config request carries an empty parameter map.
        miremex.TelsaVioManager.getInstance().request(appContext.getApplicationContext(),
                boll.AdRequestConstants.AD_CONFIG_URL,
                new HashMap<>(),
                napoli.AdConfig.class,
                new abridgement.AdRequestCallback<napoli.AdConfig>() {
            @Override
            public void onResult(abridgement.AdRequestResult<napoli.AdConfig> result) {
                // Cleared on every result, so a failed request can be retried on the next refresh.
                requesting = false;
                if (result.isSuccess() && result.getData() != null) {
                    // The data is cached and timestamped even under TEST_CONFIG. Only test builds
                    // skip replacing config and notifying listeners.
                    CacheManager.put("file_key_cloud_app_config", result.getData(), true);
                    CacheManager.put("file_key_cloud_app_update_time", System.currentTimeMillis());
                    fetched = true;
                    if (AdBuildConfig.TEST_CONFIG) {
                        return;
                    }
                    // This overrides whatever getConfig had chosen, but during the early period
                    // getConfig still returns fallbackConfig first.
                    config = result.getData();
                    notifyListeners(result);
                }
            }
        });
    }

    /**
     * Does nothing if no listener was ever added.
     */
    public void removeListener(abridgement.ValuesCallback<napoli.AdConfig> listener) {
        if (listeners == null) {
            return;
        }
        listeners.remove(listener);
    }

    /**
     * Duplicates are not checked, so a listener added twice is notified twice.
     */
    public void addListener(@NonNull abridgement.ValuesCallback<napoli.AdConfig> listener) {
        if (listeners == null) {
            listeners = new ArrayList<>();
        }
        listeners.add(listener);
    }

    public long getCacheDuration() {
        if (config == null) {
            // During the early period getConfig returns fallbackConfig, which this assignment
            // stores as config.
            config = getConfig();
        }
        if (config != null) {
            return config.cacheAvailableTime();
        }
        if (fallbackConfig == null) {
            fallbackConfig = getConfig();
        }
        if (fallbackConfig != null) {
            return fallbackConfig.cacheAvailableTime();
        }
        return 60 * 60 * 1000;
    }

    private static class SingletonHolder {
        private static final CloudConfigManager INSTANCE = new CloudConfigManager();
    }
}
