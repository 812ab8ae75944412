/*
 * Checks whether a package is installed by asking PackageManager for its info; a null context or
 * an empty name gives false.
 */
package lantero;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

public class PackageUtils {
    public static boolean isPackageInstalled(Context context, String packageName) {
        boolean isInstalled = false;
        if (context == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(packageName, 0);
            if (pi != null) {
                isInstalled = true;
            }
        } catch (PackageManager.NameNotFoundException e) {
        }
        // A NameNotFoundException, which PackageManager throws for unknown packages, leaves the
        // result false.
        return isInstalled;
    }
}
