// Stand-in for the add-time reporter; with no analytics service here, each event is logged.
package bunkhouse;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class sarpanch_2 {
    private static final String TAG = "AddTime";
    /** Whether the current add-time request came from the video button. */
    public static boolean yalung = false;

    /** The remind dialog's add-time button was tapped. */
    public static void yalung(Context context) {
        Log.i(TAG, "remind_click");
    }

    /** The remind dialog was shown. */
    public static void feather(Context context) {
        Log.i(TAG, "remind_show video=" + yalung);
    }

    /** An add-time request was sent. */
    public static void prepubertal(Context context) {
        Log.i(TAG, "request video=" + yalung);
    }

    /** Time was granted. */
    public static void ufological(Activity activity) {
        Log.i(TAG, "granted video=" + yalung);
    }

    /** The add-time box was shown on a connected screen. */
    public static void mongoose(Activity activity) {
        Log.i(TAG, "box_show");
    }
}
