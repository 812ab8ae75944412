/*
 * Chooses and shows an interstitial ad from up to four pools and keeps those pools refilled. A
 * show request passes its gates in order and then takes the first ready source: the common pool,
 * then the extra pool, then the expired-ad pool, and for showOrFallback the full-native pool. The
 * gates are the total show limit (checked by show only), the 5000 ms interval since the last show,
 * and the per-adId click limit. Each source's show callbacks update the shared static
 * lastShowTime, the AdCache showing state and HotSplashState before forwarding to the caller's
 * listener. reload and refill start preloads, each throttled by its own timestamp, and load
 * results from the two main pools go through notifyFailed and notifyLoaded to pendingCallbacks.
 */
package fentemex;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.telsavio.handler.hotsplash.HotSplashState;

import java.util.Iterator;
import java.util.List;

import relater.FullNativePool;

import tarragon.ExpiredAdPool;

/**
 * cacheEnabled, read unqualified in preloadSecondary, is the static flag inherited from AdCache,
 * the same one RewardedManager reads.
 */
public class InterstitialManager extends AdCache {

    /**
     * Installed on FullNativePool by refill, so results of fallback preloads are dropped and never
     * reach pendingCallbacks.
     */
    private static kentish.AdLoadListener noOpListener = new kentish.AdLoadListener() {
        @Override
        public void onAdLoadFailed(@NonNull Context context, String adName, String adUnitId, int errorCode, String errorMessage, String errorDomain) {
            // no-op
        }

        @Override
        public void onAdLoaded(@NonNull Context context, cyrovel.Entry ad, String adName, int adId) {
            // no-op
        }
    };

    /**
     * Set on CommonInterstitialPool just before each primary preload; both outcomes are handed to
     * notifyFailed or notifyLoaded, which fan them out to pendingCallbacks.
     */
    private static kentish.AdLoadListener primaryListener = new kentish.AdLoadListener() {
        @Override
        public void onAdLoadFailed(@NonNull Context context, String adName, String adUnitId, int errorCode, String errorMessage, String errorDomain) {
            notifyFailed(context, adName, adUnitId, errorCode, errorMessage, errorDomain);
        }

        @Override
        public void onAdLoaded(@NonNull Context context, cyrovel.Entry ad, String adName, int adId) {
            notifyLoaded(context, ad, adName, adId);
        }
    };

    /**
     * Behaves like primaryListener, but it is a separate instance that preloadSecondary installs
     * on ExtraInterstitialPool.
     */
    private static kentish.AdLoadListener secondaryListener = new kentish.AdLoadListener() {
        @Override
        public void onAdLoadFailed(@NonNull Context context, String adName, String adUnitId, int errorCode, String errorMessage, String errorDomain) {
            notifyFailed(context, adName, adUnitId, errorCode, errorMessage, errorDomain);
        }

        @Override
        public void onAdLoaded(@NonNull Context context, cyrovel.Entry ad, String adName, int adId) {
            notifyLoaded(context, ad, adName, adId);
        }
    };

    // Callbacks waiting for the next load result; each one is notified once and removed
    private static List<kentish.AdLoadListener> pendingCallbacks;

    // Time of the last interstitial show (ms)
    private static long lastShowTime = 0L;

    /**
     * A fresh ad in CommonInterstitialPool; both show paths test this first after their gates, so
     * it wins whenever it is ready.
     */
    public static boolean isPrimaryReady(@NonNull Context context) {
        return relater.CommonInterstitialPool.getInstance().hasFreshAd(context);
    }

    /**
     * Any ad held by ExpiredAdPool counts here, with no freshness test; the show paths try it only
     * after both fresh pools.
     */
    public static boolean isTertiaryReady(@NonNull Context context) {
        return ExpiredAdPool.getInstance().hasAd(context);
    }

