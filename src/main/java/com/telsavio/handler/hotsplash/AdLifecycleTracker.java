/*
 * Tracks when the whole app goes to foreground or background by counting started activities
 * through one lifecycle callback registered on the Application. The start that takes the count
 * from 0 to 1 calls the listener's onStarted, and the stop that brings it back to 0 calls
 * onStopped. If the app goes to background while the last started activity was the Mobile Ads
 * AdActivity, the hot-splash flow is running and no splash has been shown yet, it marks the splash
 * shown and reports a click to the pending listener in HotSplashState.
 */
package com.telsavio.handler.hotsplash;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.google.android.gms.ads.AdActivity;

public class AdLifecycleTracker {

    public interface Listener {
        void onStarted(Activity activity);

        void onStopped();
    }

    private static Listener listener;

    private static boolean adShowing = false;

    /**
     * True only when a hot-splash run is active, the most recently started activity was an
     * AdActivity, and no splash has been marked shown in this run.
     */
    private static boolean shouldNotify() {
        if (!HotSplashState.isRunning()) {
            return false;
        }
        if (!adShowing) {
            return false;
        }
        return !HotSplashState.hotSplashShown;
    }

    private static Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        // Activities between onStart and onStop; 0 means the app is in background.
        private int startedCount = 0;

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        }

        @Override
        public void onActivityStarted(Activity activity) {
            startedCount++;
            // A stop from 1 to 0 followed by a start from 0 to 1 fires onStarted exactly once, for
            // the activity that came to front.
            if (startedCount == 1) {
                if (listener != null) {
                    listener.onStarted(activity);
                }
            }
            // Only the latest started activity decides the flag, so an ad followed by any other
            // activity clears it.
            if (activity instanceof AdActivity) {
                adShowing = true;
            } else {
                adShowing = false;
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            startedCount--;
            if (startedCount == 0) {
                if (shouldNotify()) {
                    // Marking shown before the report keeps a second background in the same run
                    // from reporting again; getAdClickBean gives an empty bean if setup never ran.
                    tallarex.AdClickBean adClickBean = HotSplashState.getAdClickBean();
                    HotSplashState.markHotSplashShown();

                    if (HotSplashState.getPending() != null) {
                        HotSplashState.getPending()
                                .onAdClicked(adClickBean.getAdCacheId(), adClickBean.getAdPlatformType(), adClickBean.getAdUnitId(),
                                0);
                    }
                }
                if (listener != null) {
                    listener.onStopped();
                }
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }
    };

    /**
     * Meant to be called once: each call adds the same callback object again, and every copy would
     * change the shared count.
     */
    public static void register(Application application, Listener lis) {
        listener = lis;
        application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }
}
