// Stand-in for the add-time reporter; with no analytics service here, each event is logged.
package bunkhouse;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class AddTimeReport {
    private static final String TAG = "AddTime";
    /** Whether the current add-time request came from the video button. */
    public static boolean fromVideo = false;

    /** The remind dialog's add-time button was tapped. */
    public static void logRemindClick(Context context) {
        Log.i(TAG, "remind_click");
    }

    /** The remind dialog was shown. */
    public static void logRemindShow(Context context) {
        Log.i(TAG, "remind_show video=" + fromVideo);
    }

    /** An add-time request was sent. */
    public static void logRequest(Context context) {
        Log.i(TAG, "request video=" + fromVideo);
    }

    /** Time was granted. */
    public static void logGranted(Activity activity) {
        Log.i(TAG, "granted video=" + fromVideo);
    }

    /** The add-time box was shown on a connected screen. */
    public static void logBoxShow(Activity activity) {
        Log.i(TAG, "box_show");
    }
}
