// Stand-in for the first-open reporter; with no analytics service here, the event is logged.
package calmerix;

import android.content.Context;
import android.util.Log;

public class FirstOpenReporter {
    /** The first Home open of the install (or of a lost record). */
    public static void report(Context context) {
        Log.i("FirstOpen", "home_first_open");
    }
}
