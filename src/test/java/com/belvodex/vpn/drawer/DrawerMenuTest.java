/*
 * Drives Home's drawer menu, the proxy-apps screen and the rate dialog through real activities.
 * Every test starts with HomeTestSupport.startApp and ends by stopping the engine and saving
 * "route all apps" again, because both states are static or persisted and shared with later tests.
 * The drawer test taps the six rows in order and checks the activity or dialog each one opened.
 * The proxy test saves a choice of apps, then connects and reads the choice back from the current
 * profile. The rate test checks where two star ratings lead and that a tap followed at once by a
 * lifecycle change does not crash.
 */
package com.belvodex.vpn.drawer;

import static com.belvodex.vpn.HomeTestSupport.idle;
import static com.belvodex.vpn.HomeTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.belvodex.master.unblock.proxy.R;
import com.belvodex.vpn.HomeTestSupport;
import com.belvodex.vpn.HomeActivity;
import com.belvodex.vpn.ServerConnector;
import com.belvodex.vpn.common.appproxy.ProxyAppsActivity;
import com.belvodex.vpn.common.appproxy.AppProxySettings;
import com.belvodex.vpn.common.cloud.CloudServerConfig;
import com.belvodex.vpn.common.more.AboutActivity;
import com.belvodex.vpn.common.more.faq.FAQActivity;
import com.belvodex.vpn.common.more.feedback.FeedbackActivity;
import com.belvodex.vpn.tool.RateDialogFragment;
import com.bribeza.base.auth.BaseAuthManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;



/**
 * The drawer menu of Home and its screens, through the running app.
 */
