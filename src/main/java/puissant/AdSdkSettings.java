/*
 * Keeps the ad SDK's process-wide settings in static fields and starts the SDK. init records the
 * test flag, logs the app identity, then starts Mobile Ads through ConsentManager, which does so
 * at most once. requestConsent always completes later on the main thread with no error. The app id
 * given to setAppId is read back only through getPublisherId.
 */
package puissant;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import fentemex.AdCache;

/**
 * The ad SDK's settings and start-up, set by AppInitializer.initAds and read by the ad managers.
 */
public class AdSdkSettings {
    // Set: the stored cloud ad config is bypassed for the bundled one
    public static boolean bundledConfigOnly = false;
    // The AdChoices corner of native ads (1: top right)
    public static int adChoicesPlacement = 1;

    /**
     * Never null, because setAppId turns null into an empty string, so getPublisherId can call
     * indexOf without a check.
     */
    private static String appId = "";
    private static boolean fallbackEnabled = false;
    private static boolean testMode = false;

    /** The AdMob app id. */
    public static void setAppId(String admobAppId) {
        appId = admobAppId == null ? "" : admobAppId;
    }

    /** The publisher part of the app id, before the '~'. */
    public static String getPublisherId() {
        // For "abc~123" the tilde is at index 3 and "abc" is returned. An id without '~' is
        // returned whole.
        int tilde = appId.indexOf('~');
        return tilde < 0 ? appId : appId.substring(0, tilde);
    }

    /** Whether the fallback ads are shown. */
    public static void setFallbackEnabled(boolean enabled) {
        fallbackEnabled = enabled;
    }

    /**
     * Stays false until setFallbackEnabled(true) is called.
     */
    public static boolean isFallbackEnabled() {
        return fallbackEnabled;
    }

    /** Whether repeated clicks on a scene's ads block its interstitials. */
    public static void setFastClickLimitEnabled(boolean enabled) {
        // The flag is stored in AdCache's static field, not in this class, so AdCache sees the
        // value directly.
        AdCache.fastClickEnabled = enabled;
    }

    public static void setTestMode(boolean test) {
        testMode = test;
    }

    /** Starts the SDK for this app. */
    public static void init(Context context, String packageName, String versionName, int versionCode,
                               boolean test, String sdkKey, String attributionKey, int installCallRes) {
        // The test argument overwrites any earlier value from setTestMode.
        testMode = test;
        Log.i("ads", "ad SDK for " + packageName + " " + versionName + " (" + versionCode + ")"
                + (testMode ? ", test ads" : ""));
        // ConsentManager keeps the application context and starts the SDK only on its first call,
        // so calling init again does not restart it.
        tarragon.ConsentManager.INSTANCE.with(context).startMobileAds();
    }

    /**
     * Asks for the user's consent to personalised ads (GDPR). No consent form is served here, so
     * the request ends at once without a form and without error.
     */
    public static void requestConsent(Activity activity, Object debugSettings, tarragon.ConsentManager.ConsentListener listener) {
        // The listener is posted rather than called directly, so it runs later on the main thread
        // even when requestConsent is itself called there. The null error it receives means
        // success.
        new Handler(Looper.getMainLooper()).post(() -> listener.onConsentDone(null));
    }
}
