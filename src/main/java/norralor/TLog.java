/*
 * Provides leveled log helpers using tags with the "TRuntime." prefix. Each level method checks
 * Log.isLoggable for the prefixed tag and formats the message only when that level is enabled.
 * error performs only the level check. Tags are cut to 23 characters below Android O.
 */
package norralor;

import android.os.Build;
import android.util.Log;

public final class TLog {

    public static void warn(String tag, String fmt, Object arg) {
        if (Log.isLoggable(tag(tag), Log.WARN)) {
            String.format(fmt, arg);
        }
    }

    public static void info(String tag, String fmt, Object arg) {
        if (Log.isLoggable(tag(tag), Log.INFO)) {
            String.format(fmt, arg);
        }
    }

    public static void debug(String tag, String fmt, Object arg) {
        if (Log.isLoggable(tag(tag), Log.DEBUG)) {
            String.format(fmt, arg);
        }
    }

    public static void debugArgs(String tag, String fmt, Object...args) {
        if (Log.isLoggable(tag(tag), Log.DEBUG)) {
            String.format(fmt, args);
        }
    }

    public static void error(String tag, String fmt, Throwable t) {
        Log.isLoggable(tag(tag), Log.ERROR);
    }

    private static String tag(String tag) {
        // Log.isLoggable throws IllegalArgumentException for tags longer than 23 characters on
        // versions before O, so those versions get the trimmed tag.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.O) {
            return limitTag("TRuntime.", tag);
        } else {
            return "TRuntime." + tag;
        }
    }

    private static final int MAX_LOG_LENGTH = 23;

    // Before Android O, log tags are limited to 23 characters.
    private static String limitTag(String tagPrefix, String tag) {
        String realTag = tagPrefix + tag;
        // Example: "TRuntime." plus "NetworkManager" is exactly 23 characters and is kept whole.
        // One more character in the tag would be cut off.
        if (realTag.length() > MAX_LOG_LENGTH) {
            realTag = realTag.substring(0, MAX_LOG_LENGTH);
        }
        return realTag;
    }
}
