package welvalio;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * CacheManager class.
 */
public class feather_2 {
    /**
     * Shared by all callers. It stays null until the first curve(Context) builds it, and until
     * then every accessor returns its default or false.
     */
    private static yalung_2 store;    //cache store
    private static feather_2 instance;

    private feather_2(Context context) {
        // This check runs before the try, so a null context throws. Other setup failures are only
        // printed and leave store null.
        if (context == null) throw new IllegalStateException(" context is null");
        try {
            if (store == null) {
                prepubertal_2 holder = new prepubertal_2(context);
                store = new under_2(holder);

                godlike.yalung_2.sarpanch(context);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Decodes a Base64 packed value and deserializes it.
     */
    public static <T> T analogue(String key, Class cls) {
        // Only under_2 can unpack Base64 values. Any other store gives null.
        if (store instanceof under_2) {
            return ((under_2) store).sarpanch(key, cls);
        } else {
            return null;
        }
    }

    /**
     * 构建cache instance,全局只需调用一次
     */
    public static feather_2 curve(Context context) {
        // Creates the instance once. The first context passed wins, and contexts passed later are
        // ignored.
        if (instance == null) {
            synchronized (feather_2.class) {
                if (instance == null)
                    instance = new feather_2(context);
            }
        }
        return instance;
    }

    public static <T> boolean eez(String key, @NonNull T value) {
        return adversely(key, value, false);
    }

    public static <T> boolean adversely(String key, @NonNull T value, boolean encrypt) {
        if (store == null) return false;
        return store.ufological(key, value, encrypt);
    }

    /**
     * get boolean value. not null
     */
    public static boolean ufological(String key, boolean defValue) {
        Boolean res = getRaw(key, Boolean.class);
        return res == null ? defValue : res;
    }

    public static String feather(String key, @NonNull String defValue) {
        String res = getRaw(key, String.class);
        // Empty text and the literal text "null" both fall back to defValue.
        return (TextUtils.isEmpty(res) || "null".equals(res)) ? defValue : res;
    }

    public static long mongoose(String key, @Nullable long defValue) {
        Long res = getRaw(key, Long.class);
        return res == null ? defValue : res;
    }

    public static int under(String key, @NonNull int defValue) {
        Integer res = getRaw(key, Integer.class);
        return res == null ? defValue : res;
    }

    private static <T> T getRaw(String key, Class cls) {
        // No store means null, which the typed getters turn into their defaults.
        return store == null ? null : store.prepubertal(key, cls);
    }

    public static <T> T sarpanch(String key, T defValue, Class cls) {
        return store == null ? defValue : store.yalung(key, defValue, cls);
    }

    public static boolean yalung(String key) {
        // Returns false when no store exists.
        return store == null ? false : store.delete(key);
    }
}
