/*
 * Static front for the cache. init builds one CacheManager, whose constructor creates the shared
 * CacheImpl store and initialises FileStore, and every static accessor then delegates to that
 * store. init must run before reads or writes do anything: until then puts and deletes return
 * false and reads return the caller's default. The typed getters route through getRaw and swap a
 * null result for the default.
 */
package welvalio;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * CacheManager class.
 */
public class CacheManager {
    /**
     * Shared by all callers. It stays null until the first init(Context) builds it, and until
     * then every accessor returns its default or false.
     */
    private static CacheBackend store;    //cache store
    private static CacheManager instance;

    private CacheManager(Context context) {
        // This check runs before the try, so a null context throws. Other setup failures are only
        // printed and leave store null.
        if (context == null) throw new IllegalStateException(" context is null");
        try {
            // Keeps an existing store in place, so values go through one CacheImpl even if the
            // constructor ran again.
            if (store == null) {
                CacheComponents components = new CacheComponents(context);
                store = new CacheImpl(components);

                // Runs after store is assigned, so if it throws, the failure is only printed and
                // store stays set.
                godlike.FileStore.init(context);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Decodes a Base64 packed value and deserializes it.
     */
    public static <T> T fromBase64(String packed, Class cls) {
        // Only CacheImpl can unpack Base64 values. Any other store gives null.
        if (store instanceof CacheImpl) {
            return ((CacheImpl) store).fromBase64(packed, cls);
        } else {
            return null;
        }
    }

    /**
     * 构建cache instance,全局只需调用一次
     */
    public static CacheManager init(Context context) {
        // Creates the instance once. The first context passed wins, and contexts passed later are
        // ignored.
        if (instance == null) {
            synchronized (CacheManager.class) {
                // The second check inside the lock stops two threads that both saw null from each
                // building an instance.
                if (instance == null)
                    instance = new CacheManager(context);
            }
        }
        return instance;
    }

    public static <T> boolean put(String key, @NonNull T value) {
        // Stores the value without encryption.
        return put(key, value, false);
    }

    public static <T> boolean put(String key, @NonNull T value, boolean encrypt) {
        if (store == null) return false;
        return store.put(key, value, encrypt);
    }

    /**
     * get boolean value. not null
     */
    public static boolean getBoolean(String key, boolean defValue) {
        Boolean res = getRaw(key, Boolean.class);
        // Unboxes only a non-null result, so a missing key can't throw here.
        return res == null ? defValue : res;
    }

    public static String getString(String key, @NonNull String defValue) {
        String res = getRaw(key, String.class);
        // Empty text and the literal text "null" both fall back to defValue.
        return (TextUtils.isEmpty(res) || "null".equals(res)) ? defValue : res;
    }

    public static long getLong(String key, @Nullable long defValue) {
        Long res = getRaw(key, Long.class);
        return res == null ? defValue : res;
    }

    public static int getInt(String key, @NonNull int defValue) {
        Integer res = getRaw(key, Integer.class);
        return res == null ? defValue : res;
    }

    private static <T> T getRaw(String key, Class cls) {
        // No store means null, which the typed getters turn into their defaults.
        return store == null ? null : store.get(key, cls);
    }

    public static <T> T get(String key, T defValue, Class cls) {
        // Unlike the typed getters, leaves the fallback to the store's getOrDefault, which also
        // returns defValue when a stored value fails to read.
        return store == null ? defValue : store.getOrDefault(key, defValue, cls);
    }

    public static boolean delete(String key) {
        // Returns false when no store exists.
        return store == null ? false : store.delete(key);
    }
}
