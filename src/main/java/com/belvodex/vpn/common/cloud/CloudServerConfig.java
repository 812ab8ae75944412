package com.belvodex.vpn.common.cloud;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvodex.master.unblock.proxy.R;
import com.belvodex.vpn.common.regions.server.bean.ServerGroup;
import com.belvodex.vpn.common.regions.server.bean.ServerResponse;
import com.github.shadowsocks.database.Profile;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.bribeza.base.app.BaseApplication;
import com.bribeza.base.util.curve_2;
import com.bribeza.base.util.eez_2;
import com.bribeza.base.util.ToastUtil;
import com.bribeza.networklibrary.common.util.ThreadPools;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import welvalio.CacheManager;

import caldevel.ServerSelector;

import vineyard.yalung_2;

/**
 * The response is cached in a static field, and getServerResponse returns that cache until a
 * successful remote refresh replaces it.
 */
public class CloudServerConfig {
    private static final String CLOUD_MODULE_ID = "server_config";
    private static final String SP_KEY_DEFAULT_SERVER_GROUP = "sp_key_app_default_server_group";
    private static final String SP_KEY_LAST_REFRESH_SERVER_TIME = "sp_key_app_last_refresh_server_time";
    /**
     * 60 * 1000 = 60000 ms, so a non-forced refresh runs at most once a minute.
     */
    private static final int REFRESH_INTERVAL_MILLIS = 60 * 1000;
    public static final String RESPONSE_SOURCE_REMOTE = "remote_cfg";
    private static ServerResponse cachedResponse;
    private static boolean refreshing;

    /**
     * Reads cachedResponse when the task runs, not when it is scheduled.
     */
    private static Integer uploadProfiles(Context context) throws Exception {
        List<Profile> profiles = new ArrayList<>();
        for (ServerGroup group : cachedResponse.serverGroups) {
            profiles.addAll(group.profiles);
        }

        ServerSelector.testConnections(context, profiles);

        return 0;
    }

    @Nullable
    private static String loadDefaultConfigText() {
        Application appContext = BaseApplication.Companion.yalung();

        // Without a key no text is returned, so parseDefaultConfig yields an empty response.
        String keySN = readCacheKey(appContext);
        if (TextUtils.isEmpty(keySN)) {
            return null;
        }

        byte[] bytes = Base64.decode(com.bribeza.base.util.mongoose_2.yalung(BaseApplication.Companion.yalung(), CLOUD_MODULE_ID).getBytes(), Base64.DEFAULT);
        return yalung_2.yalung.analogue(appContext, keySN, bytes);
    }

    /**
     * Orders profiles by weight, highest first, and shuffles them within each weight. Weights must
     * be 0..99, or indexing count throws. Example: weights [5, 90, 5] give the 90 profile first,
     * then the two 5s in random order.
     */
    private static List<Profile> shuffleByWeight(List<Profile> profiles) {
        List<Profile> newList = new ArrayList(profiles.size());

        //Find the weight level
        int[] count = new int[100];

        for (Profile profile : profiles) {
            count[profile.getWeight()]++;
        }


        for (int i = 99; i >= 0; i--) {
            int c = count[i];

            if (c <= 0)
                continue;

            List temp = new ArrayList(c);
            for (Profile profile : profiles) {
                if (profile.getWeight() == i) {
                    temp.add(profile);
                }
            }

            Collections.shuffle(temp);

            newList.addAll(temp);

        }

        new StringBuilder().append("shuffle connection test size = ").append(newList.size());

        return newList;

    }

    /**
     * Never returns null. Unreadable or missing text gives an empty response marked "default_cfg".
     */
    private static ServerResponse parseDefaultConfig() {
        ServerResponse cachedResponse = new ServerResponse();
        String text = loadDefaultConfigText();

        try {
            Gson gson = new GsonBuilder()
                    .setLenient()
                    .create();
            cachedResponse = gson.fromJson(text, ServerResponse.class);
        } catch (Exception e) {
            e.printStackTrace();

            //Empty default value will be initialized when the parsing fails
            cachedResponse = new ServerResponse();
        }

        // Gson returns null for missing or empty text
        if (cachedResponse == null) {
            cachedResponse = new ServerResponse();
        }

        cachedResponse.setResponseSource("default_cfg");

        return cachedResponse;
    }

    private static void measureLatency(Context context, Profile p) {
        long latency = jumpily.prepubertal_2.under(context, p);
        ServerSelector.putScore(p.getFormattedAddress(), latency);
    }

