package calmerix;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the connection analytics events: there is no analytics service here, so each event
 * is logged.
 */
public class ConnectionEvents {
    private static final String TAG = "ConnectionEvents";

    /** A connect to the group's server was started from source ("home_connect", "home_reload"). */
    public static void reportConnect(Context context, String group, boolean vip, String host, String source) {
        Log.d(TAG, "connect group=" + group + ", vip=" + vip + ", host=" + host + ", source=" + source);
    }

    /** The connection failed (or carries no traffic). */
    public static void reportFailure(Context context, boolean vip, String host) {
        Log.d(TAG, "fail vip=" + vip + ", host=" + host);
    }

    /** The connection is up after a user's connect. */
    public static void reportSuccess(Context context, boolean vip, String host) {
        Log.d(TAG, "success vip=" + vip + ", host=" + host);
    }
}
