/*
 * Shared static state for the hot-splash flow: the configured wait, whether a run is active and
 * whether its splash was shown, and the pending ad listener with the ad ids it reports. setup
 * stores the listener and ids before an ad shows, AdLifecycleTracker reads them when the app goes
 * to background during the ad, and setRunning starts or ends a run and clears the shown flag.
 */
package com.telsavio.handler.hotsplash;

import kentish.AdShowListener;

import welvalio.CacheManager;

public class HotSplashState {

    /**
     * 0 means unset; the splash page then uses its own 4000 ms default.
     */
    private static long waitTimeMs = 0;

    public static void setWaitTime(long timeMs) {
        waitTimeMs = timeMs;
    }

    public static long getWaitTime() {
        return waitTimeMs;
    }

    private static boolean running = false;
    private static long runningSinceMs = 0;
    public static boolean hotSplashShown = false;

    public static void setRunning(boolean running) {
        HotSplashState.running = running;
        if (running) {
            runningSinceMs = System.currentTimeMillis();
        } else {
            runningSinceMs = 0;
        }
        // Both starting and ending a run clear the shown flag, so each run can mark it at most
        // once.
        hotSplashShown = false;
    }

    public static void markHotSplashShown() {
        hotSplashShown = true;
    }

    private static boolean hotSplashEnabled = false;

    public static void setHotSplashEnabled(boolean enabled) {
        hotSplashEnabled = enabled;
    }

    private static AdShowListener pending = null;

    public static void setup(AdShowListener pending,
                             String adCacheId,
                             String adPlatformType,
                             String adUnitId,
                             String adScenes) {
        // The bean is created once and reused. Later setup calls only replace its ids.
        if (adClickBean == null)
            adClickBean = new tallarex.AdClickBean();
        adClickBean.setAdCacheId(adCacheId);
        adClickBean.setAdPlatformType(adPlatformType);
        adClickBean.setAdUnitId(adUnitId);
        adClickBean.setAdScenes(adScenes);
        HotSplashState.pending = pending;
    }

    public static AdShowListener getPending() {
        return pending;
    }

    /**
     * After clearing, the tracker still marks the splash shown but skips the click report.
     */
    public static void clearPending() {
        pending = null;
    }

    private static tallarex.AdClickBean adClickBean;

    public static boolean isRunning() {
        return running;
    }

    public static void recordLeaveAppTime() {
        // Stores the current epoch time in milliseconds under this key through CacheManager.
        CacheManager.put("sp_key_app_leave_app_timestamp", System.currentTimeMillis());
    }

    public static tallarex.AdClickBean getAdClickBean() {
        // Before the first setup a new empty bean is returned on each call and not kept, so values
        // set on it are lost.
        if (adClickBean == null) {
            return new tallarex.AdClickBean();
        }
        return adClickBean;
    }
}
