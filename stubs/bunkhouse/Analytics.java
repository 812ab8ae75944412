// Stand-in for the app's screen-event reporter; with no analytics service here, each event is logged.
package bunkhouse;

import android.content.Context;
import android.util.Log;

public class Analytics {
    /** A screen event ("show", "accept", "privacy" of the welcome screen). */
    public static void logEvent(Context context, String event) {
        Log.i("Analytics", "welcome_" + event);
    }
}
