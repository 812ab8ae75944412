/*
 * The first getUrl call passes one warning to LogHelper, guarded by the warned flag. The check
 * returns false each time, so getUrl returns null.
 */
package storekeeper;

import java.net.URL;

public class BugfenderSdk {

    private static final String TAG = "Bugfender";

    private static boolean warned = false;

    public static URL getUrl(String deviceId, String sessionId) {
        if (warnIfNotInitialized()) {
            throw new NullPointerException();
        }
        return null;
    }

    private static boolean warnIfNotInitialized() {
        if (!warned) {
            warned = true;
            LogHelper.log(TAG, "WARNING: Bugfender SDK is not initialized. You should call first to the method Bugfender.init()");
        }
        return false;
    }
}
