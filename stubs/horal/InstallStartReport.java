// Stand-in for the app's analytics reporter (see sarpanch_2): marks that the install attribution
// is being read, in the log.
package horal;

import android.util.Log;

public class ufological {

    public static void under() {
        Log.i("Analytics", "install_info_start");
    }
}
