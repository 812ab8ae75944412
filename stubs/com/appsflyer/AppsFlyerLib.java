// Stand-in for the AppsFlyer SDK's AppsFlyerLib (install attribution). The SDK reads the Play install referrer
// and asks its attribution server; there is no such server here, so once started it does the local part: it
// reads the install referrer through the installreferrer library and tells the conversion listener, on the main
// looper after that read, what the referrer says. A referrer with AppsFlyer's attribution parameters (pid, c,
// af_c_id, ...) gives a "Non-organic" install, with media_source from pid, campaign from c, campaign_id from
// af_c_id and the keys of the same name where the referrer carries them; any other referrer an "Organic" one.
// With no referrer to read (no Play Store, or an error) the listener hears onConversionDataFail.
package com.appsflyer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public class AppsFlyerLib {
    private static final String TAG = "AppsFlyer";
    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();
    /** Conversion data keys and the referrer parameters they come from. */
    private static final String[][] ATTRIBUTION = {
            {"media_source", "pid"}, {"campaign", "c"}, {"campaign_id", "af_c_id"},
            {"af_adset", "af_adset"}, {"af_adset_id", "af_adset_id"}, {"af_ad", "af_ad"}, {"af_ad_id", "af_ad_id"},
            {"adset", "adset"}, {"adset_id", "adset_id"}, {"adgroup", "adgroup"}, {"adgroup_id", "adgroup_id"},
            {"af_channel", "af_channel"}, {"is_fb", "is_fb"}};

    private AppsFlyerConversionListener conversionListener;
    private boolean debugLog;

    private AppsFlyerLib() {
    }

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    public void setDebugLog(boolean enabled) {
        debugLog = enabled;
    }

    /**
     * The dev key and context are ignored here; the SDK needs the dev key to reach its servers.
     */
    public AppsFlyerLib init(String devKey, AppsFlyerConversionListener listener, Context context) {
        conversionListener = listener;
        return this;
    }

    /**
     * Without a conversion listener this returns at once, whereas the SDK starts and records the
     * launch whether or not a listener was given.
     */
    public void start(Context context) {
        AppsFlyerConversionListener listener = conversionListener;
        if (listener == null) {
            return;
        }
        InstallReferrerClient client = InstallReferrerClient.newBuilder(context.getApplicationContext()).build();
        client.startConnection(new InstallReferrerStateListener() {
            @Override
            public void onInstallReferrerSetupFinished(int responseCode) {
                Map<String, Object> conversion = null;
                String error = "install referrer unavailable (" + responseCode + ")";
                if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
                    try {
                        conversion = conversionData(client.getInstallReferrer().getInstallReferrer());
                    } catch (Exception e) {
                        error = "install referrer unreadable: " + e;
                    }
                    client.endConnection();
                }
                if (debugLog) {
                    Log.d(TAG, "conversion data: " + (conversion != null ? conversion : error));
                }
                Map<String, Object> answer = conversion;
                String failure = error;
                new Handler(Looper.getMainLooper()).post(() -> {
                    if (answer != null) {
                        listener.onConversionDataSuccess(answer);
                    } else {
                        listener.onConversionDataFail(failure);
                    }
                });
            }

            @Override
            public void onInstallReferrerServiceDisconnected() {
            }
        });
    }

    private static Map<String, Object> conversionData(String referrer) throws Exception {
        Map<String, String> params = new HashMap<>();
        for (String pair : (referrer == null ? "" : referrer).split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                params.put(pair.substring(0, equals), URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
            }
        }
        Map<String, Object> conversion = new HashMap<>();
        for (String[] key : ATTRIBUTION) {
            if (params.containsKey(key[1])) {
                conversion.put(key[0], params.get(key[1]));
            }
        }
        // Only af_status is added; the SDK's conversion data also carries keys such as
        // is_first_launch, which this stub never sets.
        conversion.put("af_status", conversion.isEmpty() ? "Organic" : "Non-organic");
        return conversion;
    }
}
