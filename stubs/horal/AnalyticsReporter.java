// Stand-in for the app's analytics reporter, whose events go to an analytics service that is not
// served here: each event is written to the log.
package horal;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.bribeza.base.installl.bean.InstallInfoBean;

public class AnalyticsReporter {
    private static final String TAG = "Analytics";

    /** The app's first launch. */
    public static void logFirstOpen(Context context) {
        Log.i(TAG, "first_open");
    }

    /** The install's attribution. */
    public static void logInstallInfo(Context context, InstallInfoBean bean) {
        Log.i(TAG, "install_info utm_source=" + bean.getUtmSource() + " info_source=" + bean.getInfoSource());
    }

    /** An event with its parameters. */
    public static void logEvent(Context context, String event, Bundle params) {
        Log.i(TAG, event + " " + params);
    }

    /** The user id that later events carry. */
    public static void setUserId(Context context, String uid) {
        Log.i(TAG, "user_id " + uid);
    }
}
