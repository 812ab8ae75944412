// Stand-in for the fix-network reporter; with no analytics service here, the event is logged.
package bunkhouse;

import android.content.Context;
import android.util.Log;

public class FixNetworkReport {
    /** The user tapped "fix network". */
    public static void logClick(Context context) {
        Log.i("FixNetwork", "click");
    }
}