    /**
     * Tries the sources in the same order as the show paths and stops at the first hit. The last
     * check looks at FullNativePool without consulting isFallbackEnabled.
     */
    public static boolean isReady(@NonNull Context context) {
        if (isPrimaryReady(context)) return true;
        if (isSecondaryReady(context)) return true;
        if (isTertiaryReady(context)) return true;
        return FullNativePool.getInstance().hasFreshAd(context);
    }

    /**
     * Starts a primary preload at most once per throttle window. Example: a call at t=10000 runs
     * and stores 10000; a call at 12500 gives 2500 <= 3000 and returns; a call at 13001 gives 3001
     * and runs.
     */
    public static void preload(@NonNull Context context, String adId) {
        long now = System.currentTimeMillis();
        // The comparison is <=, so a call exactly 3000 ms after the last one is still skipped.
        if (now - lastPrimaryLoadTime <= 3000) {
            return;
        }
        lastPrimaryLoadTime = now;
        // The listener is installed before preload so that this load's results are routed through
        // primaryListener.
        relater.CommonInterstitialPool.getInstance().setListener(primaryListener);
        relater.CommonInterstitialPool.getInstance().preload(context);
    }

    /**
     * Starting at 0 lets the first preload through, because the current epoch time is far beyond
     * 3000 ms.
     */
    private static long lastPrimaryLoadTime = 0L;

    /**
     * Throttle timestamp for preloadSecondary, kept apart from the primary one so both pools can
     * be requested within the same 3000 ms.
     */
    private static long lastSecondaryLoadTime = 0L;

    public static boolean isSecondaryReady(@NonNull Context context) {
        return relater.ExtraInterstitialPool.getInstance().hasFreshAd(context);
    }

    /**
     * Shows from ExtraInterstitialPool and wraps the caller's listener; the wrapper runs the
     * shared bookkeeping before forwarding each event, and a null listener only skips the
     * forwarding.
     */
    private static void showSecondary(@NonNull final Activity activity, final String adId, final kentish.AdShowListener listener) {
        relater.ExtraInterstitialPool.getInstance().show(activity, adId, new kentish.AdShowListener() {
            @Override
            public void onAdShown(String adCacheId, String adPlatformType, String adUnitId) {
                // Stamping the time when the ad actually appears, not when show was requested,
                // makes the 5000 ms interval in isIntervalElapsed run from the visible show.
                lastShowTime = System.currentTimeMillis();
                AdCache.markAdShowing(listener, adCacheId, adPlatformType, adUnitId, adId);
                AdCache.onAdShown(activity);
                AdCache.recordShow();
                // Hot splash stays enabled from here until onAdClosed turns it off; setup receives
                // the same ids that the caller's listener gets.
                HotSplashState.setHotSplashEnabled(true);
                HotSplashState.setup(listener, adCacheId, adPlatformType, adUnitId, adId);
                if (listener != null) listener.onAdShown(adCacheId, adPlatformType, adUnitId);
            }

            @Override
            public void onAdClosed(String adCacheId, String adPlatformType, String adUnitId) {
                // On close the showing mark is cleared before AdCache.init runs, and hot splash is
                // turned off before the caller hears the close.
                AdCache.clearAdShowing();
                AdCache.init(activity);
                HotSplashState.setHotSplashEnabled(false);
                if (listener != null) listener.onAdClosed(adCacheId, adPlatformType, adUnitId);
            }

            @Override
            public void onAdClicked(String adCacheId, String adPlatformType, String adUnitId) {
                // The click is recorded under the caller's adId, the same key that show,
                // showOrFallback and reload later pass to isFastClickBlocked.
                AdCache.recordFastClick(adId);
                if (listener != null) listener.onAdClicked(adCacheId, adPlatformType, adUnitId);
            }
        });
    }

