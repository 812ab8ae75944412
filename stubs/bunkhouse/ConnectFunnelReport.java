// Stand-in for the connect-funnel reporter; with no analytics service here, each event is logged.
package bunkhouse;

import android.content.Context;
import android.util.Log;

public class ConnectFunnelReport {
    /** A user's connect reached Connected. */
    public static void logConnected(Context context) {
        Log.i("ConnectFunnel", "connected");
    }

    /** Home was opened from source 3011. */
    public static void logOpenFromSource3011(Context context) {
        Log.i("ConnectFunnel", "open_from_3011");
    }
}
