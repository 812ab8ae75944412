// Stand-in for the daily-use reporter (connects, day index since the first open); with no analytics
// service here, each event is logged.
package bunkhouse;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class DailyReport {
    /** A connection of a release build is up. */
    public static void logConnected(Activity activity) {
        Log.i("DailyReport", "connected");
    }

    /** Home was opened on the given day since the first open (1 = that day). */
    public static void logHomeOpen(Context context, int dayIndex) {
        Log.i("DailyReport", "home_open day=" + dayIndex);
    }
}
