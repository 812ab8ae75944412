package com.bribeza.networklibrary.common.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.util.Locale;
import java.util.regex.Pattern;

import kotlinx.coroutines.Dispatchers;

public class DeviceUtils {
    private static String advertisingId = "";

    /**
     * The country comes before the language, e.g. "US_en". An empty country gives "_en".
     */
    @NonNull
    public static String getLocaleString(@NonNull Context context) {
        Locale locale = getLocale(context);
        if (locale == null) {
            return "";
        }
        return locale.getCountry() + "_" + locale.getLanguage();
    }

    /**
     * The context is null-checked despite the annotation. The MCC is the first three characters of
     * the SIM operator; a shorter or missing operator gives "".
     */
    public static String getMcc(@NonNull Context context) {
        if (context == null) {
            return "";
        }
        String simOperator = getSimOperator(context);
        if (simOperator != null && simOperator.length() >= 3) {
            return simOperator.subSequence(0, 3).toString();
        }
        return "";
    }

    private static TelephonyManager getTelephonyManager(Context context) {
        if (context == null) {
            return null;
        }
        try {
            return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String getMnc(@NonNull Context context) {
        if (context == null) {
            return "";
        }
        String simOperator = getSimOperator(context);
        // Only characters 3 and 4 are taken: "310260" gives "26".
        if (simOperator != null && simOperator.length() >= 5) {
            return simOperator.subSequence(3, 5).toString();
        }
        return "";
    }

    @NonNull
    public static String getLanguage(@NonNull Context context) {
        Locale locale = getLocale(context);
        if (locale == null) {
            return "";
        }
        String language = locale.getLanguage();
        if(!TextUtils.isEmpty(language)) {
            return language;
        }
        return "";
    }

    @Nullable
    public static Locale getLocale(@NonNull Context context) {
        // From API 24 onward, the first entry of the configured locale list is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return context.getResources().getConfiguration().getLocales().get(0);
        } else {
            return context.getResources().getConfiguration().locale;
        }
    }

    public static void saveGaid(String gaid) {
        welvalio.CacheManager.put("sp_base_storage_common_gaid", gaid);
    }

    private static String getSimOperator(Context context) {
        if (context == null) {
            return null;
        } else {
            TelephonyManager manager = getTelephonyManager(context);
            if (manager == null) {
                return null;
            }
            String simOperator = manager.getSimOperator();
            return simOperator;
        }
    }

    public static String getSavedGaid() {
        return welvalio.CacheManager.getString("sp_base_storage_common_gaid", "");
    }

    @NonNull
    public static long currentTimeSeconds() {
        // Whole seconds, truncated: 1999 ms gives 1.
        long now = System.currentTimeMillis() / 1000L;
        return now;
    }

    /**
     * Returns "" until a background fetch has completed. Each call made while the value is still
     * empty starts another fetch.
     */
    public static String getAdvertisingId(Context mContext) {
        if (TextUtils.isEmpty(advertisingId)) {
            fetchAdvertisingId(mContext, null);
            return "";
        } else {
            return advertisingId;
        }
    }

    /**
     * The lookup goes through JavaKotlinUtils because AdvertisingIdClient blocks and cannot run on
     * the main thread. The callback runs on that worker thread and is skipped on failure.
     */
    public static void fetchAdvertisingId(final Context context, final ResultCallback<String> callback) {
        JavaKotlinUtils.yalung.yalung(new Runnable() {
            @Override
            public void run() {
                try {
                    AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(context);
                    advertisingId = info.getId();

                    // Only the first id fetched is persisted; later fetches update just the
                    // in-memory value.
                    if (TextUtils.isEmpty(getSavedGaid())) {
                        saveGaid(advertisingId);
                    }

                    if(callback != null) {
                        callback.onResult(advertisingId);
                    }
                } catch (Throwable r) {
                    r.printStackTrace();
                }
            }
        }, Dispatchers.getIO());
    }

    private static String getSerial() {
        String serial;
        try {
            serial = Build.SERIAL;
            if(TextUtils.isEmpty(serial)){
                return "";
            }
            return serial;
        } catch (Exception r) {
            r.printStackTrace();
        }
        return "";
    }

    /**
     * ANDROID_ID is preferred. Otherwise the serial is used with an "s" prefix so the two sources
     * never collide; "" is returned if neither is available.
     */
    public static String getDeviceId(@NonNull Context context) {
        if (context == null) {
            return "";
        }
        String androidId = getAndroidId(context);
        if (!TextUtils.isEmpty(androidId)) {
            return androidId;
        }
        String sn = getSerial();
        if (!TextUtils.isEmpty(sn)) {
            return "s" + sn;
        }
        return "";
    }

    private static boolean isValidAndroidId(String androidId) {
        if (TextUtils.isEmpty(androidId)) {
            return false;
        } else {
            // Accepts 1 to 32 hex digits in either case; anything else is treated as absent.
            boolean isValid = Pattern.matches("[a-f0-9A-F]{1,32}", androidId);
            return isValid;
        }
    }

    private static String getAndroidId(@NonNull Context context) {
        String androidId;
        try {
            androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            if(TextUtils.isEmpty(androidId)){
                return "";
            }
            if (isValidAndroidId(androidId)) {
                return androidId;
            }
            return "";
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
