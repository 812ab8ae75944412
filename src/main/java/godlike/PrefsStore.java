/*
 * Keeps the cache's preference entries in the private yolo_cache file, looked up by name on every
 * call, so no init step is needed and the context passed in only locates the file.
 */
package godlike;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences store of the cache ("sp..." keys), in one private file.
 */
public class PrefsStore {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("yolo_cache", Context.MODE_PRIVATE);
    }

    /**
     * Reads the text stored under key, or null.
     */
    public static String get(Context context, String key) {
        return prefs(context).getString(key, null);
    }

    /**
     * Stores value under key.
     */
    public static boolean put(Context context, String key, String value) {
        // commit writes synchronously on the calling thread and returns whether the change was
        // stored, and that becomes this method's result.
        return prefs(context).edit().putString(key, value).commit();
    }

    /**
     * Deletes key.
     */
    public static boolean delete(Context context, String key) {
        return prefs(context).edit().remove(key).commit();
    }
}