@RunWith(RobolectricTestRunner.class)
public class DrawerMenuTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        HomeTestSupport.startApp();
    }

    @After
    public void tearDown() throws Exception {
        // Also lets the latency tests end and leaves the engine Idle for the next test.
        HomeTestSupport.stopEngine();
        // the key-value cache outlives a test: later tests route all apps again
        AppProxySettings.save(true, java.util.Collections.emptyList());
    }

    @Test
    public void eachItemOpensItsScreenAndTheLabelShowsTheVisitorsUid() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        DrawerLayout drawer = home.findViewById(R.id.dl_drawer_main);
        // Tapping the toolbar icon opens the drawer, which gives its list rows to lay out.
        home.findViewById(R.id.iv_toolbar_drawer).performClick();
        RecyclerView list = home.findViewById(R.id.rl_drawer_list);
        // Nothing lays out the window in this test, so the drawer is measured and laid out by hand
        // at 1080 × 2000 px, and the RecyclerView then creates its six row views.
        drawer.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        drawer.layout(0, 0, 1080, 2000);
        assertEquals(6, list.getChildCount());
        // One entry per row from top to bottom: the activity class a row must start, null for the
        // row that shows the rate dialog, and Intent.class as a marker for the share row, whose
        // class is checked by name.
        Class<?>[] screens = {ProxyAppsActivity.class, FeedbackActivity.class, null, Intent.class, FAQActivity.class, AboutActivity.class};
        for (int i = 0; i < screens.length; i++) {
            // Clears the queue so that getNextStartedActivity returns only what this row started.
            shadowOf(app).clearNextStartedActivities();
            // With animate false the drawer is fully open before the row is tapped.
            drawer.openDrawer(GravityCompat.START, false);
            list.getChildAt(i).performClick();
            // the drawer slides while it is drawn; nothing draws here, so its scroll is run by hand
            for (int frame = 0; frame < 60; frame++) {
                drawer.computeScroll();
                idle(16);
            }
            Intent started = shadowOf(app).getNextStartedActivity();
            if (screens[i] == null) {
                // rate: its dialog opens over the drawer, which stays open
                assertTrue(home.getSupportFragmentManager().findFragmentByTag("RateDialogFragment") instanceof RateDialogFragment);
                assertTrue(drawer.isDrawerOpen(GravityCompat.START));
            } else if (screens[i] == Intent.class) {
                assertEquals("com.belvodex.vpn.common.more.share.ShareActivity", started.getComponent().getClassName());
            } else {
                assertEquals(screens[i].getName(), started.getComponent().getClassName());
                // Rows that start a screen also close the drawer, unlike the rate row.
                assertFalse(drawer.isDrawerOpen(GravityCompat.START));
            }
        }
        // The uid label can only be compared once sign-in has produced a current user, which
        // happens off the main thread.
        waitFor(() -> BaseAuthManager.Holder.getCurrentUser() != null);
        idle(100);
        assertEquals("UID: " + BaseAuthManager.Holder.getCurrentUser().getUid(),
                ((TextView) home.findViewById(R.id.tv_drawer_uid)).getText().toString());
    }

    @Test
    public void theChosenAppsAreSavedAndTheConnectPathRoutesThem() throws Exception {
        // Two packages are installed in the shadow package manager, so the app list has exactly
        // two rows; row 1 is the second of them.
        for (String name : new String[]{"org.example.mail", "org.example.maps"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = name;
            info.applicationInfo = new android.content.pm.ApplicationInfo();
            info.applicationInfo.packageName = name;
            shadowOf(app.getPackageManager()).installPackage(info);
        }
        // Unchecking the "all apps" box on this screen switches to per-app routing, so the row
        // checked next is the choice that gets saved.
        ProxyAppsActivity screen = Robolectric.buildActivity(ProxyAppsActivity.class).setup().get();
        ((CheckBox) screen.findViewById(R.id.cb_proxy_all_apps)).setChecked(false);
        ListView apps = screen.findViewById(R.id.lv_proxy_apps);
        assertEquals(2, apps.getCount());
        apps.setItemChecked(1, true);
        screen.findViewById(R.id.tv_proxy_apps_save).performClick();
        Intent home = shadowOf(app).getNextStartedActivity();
        // Saving starts an activity whose intent carries this launch-source value and finishes the
        // proxy-apps screen.
        assertEquals(3002, home.getIntExtra("home_activity_launch_src", -1));
        assertTrue(screen.isFinishing());

        // notifyInstallEnd is called before waiting for a non-empty server list, which the connect
        // below needs.
        quavovik.InstallInfoManager.notifyInstallEnd();
        waitFor(() -> !CloudServerConfig.getServerResponse().serverGroups.isEmpty());
        ServerConnector.connect(app, CloudServerConfig.getServerResponse().serverGroups.get(0), false);
        // The profile built by connect carries the saved choice: per-app routing on, with the
        // checked package as its entry.
        assertTrue(ServerConnector.currentProfile.getProxyApps());
        assertEquals("org.example.maps", ServerConnector.currentProfile.getIndividual());
    }

    @Test
    public void fiveStarsOpenTheStoreTwoStarsTheFeedbackPageAndTheClickIsStored() {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        // The two cases run in turn with matching indexes: five stars must open this package's
        // store page, and two stars must open FeedbackActivity.
        int[] stars = {R.id.five_call_result_imageView, R.id.two_call_result_imageView};
        String[] opened = {"market://details?id=" + app.getPackageName(), FeedbackActivity.class.getName()};
        for (int i = 0; i < stars.length; i++) {
            RateDialogFragment rate = RateDialogFragment.showFiveStarsDialogFragment(app, home.getSupportFragmentManager());
            // idle(0) runs the pending fragment transaction, so the dialog exists before its star
            // is looked up.
            idle(0);
            shadowOf(app).clearNextStartedActivities();
            rate.getDialog().findViewById(stars[i]).performClick();
            // The rate key is already set when the click returns, before the looper runs again.
            assertTrue(welvalio.CacheManager.getBoolean(bnfl.HomeKeys.rateKey, false));
            idle(500);
            Intent started = shadowOf(app).getNextStartedActivity();
            // The store page is compared by its data URI and the feedback screen by its component
            // class name.
            assertEquals(opened[i], i == 0 ? started.getDataString() : started.getComponent().getClassName());
        }
        // a star tapped just before the screen is re-created, or left, ends without a crash
        for (int left = 0; left < 2; left++) {
            // Round 0 re-creates the activity right after the tap, and round 1 pauses it, saves
            // its state and stops it. The idle(500) then runs whatever the tap queued, and the
            // round passes if nothing throws.
            RateDialogFragment rate = RateDialogFragment.showFiveStarsDialogFragment(app, controller.get().getSupportFragmentManager());
            idle(0);
            rate.getDialog().findViewById(R.id.four_call_result_imageView).performClick();
            if (left == 0) {
                controller.recreate();
            } else {
                controller.pause().saveInstanceState(new android.os.Bundle()).stop();
            }
            idle(500);
        }
    }
}
