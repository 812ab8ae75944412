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
public class yalung_2 {
    // Set: the stored cloud ad config is bypassed for the bundled one
    public static boolean prepubertal = false;
    // The AdChoices corner of native ads (1: top right)
    public static int under = 1;

    private static String appId = "";
    private static boolean fallbackEnabled = false;
    private static boolean testMode = false;

    /** The AdMob app id. */
    public static void teutophobe(String admobAppId) {
        appId = admobAppId == null ? "" : admobAppId;
    }

    /** The publisher part of the app id, before the '~'. */
    public static String prepubertal() {
        int tilde = appId.indexOf('~');
        return tilde < 0 ? appId : appId.substring(0, tilde);
    }

    /** Whether the fallback ads are shown. */
    public static void sarpanch(boolean enabled) {
        fallbackEnabled = enabled;
    }

    public static boolean adversely() {
        return fallbackEnabled;
    }

    /** Whether repeated clicks on a scene's ads block its interstitials. */
    public static void under(boolean enabled) {
        AdCache.fastClickEnabled = enabled;
    }

    public static void sandburg(boolean test) {
        testMode = test;
    }

    /** Starts the SDK for this app. */
    public static void feather(Context context, String packageName, String versionName, int versionCode,
                               boolean test, String sdkKey, String attributionKey, int installCallRes) {
        testMode = test;
        Log.i("ads", "ad SDK for " + packageName + " " + versionName + " (" + versionCode + ")"
                + (testMode ? ", test ads" : ""));
        tarragon.mongoose_2.prepubertal.yalung(context).eez();
    }

    /**
     * Asks for the user's consent to personalised ads (GDPR). No consent form is served here, so
     * the request ends at once without a form and without error.
     */
    public static void curve(Activity activity, Object debugSettings, tarragon.mongoose_2.prepubertal_2 listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.yalung(null));
    }
}
