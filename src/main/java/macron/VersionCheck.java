/*
 * True on devices at API level 8 or newer.
 */
package macron;

import android.os.Build;

public class VersionCheck {

    public static boolean isSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO; // 8
    }
}
