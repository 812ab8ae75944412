/*
 * Offers four log levels with one shape: a tag and a message, plus a throwable for error. Each
 * returns without output whatever it is given, so null or empty strings are fine.
 */
package lantero;

import android.text.TextUtils;

public class LogUtils {

    // Messages are checked but not written anywhere.
    public static void debug(String tag, String msg) {
        if (!TextUtils.isEmpty(tag)) {
            TextUtils.isEmpty(msg);
        }
    }

    public static void info(String tag, String msg) {
        if (!TextUtils.isEmpty(tag)) {
            TextUtils.isEmpty(msg);
        }
    }

    public static void error(String tag, String msg, Throwable throwable) {
        if (!TextUtils.isEmpty(tag)) {
            TextUtils.isEmpty(msg);
        }
    }

    public static void warn(String tag, String msg) {
        if (!TextUtils.isEmpty(tag)) {
            TextUtils.isEmpty(msg);
        }
    }
}