    /**
     * Works like show, but without the total show limit and with a fallback: a click-blocked adId
     * or a state where no pool is ready leads to showFallback. A reload follows only the tertiary
     * and no-ad cases, here with the activity as context, while primary and secondary shows start
     * none. An interval rejection returns without calling the listener.
     */
    public static void showOrFallback(@NonNull final Activity activity, final String adId, final kentish.AdShowListener listener) {
        // The request is reported before any gate, so every call yields one request event, plus a
        // rejection event with code 10001 or 10002 when a gate fails.
        bralalin.AdShowEvents.reportShowRequest(activity.getApplicationContext(), adId, "interstitial");
        // Step 0: check minimum interval
        if (!isIntervalElapsed()) {
            bralalin.AdShowEvents.reportShowRejected(activity.getApplicationContext(), "interstitial", adId, "The interval has not expired", 10001);
            return;
        }
        // Step 1: adId click check
        if (AdCache.isFastClickBlocked(adId)) {
            bralalin.AdShowEvents.reportShowRejected(activity.getApplicationContext(), "interstitial", adId, "Click over limit", 10002);
            // A blocked adId still gets the fallback ad if fallback is enabled, but no reload is
            // started.
            showFallback(activity, adId, listener);
            return;
        }
        // Step 2: Primary ready → show
        if (isPrimaryReady(activity)) {
            showPrimary(activity, adId, listener);
            return;
        }
        // Step 3: Secondary ready → show
        if (isSecondaryReady(activity)) {
            showSecondary(activity, adId, listener);
            return;
        }
        // Step 4: Tertiary ready → show
        if (isTertiaryReady(activity)) {
            showTertiary(activity, adId, listener);
            // After an expired ad is shown, reload requests new ads for the main pools and refills
            // the fallback.
            reload(activity, adId);
            return;
        }
        // Step 5: No ad ready → show fallback and trigger reload
        showFallback(activity, adId, listener);
        // The reload runs whether or not showFallback displayed anything.
        reload(activity, adId);
    }

    /**
     * Strict variant whose gates are the total show limit (10003), the interval (10001) and the
     * click limit (10002), checked in that order. When no pool is ready, nothing is shown, nothing
     * is reloaded and the listener is not called. Only the click-limit case falls through to
     * showFallback.
     */
    public static void show(@NonNull final Activity activity, final String adId, final kentish.AdShowListener listener) {
        bralalin.AdShowEvents.reportShowRequest(activity.getApplicationContext(), adId, "interstitial");
        // Check total show limit
        if (!AdCache.canShowAd()) {
            bralalin.AdShowEvents.reportShowRejected(activity.getApplicationContext(), "interstitial", adId, "Show over limit", 10003);
            return;
        }
        // Check minimum interval
        if (!isIntervalElapsed()) {
            bralalin.AdShowEvents.reportShowRejected(activity.getApplicationContext(), "interstitial", adId, "The interval has not expired", 10001);
            return;
        }
        // Check click limit for this ad id
        if (AdCache.isFastClickBlocked(adId)) {
            bralalin.AdShowEvents.reportShowRejected(activity.getApplicationContext(), "interstitial", adId, "Click over limit", 10002);
            showFallback(activity, adId, listener);
            return;
        }
        // Primary and secondary shows start no reload here; only the tertiary branch does, using
        // the application context.
        if (isPrimaryReady(activity)) {
            showPrimary(activity, adId, listener);
        } else if (isSecondaryReady(activity)) {
            showSecondary(activity, adId, listener);
        } else if (isTertiaryReady(activity)) {
            showTertiary(activity, adId, listener);
            reload(activity.getApplicationContext(), adId);
        }
    }

