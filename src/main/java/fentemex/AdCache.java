/*
 * Keeps ad display state. isAdAllowed checks connectivity and region, and markAdShowing and
 * clearAdShowing set and reset the hot-splash state. It also caps ad shows per day and tracks
 * rapid clicks per screen position, all through CacheManager keys. recordShow and getShowCount
 * share one counter and a last-show timestamp. recordFastClick keeps per-position counters plus
 * one global timestamp, which isFastClickBlocked reads.
 */
package fentemex;

import android.content.Context;

import androidx.annotation.NonNull;

import com.telsavio.handler.ConnectState;
import com.telsavio.handler.hotsplash.HotSplashState;

import welvalio.CacheManager;

import lantero.DayUtils;

public class AdCache {

    public static boolean cacheEnabled = true;
    /**
     * While false, isFastClickBlocked returns false without touching stored counts.
     */
    public static boolean fastClickEnabled = false;

    public static void init(@NonNull Context context) {
    }

    public static void onAdShown(@NonNull Context context) {
    }

    /**
     * False when offline. Otherwise the region code from ConnectState.getRegionCode() is upper-cased before the
     * lookup, so entries in getCountryCodes() only match if they are upper case.
     */
    public static boolean isAdAllowed() {
        if (!isConnected()) return false;
        String regionCode = ConnectState.getRegionCode();
        return ConnectState.getCountryCodes().contains(regionCode.toUpperCase());
    }

    public static void clearAdShowing() {
        HotSplashState.setRunning(false);
        HotSplashState.clearPending();
    }

    public static void markAdShowing(kentish.AdShowListener listener, String adCacheId, String adPlatformType,
                                     String adUnitId, String adScenes) {
        HotSplashState.setRunning(true);
        HotSplashState.setup(listener, adCacheId, adPlatformType, adUnitId, adScenes);
    }

    public static boolean isConnected() {
        return ConnectState.isConnected();
    }

    public static boolean canShowAd() {
        // The cap is 50 per day; getShowCount zeroes the stored count first when the last show was
        // not today.
        return getShowCount() < 50;
    }

    public static void recordShow() {
        // The count is read through getShowCount before the timestamp is rewritten. If the last
        // show was yesterday with count 50, it is zeroed, then 1 is stored and the time becomes
        // now.
        CacheManager.put("sp_key_common_ad_cache_show_count", getShowCount() + 1);
        CacheManager.put("sp_key_common_ad_cache_last_show_time", System.currentTimeMillis());
    }

    public static int getShowCount() {
        // Whenever DayUtils.isToday returns false for the stored last-show time (0 if never
        // written), the count is zeroed before it is read.
        if (!DayUtils.isToday(CacheManager.getLong(
                "sp_key_common_ad_cache_last_show_time", 0L))) {
            CacheManager.put("sp_key_common_ad_cache_show_count", 0);
        }
        return CacheManager.getInt("sp_key_common_ad_cache_show_count", 0);
    }

    public static void recordFastClick(String position) {
        long now = System.currentTimeMillis();
        // This global timestamp has no position suffix; it is the one isFastClickBlocked checks.
        CacheManager.put("sp_key_common_ad_cache_fast_click_ts", now);
        int count = CacheManager.getInt(keyFor(position,
                "sp_key_common_ad_cache_fast_click_count"), 0);
        long lastClickTs = CacheManager.getLong(keyFor(position,
                "sp_key_common_ad_cache_fast_click_ts"), 0L);

        // On the first click for a position, the start time is seeded to now. The gap is then 0,
        // so the click is counted as 1.
        if (lastClickTs == 0L) {
            CacheManager.put(keyFor(position, "sp_key_common_ad_cache_fast_click_ts"), now);
            lastClickTs = now;
        }

        // The stored timestamp only moves on a gap, so the window runs from its start. For
        // example, clicks at 0, 400 and 900 ms give counts 1, 2 and 3. A click at 1500 ms then
        // resets the count to 0, because 3 is below 5, and moves the start to 1500. A count of 5
        // or more survives the gap.
        if (now - lastClickTs > 1000) {
            if (count < 5) {
                CacheManager.put(keyFor(position, "sp_key_common_ad_cache_fast_click_count"), 0);
            }
            CacheManager.put(keyFor(position, "sp_key_common_ad_cache_fast_click_ts"), now);
        } else {
            count += 1;
            CacheManager.put(keyFor(position, "sp_key_common_ad_cache_fast_click_count"), count);
        }
    }

    private static String keyFor(String position, String key) {
        return key + "_" + position;
    }

    public static boolean isFastClickBlocked(String screenName) {
        if (!fastClickEnabled) return false;

        String countKey = keyFor(screenName, "sp_key_common_ad_cache_fast_click_count");
        long lastClickTs = CacheManager.getLong(
                "sp_key_common_ad_cache_fast_click_ts", 0L);
        // This blocks at 10 or more clicks while the global timestamp is unset or from today.
        // Otherwise it zeroes this screen's count, restarts its window and allows the click.
        if (lastClickTs == 0L || DayUtils.isToday(lastClickTs)) {
            return CacheManager.getInt(countKey, 0) >= 10;
        } else {
            CacheManager.put(countKey, 0);
            CacheManager.put(keyFor(screenName, "sp_key_common_ad_cache_fast_click_ts"),
                    System.currentTimeMillis());
            return false;
        }
    }
}