    /**
     * Lookup order: the memoised cache, then the bundled default when both checks pass (persisted
     * under the remote key), then the persisted response, then the bundled default. Never returns
     * null.
     */
    @NonNull
    public static ServerResponse getServerResponse() {
        if (cachedResponse != null) {
            return cachedResponse;
        }

        try {
            if (com.bribeza.base.install.InstallTracker.isUpdated()) {
                if (garmetix.UserSettings.INSTANCE.resetsServerListOnUpdate()) {
                    if (cachedResponse == null) {
                        cachedResponse = parseDefaultConfig();
                    }

                    if (cachedResponse != null) {
                        CacheManager.put(SP_KEY_DEFAULT_SERVER_GROUP, cachedResponse, true);
                    }
                    return cachedResponse;
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }

        try {
            // If nothing is saved, get returns null. The call below then throws, the throw is
            // caught, and the bundled default is parsed next.
            cachedResponse = CacheManager.get(SP_KEY_DEFAULT_SERVER_GROUP, null, ServerResponse.class);
            cachedResponse.setResponseSource(RESPONSE_SOURCE_REMOTE);
        } catch (Throwable t) {
            t.printStackTrace();
        }

        if (cachedResponse == null) {
            cachedResponse = parseDefaultConfig();
        }
        return cachedResponse;
    }

    public static void testConnections(Context context) {
        try {
            // This check is also used before refreshing, where failure shows the
            // network-unavailable warning. Without it, no tests run.
            if (!curve_2.prepubertal(context)) {
                return;
            }

            if (komatik.yalung_2.yalung()) {
                return;
            }

            ServerResponse response = CloudServerConfig.getServerResponse();
            List<Profile> profiles = new ArrayList<>();
            for (ServerGroup group : response.serverGroups) {
                profiles.addAll(group.profiles);
            }

            ServerSelector.clearScores();

            new StringBuilder().append("connection test size = ").append(profiles.size());

            Collections.sort(profiles);

            profiles = shuffleByWeight(profiles);

            //Concurrent testing
            for (Profile p : profiles) {

               System.out.println("janedoe " + p.getHost() + ",isp:" + p.getIsp() + ",country:" + p.getIsoCode() + ",weight:" + p.getWeight());

                // Each profile is measured as its own executor task. The latency is recorded
                // against its formatted address.
                ThreadPools.getPingPool().execute(() -> measureLatency(context, p));
            }
        } catch (Throwable throwable) {
            //noinspection CallToPrintStackTrace
            throwable.printStackTrace();
        }
    }

    @Nullable
    private static String readCacheKey(Context context) {
        byte[] tempData = yalung_2.yalung.teutophobe(context);
        if (tempData == null) return null;
        String keySn = new String(tempData);
        // The key is the first 16 characters. Example: a 20-character value gives its first 16,
        // while anything shorter gives null.
        return (!TextUtils.isEmpty(keySn) && keySn.length() >= 16) ? keySn.substring(0, 16) : null;
    }


    public interface ResponseCallback {
        void onResponse(ServerResponse resp);
    }

    //从远端更新数据
    public static void refreshServers(Context context, boolean forced, final ResponseCallback callback) {
        try {
            if (!curve_2.prepubertal(context)) {
                ToastUtil.show(context, R.string.network_unavailable_warning_str);

                //Notify the subscription
                com.belvodex.vpn.common.regions.server.vm.ServerListViewModel.getInstance().publish(getServerResponse());

                if (callback != null) {
                    callback.onResponse(getServerResponse());
                }
                return;
            }


            if (!forced) {
                if (refreshing) {
                    com.belvodex.vpn.common.regions.server.vm.ServerListViewModel.getInstance().publish(cachedResponse);

                    if (callback != null) {
                        callback.onResponse(cachedResponse);
                    }
                    return;
                }

                if (!isRefreshDue()) {
                    com.belvodex.vpn.common.regions.server.vm.ServerListViewModel.getInstance().publish(cachedResponse);

                    if (callback != null) {
                        callback.onResponse(cachedResponse);
                    }
                    return;
                }
            }
        } catch (Throwable throwable) {
            // A throw here returns without notifying the callback.
            throwable.printStackTrace();
            return;
        }


        // Set before the request and cleared only in onRemoteResponse.
        refreshing = true;

        Map<String, String> argsMap = new HashMap();
        System.currentTimeMillis();

        recur.RequestManager.getInstance().get(garmetix.UserSettings.INSTANCE.serverListUrl(), argsMap, ServerResponse.class, (result) -> {
            onRemoteResponse(callback, context, result);

        });
    }

    private static void onRemoteResponse(ResponseCallback callback, Context context, iadl.Result result) {
        refreshing = false;

        // The refresh time is stored only on success, so a failure does not delay the next
        // attempt.
        if (result.isSuccess() && result.getData() != null) {
            cachedResponse = (ServerResponse) result.getData();
            cachedResponse.setResponseSource(RESPONSE_SOURCE_REMOTE);

            CacheManager.put(SP_KEY_DEFAULT_SERVER_GROUP, cachedResponse, true);

            CacheManager.put(SP_KEY_LAST_REFRESH_SERVER_TIME, System.currentTimeMillis());
        } else {
            // On failure this returns the existing cache if one is set, otherwise a persisted or
            // bundled response.
            cachedResponse = getServerResponse();
        }

        // When this holds, the upload is skipped and subscribers are notified directly.
        if (komatik.yalung_2.yalung()) {
            com.belvodex.vpn.common.regions.server.vm.ServerListViewModel.getInstance().publish(cachedResponse);

            if (callback != null) {
                callback.onResponse(cachedResponse);
            }
            return;
        }

        //Upload server configuration
        eez_2.prepubertal().async(() -> uploadProfiles(context), new com.lzh.easythread.AsyncCallback<Integer>() {
            @Override
            public void onFailed(Throwable ex) {
                com.belvodex.vpn.common.regions.server.vm.ServerListViewModel.getInstance().publish(cachedResponse);

                if (callback != null) {
                    callback.onResponse(cachedResponse);
                }
            }

            @Override
            public void onSuccess(Integer integer) {
                com.belvodex.vpn.common.regions.server.vm.ServerListViewModel.getInstance().publish(cachedResponse);

                if (callback != null) {
                    callback.onResponse(cachedResponse);
                }
            }
        });
    }

    private static boolean isRefreshDue() {
        long lastTime = CacheManager.getLong(SP_KEY_LAST_REFRESH_SERVER_TIME, 0L);
        // Example: lastTime 0 is always due. lastTime at now minus 30000 ms is not due.
        return (lastTime + REFRESH_INTERVAL_MILLIS) < System.currentTimeMillis();
    }
}
