// Stand-in for the AppsFlyer SDK's AppsFlyerLib (install attribution). There is no attribution server here, so once
// started it tells the conversion listener, on the main looper, that no conversion data could be had.
package com.appsflyer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

public class AppsFlyerLib {
    private static final String TAG = "AppsFlyer";
    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();

    private String devKey;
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

    public AppsFlyerLib init(String devKey, AppsFlyerConversionListener listener, Context context) {
        this.devKey = devKey;
        conversionListener = listener;
        return this;
    }

    public void start(Context context) {
        AppsFlyerConversionListener listener = conversionListener;
        String error = TextUtils.isEmpty(devKey) ? "dev key is missing" : "no attribution server to ask";
        if (debugLog) {
            Log.d(TAG, "start: " + error);
        }
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onConversionDataFail(error));
        }
    }
}
