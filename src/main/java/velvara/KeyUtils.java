/*
 * Builds cache keys by joining a prefix and a suffix. Both built-in prefixes start with "sp", so
 * CacheImpl routes the keys they build to PrefsStore.
 */
package velvara;

import android.text.TextUtils;

import java.security.InvalidParameterException;

public class KeyUtils {

    public static String homePrefix = "sp_key_home_";
    public static String adPrefix = "sp_ad_";

    public static String join(String prefix, String suffix) {
        // A null or empty part throws. For example, join(adPrefix, "") fails, while join(adPrefix,
        // "x") gives "sp_ad_x".
        if (TextUtils.isEmpty(prefix) || TextUtils.isEmpty(suffix)) {
            throw new InvalidParameterException();
        }
        return prefix + suffix;
    }

}