    /**
     * Same wrapper as showSecondary, applied to CommonInterstitialPool.
     */
    private static void showPrimary(@NonNull final Activity activity, final String adId, final kentish.AdShowListener listener) {
        relater.CommonInterstitialPool.getInstance().show(activity, adId, new kentish.AdShowListener() {
            @Override
            public void onAdShown(String adCacheId, String adPlatformType, String adUnitId) {
                lastShowTime = System.currentTimeMillis();
                AdCache.markAdShowing(listener, adCacheId, adPlatformType, adUnitId, adId);
                AdCache.onAdShown(activity);
                AdCache.recordShow();
                HotSplashState.setHotSplashEnabled(true);
                HotSplashState.setup(listener, adCacheId, adPlatformType, adUnitId, adId);
                if (listener != null) listener.onAdShown(adCacheId, adPlatformType, adUnitId);
            }

            @Override
            public void onAdClosed(String adCacheId, String adPlatformType, String adUnitId) {
                AdCache.clearAdShowing();
                AdCache.init(activity);
                HotSplashState.setHotSplashEnabled(false);
                if (listener != null) listener.onAdClosed(adCacheId, adPlatformType, adUnitId);
            }

            @Override
            public void onAdClicked(String adCacheId, String adPlatformType, String adUnitId) {
                AdCache.recordFastClick(adId);
                if (listener != null) listener.onAdClicked(adCacheId, adPlatformType, adUnitId);
            }
        });
    }

    /**
     * Same wrapper again, applied to ExpiredAdPool.
     */
    private static void showTertiary(@NonNull final Activity activity, final String adId, final kentish.AdShowListener listener) {
        ExpiredAdPool.getInstance().show(activity, adId, new kentish.AdShowListener() {
            @Override
            public void onAdShown(String adCacheId, String adPlatformType, String adUnitId) {
                lastShowTime = System.currentTimeMillis();
                AdCache.markAdShowing(listener, adCacheId, adPlatformType, adUnitId, adId);
                AdCache.onAdShown(activity);
                AdCache.recordShow();
                HotSplashState.setHotSplashEnabled(true);
                HotSplashState.setup(listener, adCacheId, adPlatformType, adUnitId, adId);
                if (listener != null) listener.onAdShown(adCacheId, adPlatformType, adUnitId);
            }

            @Override
            public void onAdClosed(String adCacheId, String adPlatformType, String adUnitId) {
                AdCache.clearAdShowing();
                AdCache.init(activity);
                HotSplashState.setHotSplashEnabled(false);
                if (listener != null) listener.onAdClosed(adCacheId, adPlatformType, adUnitId);
            }

            @Override
            public void onAdClicked(String adCacheId, String adPlatformType, String adUnitId) {
                AdCache.recordFastClick(adId);
                if (listener != null) listener.onAdClicked(adCacheId, adPlatformType, adUnitId);
            }
        });
    }

    /**
     * Unless puissant.AdSdkSettings.isFallbackEnabled() returns true, nothing is shown and the listener is
     * never called.
     */
    private static void showFallback(@NonNull final Activity activity, final String adId, final kentish.AdShowListener listener) {
        // With fallback disabled the request is dropped silently, and this includes the
        // click-blocked paths of show and showOrFallback.
        if (!puissant.AdSdkSettings.isFallbackEnabled()) {
            return;
        }
        FullNativePool.getInstance().show(activity, adId, new kentish.AdShowListener() {
            @Override
            public void onAdShown(String adCacheId, String adPlatformType, String adUnitId) {
                // Unlike the other three sources, a fallback show does not call
                // AdCache.recordShow().
                lastShowTime = System.currentTimeMillis();
                AdCache.markAdShowing(listener, adCacheId, adPlatformType, adUnitId, adId);
                AdCache.onAdShown(activity);
                HotSplashState.setHotSplashEnabled(true);
                HotSplashState.setup(listener, adCacheId, adPlatformType, adUnitId, adId);
                if (listener != null) listener.onAdShown(adCacheId, adPlatformType, adUnitId);
            }

            @Override
            public void onAdClosed(String adCacheId, String adPlatformType, String adUnitId) {
                AdCache.clearAdShowing();
                AdCache.init(activity);
                HotSplashState.setHotSplashEnabled(false);
                if (listener != null) listener.onAdClosed(adCacheId, adPlatformType, adUnitId);
            }

            @Override
            public void onAdClicked(String adCacheId, String adPlatformType, String adUnitId) {
                // Unlike the other sources, a fallback failure does not call AdCache.recordFastClick.
                if (listener != null) listener.onAdClicked(adCacheId, adPlatformType, adUnitId);
            }
        });
    }

