// Stand-in for the VPN connection reporter (server picked, errors, success, VPN permission); with no
// analytics service here, each event is logged.
package bunkhouse;

import android.util.Log;

import com.github.shadowsocks.database.Profile;

import java.util.ArrayList;

public class ConnectReport {
    private static final String TAG = "ConnectReport";

    /** A server of the group was picked among the candidates. */
    public static void logServerPicked(String group, Profile profile, ArrayList<Profile> candidates) {
        Log.i(TAG, "pick group=" + group + " host=" + (profile == null ? null : profile.getHost())
                + " of " + (candidates == null ? 0 : candidates.size()));
    }

    /** The service stopped with an error message. */
    public static void logError(String message) {
        Log.i(TAG, "error " + message);
    }

    /** A user's connect succeeded. */
    public static void logSuccess() {
        Log.i(TAG, "success");
    }

    /** The user granted the VPN permission. */
    public static void logPermissionGranted(Profile profile) {
        Log.i(TAG, "permission granted");
    }

    /** The user refused the VPN permission. */
    public static void logPermissionRefused(Profile profile) {
        Log.i(TAG, "permission refused");
    }
}
