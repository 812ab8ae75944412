/*
 * Checks that an ad unit id belongs to the configured publisher. It cuts the id to the text before
 * its first slash and compares that with puissant.AdSdkSettings.getPublisherId(). When a publisher
 * id is set and the two differ, it throws.
 */
package lantero;

import android.text.TextUtils;

public class AdUnitValidator {

    /**
     * Returns the part before the first slash, so "a/b" gives "a". A string without a slash comes
     * back whole, and null or empty gives "".
     */
    private static String getPrefixBeforeSlash(String string) {
        if (TextUtils.isEmpty(string)) {
            return "";
        }
        String[] splits = string.split("/");
        if (splits.length > 0) {
            return splits[0];
        }
        return "";
    }

    public static boolean checkAdUnitId(String adUnitId) {
        // An unset publisher id skips the check. When one is set, a null or empty id becomes ""
        // and throws like any other mismatch.
        adUnitId = getPrefixBeforeSlash(adUnitId);
        //make sure that we won't use other app's ad unit id
        if (!TextUtils.isEmpty(puissant.AdSdkSettings.getPublisherId())) {
            if(adUnitId.equals(puissant.AdSdkSettings.getPublisherId())) {
                return true;
            } else {
                throw new IllegalStateException("Warn!!!! Illegal admob unit id, never to use!!!!!");
            }
        }

        return true;
    }

    /**
     * Same cut as the slash helper but at the first tilde: "x~y" gives "x".
     */
    public static String getPrefixBeforeTilde(String string) {
        if (TextUtils.isEmpty(string)) {
            return "";
        }
        String[] splits = string.split("~");
        if (splits.length > 0) {
            return splits[0];
        }
        return "";
    }
}
