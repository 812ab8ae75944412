/*
 * Shows a rewarded ad from one of two pools and reports whether the user earned the reward. show
 * passes the 4000 ms interval gate and the per-adId click limit, then plays from the common pool,
 * else from the extra pool, and otherwise only starts a preload. Each pool's show wrapper keeps
 * the shared static lastShowTime, rewardTime and rewardEarned. Through them the AdShowCallback
 * hears onShow(true) at reward time, or onShow(false) at close when no reward came. Load results
 * reach a single registered dispatcher, and closing an ad triggers preloadIfNeeded to refill a
 * pool.
 */
package fentemex;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.telsavio.handler.AdShowCallback;

import kentish.RewardedLoadListener;
import kentish.RewardedAdShowListener;

public class RewardedManager extends AdCache {
    // Receives the loaded ads forwarded from the preload listeners
    private static RewardedLoadListener dispatcher;

    /**
     * Uses this class's own lastShowTime, set when a video starts, so this interval is independent
     * of interstitial shows. Example: a video starting at 50000 blocks shows until 54000; at 53999
     * the difference is 3999 and show is rejected.
     */
    public static boolean isIntervalElapsed() {
        return System.currentTimeMillis() - lastShowTime >= 4000L;
    }

    /**
     * Only one dispatcher is held; a later call replaces the earlier one without notice.
     */
    public static void setDispatcher(@NonNull RewardedLoadListener dispatcher) {
        RewardedManager.dispatcher = dispatcher;
    }

    /**
     * While no dispatcher is set, loaded ads are not reported.
     */
    private static void dispatchToDispatcher(@NonNull Context context, cyrovel.Entry ad, String adName, int adId) {
        if (dispatcher == null) return;
        dispatcher.onAdLoaded(context, ad, adName, adId);
    }

    /**
     * Load failures are ignored here; only loaded ads are passed to the dispatcher.
     */
    private static kentish.AdLoadListener primaryListener = new kentish.AdLoadListener() {
        @Override
        public void onAdLoadFailed(@NonNull Context context, String adName, String adUnitId, int errorCode, String errorMessage, String errorDomain) { }

        @Override
        public void onAdLoaded(@NonNull Context context, cyrovel.Entry ad, String adName, int adId) {
            dispatchToDispatcher(context, ad, adName, adId);
        }
    };

    /**
     * Same as primaryListener, installed on ExtraRewardedPool by preloadSecondary.
     */
    private static kentish.AdLoadListener secondaryListener = new kentish.AdLoadListener() {
        @Override
        public void onAdLoadFailed(@NonNull Context context, String adName, String adUnitId, int errorCode, String errorMessage, String errorDomain) { }

        @Override
        public void onAdLoaded(@NonNull Context context, cyrovel.Entry ad, String adName, int adId) {
            dispatchToDispatcher(context, ad, adName, adId);
        }
    };

    // Time of the last rewarded ad show (ms)
    private static long lastShowTime = 0L;

    /**
     * Starting at 0 lets the first primary preload through.
     */
    private static long lastPrimaryLoadTime = 0L;

    /**
     * At most one request per window of more than 3000 ms: a call at 20000 runs, one at 23000 is
     * skipped (3000 <= 3000), and one at 23001 runs.
     */
    private static void preloadPrimary(@NonNull Context context) {
        long now = System.currentTimeMillis();
        if (now - lastPrimaryLoadTime <= 3000) {
            return;
        }
        lastPrimaryLoadTime = now;
        relater.CommonRewardedPool.getInstance().setListener(primaryListener);
        relater.CommonRewardedPool.getInstance().preload(context);
    }

    public static boolean isPrimaryReady(@NonNull Context context) {
        return relater.CommonRewardedPool.getInstance().hasFreshAd(context);
    }

    public static boolean isSecondaryReady(@NonNull Context context) {
        return relater.ExtraRewardedPool.getInstance().hasFreshAd(context);
    }

    /**
     * Tests the extra pool first, whereas show prefers the common pool; the boolean result is the
     * same either way.
     */
    public static boolean isAnyReady(@NonNull Context context) {
        return isSecondaryReady(context) || isPrimaryReady(context);
    }