    /**
     * When adId is over its click limit, only the fallback is refilled. Otherwise
     * AdCache.isAdAllowed() chooses a primary or a secondary preload, and the fallback is refilled in
     * both cases.
     */
    public static void reload(@NonNull Context context, String adId) {
        if (AdCache.isFastClickBlocked(adId)) {
            refill(context);
            return;
        }
        if (AdCache.isAdAllowed()) {
            // preload and preloadSecondary each apply their own 3000 ms throttle, and the
            // secondary one also requires cacheEnabled, so rapid reload calls start at most one
            // load per pool in that window.
            preload(context, adId);
        } else {
            preloadSecondary(context, adId);
        }
        refill(context);
    }

    /**
     * Refills FullNativePool only when fallback is enabled; with fallback off, reload reaches only
     * the main pools.
     */
    public static void refill(@NonNull Context context) {
        if (!puissant.AdSdkSettings.isFallbackEnabled()) {
            return;
        }
        // FullNativePool is never given primaryListener or secondaryListener, so fallback loads
        // never reach pendingCallbacks.
        FullNativePool.getInstance().preload(context);
        FullNativePool.getInstance().setListener(noOpListener);
    }

    /**
     * Shared gate for show and showOrFallback. Example: with lastShowTime 100000, a call at 104999
     * gives 4999 and returns false, while a call at 105000 returns true. Before any show
     * lastShowTime is 0, so the result is true.
     */
    public static boolean isIntervalElapsed() {
        return System.currentTimeMillis() - lastShowTime >= 5000L;
    }

    public static void preloadSecondary(@NonNull Context context, String adId) {
        // Secondary preloading runs only while the inherited cacheEnabled flag is set. Its 3000 ms
        // throttle is separate from the primary one.
        if (!cacheEnabled) {
            return;
        }
        long now = System.currentTimeMillis();
        // Same <= rule as preload: a call exactly 3000 ms after the last one is still skipped.
        if (now - lastSecondaryLoadTime <= 3000) {
            return;
        }
        lastSecondaryLoadTime = now;
        relater.ExtraInterstitialPool.getInstance().setListener(secondaryListener);
        relater.ExtraInterstitialPool.getInstance().preload(context);
    }

    /**
     * Each pending callback is notified once and then removed through the iterator, which avoids
     * ConcurrentModificationException. After one result the list is empty. A null list means
     * nothing happens. errorMessage and errorDomain are passed on as empty strings.
     */
    static void notifyFailed(Context context, String adName, String adUnitId, int errorCode, String errorMessage, String errorDomain) {
        if (pendingCallbacks != null && !pendingCallbacks.isEmpty()) {
            Iterator<kentish.AdLoadListener> iterator = pendingCallbacks.iterator();
            while (iterator.hasNext()) {
                kentish.AdLoadListener callback = iterator.next();
                callback.onAdLoadFailed(context, adName, adUnitId, errorCode, "", "");
                iterator.remove();
            }
        }
    }

    /**
     * Same notify-once-and-remove rule as notifyFailed, applied to loads.
     */
    static void notifyLoaded(Context context, cyrovel.Entry ad, String adName, int adId) {
        if (pendingCallbacks != null && !pendingCallbacks.isEmpty()) {
            Iterator<kentish.AdLoadListener> iterator = pendingCallbacks.iterator();
            while (iterator.hasNext()) {
                kentish.AdLoadListener callback = iterator.next();
                callback.onAdLoaded(context, ad, adName, adId);
                iterator.remove();
            }
        }
    }
}
