/*
 * A static entry point to the cache. init builds a CacheImpl from CacheComponents and sets up
 * FileStore. The put and get helpers forward to that backend, and the typed getters fall back to
 * the caller's default when nothing usable is stored.
 */
package velvara;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CacheFacade {
    /**
     * This stays null until init builds the backend. Until then writes return false and reads
     * return the given default.
     */
    private static CacheBackend backend;

    public static <T> boolean putValue(String key, @NonNull T value, boolean encrypt) {
        if (backend == null) {
            return false;
        }
        return backend.put(key, value, encrypt);
    }

    public static <T> boolean putValue(String key, @NonNull T value) {
        return CacheFacade.putValue(key, value, false);
    }

    public static void init(Context context) {
        try {
            // The backend is assigned before FileStore.init runs, so it stays set if only that
            // step throws. Any error is printed rather than thrown.
            CacheComponents cacheComponents = new CacheComponents(context);
            backend = new CacheImpl(cacheComponents);
            godlike.FileStore.init(context);
        }
        catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static <T> T getValue(String key, T defaultValue, Class cls) {
        if (backend == null) {
            return defaultValue;
        }
        return backend.getOrDefault(key, defaultValue, cls);
    }

    public static long getLong(String key, @Nullable long defaultValue) {
        // A missing or unreadable value gives defaultValue; otherwise the stored Long is unboxed.
        Long value = CacheFacade.getObject(key, Long.class);
        if (value == null) {
            return defaultValue;
        }
        return value;
    }

    public static int getInt(String key, @NonNull int defaultValue) {
        Integer value = CacheFacade.getObject(key, Integer.class);
        if (value == null) {
            return defaultValue;
        }
        return value;
    }

    public static String getString(String key, @NonNull String defaultValue) {
        String value = CacheFacade.getObject(key, String.class);
        // The literal text "null" counts as missing, just as an empty string does.
        if (TextUtils.isEmpty(value) || "null".equals(value)) {
            return defaultValue;
        }
        return value;
    }

    private static <T> T getObject(String key, Class cls) {
        if (backend == null) {
            return null;
        }
        return backend.get(key, cls);
    }

}
