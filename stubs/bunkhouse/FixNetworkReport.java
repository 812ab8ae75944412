// Stand-in for the fix-network reporter; with no analytics service here, the event is logged.
package bunkhouse;

import android.content.Context;
import android.util.Log;

public class ufological {
    /** The user tapped "fix network". */
    public static void yalung(Context context) {
        Log.i("FixNetwork", "click");
    }
}
