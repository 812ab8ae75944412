/*
 * Exercises the hot splash the Application registers: when a started screen goes to the background
 * and returns, HotSplashPageActivity is launched, waits HotSplashState.getWaitTime(), finishes,
 * and then the running-hint dialog or an interstitial ad page follows depending on ConnectState.
 * The second case shows an interstitial, lets its ad page take the foreground and then leave it,
 * and checks the listener hears a click and that returning to the ad brings no splash. setUp
 * resets two statics by reflection so each case starts with no started screens and no recent show,
 * then preloads the hot splash scene.
 */
package com.telsavio.handler.hotsplash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.belvodex.master.unblock.proxy.R;
import com.belvodex.vpn.screens.StaticPageActivity;
import com.google.android.gms.ads.AdActivity;
import com.telsavio.handler.ConnectState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import fentemex.InterstitialManager;

/**
 * The hot splash as the Application registers it: a screen of the app goes to the background and
 * comes back; and an ad click that takes the user out of the app.
 */
@RunWith(RobolectricTestRunner.class)
public class HotSplashTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<StaticPageActivity> screen;

    @Before
    public void setUp() throws Exception {
        // The tracker counts started screens in a static, which the other test leaves started.
        Object callbacks = field(AdLifecycleTracker.class, "lifecycleCallbacks").get(null);
        // Zeroing the count makes the first resume of the new screen a first start, so nothing is
        // launched before the test begins going to the background.
        field(callbacks.getClass(), "startedCount").setInt(callbacks, 0);
        // Shows are 5 s apart on the real clock, and the other test may have shown one just now.
        field(InterstitialManager.class, "lastShowTime").setLong(null, 0L);
        // setup() takes the screen through create, start and resume, the foreground state the
        // backgrounding below starts from.
        screen = Robolectric.buildActivity(StaticPageActivity.class).setup();
        ConnectState.setConnected(true);
        ConnectState.setRegionCode("US");
        // Loading the hot splash scene with connection and region just set lets the disconnected
        // round of the first test open an ad page; idling runs the load's main-thread callbacks.
        InterstitialManager.reload(screen.get(), "ad_scenes_hot_splash");
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reflection helper for private fields; callers pass null as the receiver for statics.
     */
    private static Field field(Class<?> type, String name) throws NoSuchFieldException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    /** The class name of the screen started last, or null. */
    private String started() {
        // Peeking first consumes nothing when no screen was started; otherwise
        // getNextStartedActivity removes the intent, so each launch is read once.
        Intent intent = shadowOf(app).peekNextStartedActivity();
        return intent == null ? null : shadowOf(app).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void comingBackShowsTheHotSplashThenTheRunningHintOrTheAd() {
        assertNull("not on the first start", started());
        // The same leave-and-return runs once connected and once disconnected; only what follows
        // the splash differs.
        for (boolean connected : new boolean[]{true, false}) {
            ConnectState.setConnected(connected);
            screen.pause().stop();
            screen.restart().resume();
            Intent page = shadowOf(app).getNextStartedActivity();
            assertEquals(HotSplashPageActivity.class.getName(), page.getComponent().getClassName());
            // Robolectric does not run a started intent by itself, so the splash page is built
            // from it here.
            ActivityController<HotSplashPageActivity> splash = Robolectric.buildActivity(HotSplashPageActivity.class, page).setup();
            long wait = HotSplashState.getWaitTime();
            // Half the wait must launch nothing; a further full wait, 1.5 times in all, must have
            // finished the splash. With a 2000 ms wait, nothing is started at 1000 ms and the
            // splash is finishing by 3000 ms.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(wait / 2));
            assertNull("before the configured wait", started());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(wait));
            assertTrue(splash.get().isFinishing());
            splash.pause().stop().destroy();
            if (connected) {
                assertEquals(VpnRunningHintDialogActivity.class.getName(), started());
                ActivityController<VpnRunningHintDialogActivity> hint = Robolectric.buildActivity(VpnRunningHintDialogActivity.class).setup();
                TextView msg = hint.get().findViewById(R.id.dialog_vpn_running_status_start_msg);
                // The text is the connected-state string formatted with the app name, so both the
                // layout and the argument passed are checked.
                assertEquals(app.getString(R.string.dialog_switch_msg_connected, app.getString(R.string.app_name_str)), msg.getText().toString());
                hint.pause().stop().destroy();
            } else {
                assertEquals(AdActivity.class.getName(), started());
            }
        }
    }

    @Test
    public void leavingTheAppFromAnAdReportsAClickToItsListener() {
        List<String> heard = new ArrayList<>();
        InterstitialManager.show(screen.get(), "ad_scenes_disconnect", new kentish.AdShowListener() {
            @Override
            public void onAdShown(String adCacheId, String adPlatformType, String adUnitId) {
                heard.add("shown");
            }

            @Override
            public void onAdClosed(String adCacheId, String adPlatformType, String adUnitId) {
                heard.add("closed");
            }

            @Override
            public void onAdClicked(String adCacheId, String adPlatformType, String adUnitId) {
                heard.add("clicked");
            }
        });
        // The screen pauses, the ad page is created and resumed, and only then does the screen
        // stop, so a started screen remains while the ad comes to the front.
        screen.pause();
        ActivityController<AdActivity> ad = Robolectric.buildActivity(AdActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        screen.stop();
        // Stopping the ad page with no other screen started is the user leaving from the ad, heard
        // by the listener as a click after the show.
        ad.pause().stop();
        assertEquals(List.of("shown", "clicked"), heard);
        // Returning to the ad page must not put a hot splash over it.
        ad.restart().resume();
        assertNull("no hot splash over the ad", started());
    }
}
