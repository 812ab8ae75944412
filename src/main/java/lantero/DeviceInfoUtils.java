package lantero;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.util.Locale;

public class DeviceInfoUtils {
    /**
     * Cached ad ID, empty until a background fetch succeeds.
     */
    private static String advertisingId = "";

    private static String getSimOperator(Context context) {
        if (context == null) {
            return null;
        }
        TelephonyManager tm = getTelephonyManager(context);
        if (tm == null) {
            return null;
        }
        return tm.getSimOperator();
    }

    private static TelephonyManager getTelephonyManager(Context context) {
        if (context == null) {
            return null;
        }
        TelephonyManager tm = null;
        try {
            tm =
                    (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return tm;
    }

    public static void fetchAdvertisingId(final Context context, final abridgement.prepubertal_2<String> callback) {
        // Runs on a pool thread because the ID lookup blocks. On failure the cache is unchanged
        // and no callback runs.
        ThreadPools.getTelsavioExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    String adId = AdvertisingIdClient.getAdvertisingIdInfo(context).getId();

                    advertisingId = adId;
                    if(callback != null) {
                        callback.yalung(new String[]{adId});
                    }

                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @NonNull
    public static String getCountryLanguage(@NonNull Context context) {
        Locale locale = getLocale(context);
        if (locale == null) {
            return "";
        } else {
            // Country first, then language, e.g. "US_en". Empty when there is no locale.
            return locale.getCountry() + "_" + locale.getLanguage();
        }
    }

    public static String getMnc(@NonNull Context context) {
        if (context == null) {
            return "";
        }
        String adMnc = "";
        String simOperator = getSimOperator(context);
        // The SIM operator is MCC then MNC: "46001" gives "01".
        if (simOperator != null && simOperator.length() >= 5) {
            adMnc = simOperator.substring(3, 5);
        }

        return adMnc;
    }

    @Nullable
    public static Locale getLocale(@NonNull Context context) {
        // From N on, the first entry of the locale list; before that, the single locale field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return context.getResources().getConfiguration().getLocales().get(0);
        } else{
            return context.getResources().getConfiguration().locale;
        }
    }

    public static String getAdvertisingId(Context context) {
        final String currentId = advertisingId;
        // The first call returns empty and starts a fetch. Every call before that fetch finishes
        // starts another.
        if(TextUtils.isEmpty(currentId)) {
            fetchAdvertisingId(context, null);
            return "";
        }
        return currentId;
    }

    public static String getMcc(@NonNull Context context) {
        if (context == null) {
            return "";
        }
        String adMcc = "";
        String simOperator = getSimOperator(context);

        // "46001" gives "460"; shorter strings give empty.
        if (simOperator != null && simOperator.length() >= 3) {
            adMcc = simOperator.substring(0, 3);
        }
        return adMcc;
    }
}
