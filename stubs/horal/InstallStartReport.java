// Stand-in for the app's analytics reporter (see AnalyticsReporter): marks that the install attribution
// is being read, in the log.
package horal;

import android.util.Log;

public class InstallStartReport {

    public static void logInstallInfoStart() {
        Log.i("Analytics", "install_info_start");
    }
}