    private static long lastSecondaryLoadTime = 0L;

    /**
     * Returns while cacheEnabled is false before the throttle timestamp is updated, so a call
     * skipped this way does not delay the next allowed preload.
     */
    private static void preloadSecondary(@NonNull Context context) {
        if (!cacheEnabled) {
            return;
        }
        long now = System.currentTimeMillis();
        if (now - lastSecondaryLoadTime <= 3000) {
            return;
        }
        lastSecondaryLoadTime = now;
        relater.ExtraRewardedPool.getInstance().setListener(secondaryListener);
        relater.ExtraRewardedPool.getInstance().preload(context);
    }

    /**
     * Set only in onRewarded, so an unrewarded close reports the time of the last earlier reward,
     * or 0 if none has happened yet.
     */
    private static long rewardTime = 0L;

    /**
     * Reset in onVideoStarted and read in onAdClosed to decide whether the close must report
     * onShow(false).
     */
    private static boolean rewardEarned = false;

    /**
     * Wraps the caller's listeners for ExtraRewardedPool; rewardListener receives the outcome,
     * while listener receives the raw events.
     */
    private static void showSecondary(@NonNull final Activity activity, final String adId, final AdShowCallback rewardListener, final RewardedAdShowListener listener) {
        relater.ExtraRewardedPool.getInstance().show(activity, adId, new RewardedAdShowListener() {
            @Override
            public void onVideoStarted(String adCacheId, String adPlatformType, String adUnitId) {
                lastShowTime = System.currentTimeMillis();
                // Clearing the flag here keeps a reward from an earlier ad from suppressing this
                // ad's onShow(false) at close.
                rewardEarned = false;
                if (listener != null) listener.onVideoStarted(adCacheId, adPlatformType, adUnitId);
            }

            @Override
            public void onRewarded(String adCacheId, String adPlatformType, String adUnitId) {
                rewardTime = System.currentTimeMillis();
                rewardEarned = true;
                AdCache.init(activity.getApplicationContext());
                // rewardEarned is true at this point, so this is the onShow(true, ...) call, and
                // onAdClosed will not send onShow(false) for this ad.
                if (rewardListener != null) rewardListener.onShow(rewardEarned, lastShowTime, rewardTime, activity);
                if (listener != null) listener.onRewarded(adCacheId, adPlatformType, adUnitId);
            }

            @Override
            public void onAdShown(String adCacheId, String adPlatformType, String adUnitId) {
                // Unlike the interstitial wrappers, a shown event sets no timestamp and calls no
                // recordShow; the interval runs from onVideoStarted instead.
                AdCache.markAdShowing(listener, adCacheId, adPlatformType, adUnitId, adId);
                AdCache.onAdShown(activity);
                if (listener != null) listener.onAdShown(adCacheId, adPlatformType, adUnitId);
            }

            @Override
            public void onAdClosed(String adCacheId, String adPlatformType, String adUnitId) {
                AdCache.clearAdShowing();
                AdCache.init(activity.getApplicationContext());
                if (listener != null) listener.onAdClosed(adCacheId, adPlatformType, adUnitId);
                // The refill starts after the caller's close callback and before any unrewarded
                // onShow(false).
                preloadIfNeeded(activity, adId);
                if (!rewardEarned && rewardListener != null) {
                    rewardListener.onShow(false, lastShowTime, rewardTime, activity);
                }
            }

            @Override
            public void onAdClicked(String adCacheId, String adPlatformType, String adUnitId) {
                AdCache.recordFastClick(adId);
                // The click reaches the caller as the four-argument listener.onAdClicked, with 0
                // as the last argument.
                if (listener != null) listener.onAdClicked(adCacheId, adPlatformType, adUnitId, 0);
            }
        });
    }

    /**
     * Over the click limit, no preload starts at all. Otherwise AdCache.isAdAllowed() picks the
     * source.
     */
    public static void preloadIfNeeded(@NonNull Context context, String adId) {
        if (AdCache.isFastClickBlocked(adId)) {
            return;
        }
        // Each branch has its own 3000 ms throttle, and the secondary branch also needs
        // cacheEnabled.
        if (AdCache.isAdAllowed()) {
            preloadPrimary(context);
        } else {
            preloadSecondary(context);
        }
    }

    /**
     * Same wrapper as showSecondary, for CommonRewardedPool.
     */
    private static void showPrimary(@NonNull final Activity activity, final String adId, final AdShowCallback rewardListener, final RewardedAdShowListener listener) {
        relater.CommonRewardedPool.getInstance().show(activity, adId, new RewardedAdShowListener() {
            @Override
            public void onVideoStarted(String adCacheId, String adPlatformType, String adUnitId) {
                lastShowTime = System.currentTimeMillis();
                rewardEarned = false;
                if (listener != null) listener.onVideoStarted(adCacheId, adPlatformType, adUnitId);
            }

            @Override
            public void onRewarded(String adCacheId, String adPlatformType, String adUnitId) {
                rewardTime = System.currentTimeMillis();
                rewardEarned = true;
                AdCache.init(activity.getApplicationContext());
                if (rewardListener != null) rewardListener.onShow(rewardEarned, lastShowTime, rewardTime, activity);
                if (listener != null) listener.onRewarded(adCacheId, adPlatformType, adUnitId);
            }

            @Override
            public void onAdShown(String adCacheId, String adPlatformType, String adUnitId) {
                AdCache.markAdShowing(listener, adCacheId, adPlatformType, adUnitId, adId);
                AdCache.onAdShown(activity);
                if (listener != null) listener.onAdShown(adCacheId, adPlatformType, adUnitId);
            }

            @Override
            public void onAdClosed(String adCacheId, String adPlatformType, String adUnitId) {
                AdCache.init(activity.getApplicationContext());
                AdCache.clearAdShowing();
                if (listener != null) listener.onAdClosed(adCacheId, adPlatformType, adUnitId);
                preloadIfNeeded(activity, adId);
                if (!rewardEarned && rewardListener != null) {
                    rewardListener.onShow(false, lastShowTime, rewardTime, activity);
                }
            }

            @Override
            public void onAdClicked(String adCacheId, String adPlatformType, String adUnitId) {
                AdCache.recordFastClick(adId);
                if (listener != null) listener.onAdClicked(adCacheId, adPlatformType, adUnitId, 0);
            }
        });
    }

    /**
     * No total show limit is checked here. Rejections are reported with 10001 or 10002, and
     * neither listener is called. When neither pool is ready the call only starts a preload, and
     * the listeners hear nothing.
     */
    public static void show(@NonNull Activity activity, String adId, final AdShowCallback rewardListener, final RewardedAdShowListener listener) {
        bralalin.AdShowEvents.reportShowRequest(activity.getApplicationContext(), adId, "rewarded");
        // Check minimum interval
        if (!isIntervalElapsed()) {
            bralalin.AdShowEvents.reportShowRejected(activity.getApplicationContext(), "rewarded", adId, "The interval has not expired", 10001);
            return;
        }
        // Check click limit for this ad id
        if (AdCache.isFastClickBlocked(adId)) {
            bralalin.AdShowEvents.reportShowRejected(activity.getApplicationContext(), "rewarded", adId, "Click over limit", 10002);
            return;
        }
        // Checked after the gates, so the request is still reported for a finishing activity, but
        // neither a show nor a preload is started from it, and no rejection event is sent.
        if (activity.isFinishing() || activity.isDestroyed()) return;
        if (isPrimaryReady(activity)) {
            showPrimary(activity, adId, rewardListener, listener);
        } else if (isSecondaryReady(activity)) {
            showSecondary(activity, adId, rewardListener, listener);
        } else {
            preloadIfNeeded(activity, adId);
        }
    }

    /**
     * Compares by reference, so a caller can clear only the dispatcher it registered and cannot
     * remove one that was set later.
     */
    public static void clearDispatcher(@NonNull RewardedLoadListener dispatcher) {
        if (RewardedManager.dispatcher == dispatcher) RewardedManager.dispatcher = null;
    }
}
