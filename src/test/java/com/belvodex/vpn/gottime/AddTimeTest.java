/*
 * Exercises connection time and VIP access through HomeActivity and ConnectedSummaryActivity,
 * against BackendServer and AdActivity run under Robolectric. Tests use waitFor when a result
 * comes from another thread and idle to move virtual time through countdowns and ad pages. The ad
 * flows pause the screen and let watchAd open the AdActivity the app asked for, keep it open for a
 * number of seconds and finish it. The screen is then resumed and the dialogs it shows are read.
 * Remaining time and the selected region are persisted, so tearDown deletes both keys after
 * stopping the engine.
 */
package com.belvodex.vpn.gottime;

import static com.belvodex.vpn.HomeTestSupport.idle;
import static com.belvodex.vpn.HomeTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.belvodex.master.unblock.proxy.R;
import com.belvodex.vpn.HomeTestSupport;
import com.belvodex.vpn.HomeActivity;
import com.belvodex.vpn.HomeNavigation;
import com.belvodex.vpn.common.cloud.CloudServerConfig;
import com.belvodex.vpn.common.cloud.CloudServerGroups;
import com.belvodex.vpn.common.regions.server.bean.ServerGroup;
import com.belvodex.vpn.dialog.PreConnectVipServerDialogFragment;
import com.belvodex.vpn.dialog.time.TimeResultDialogFragment;
import com.belvodex.vpn.dialog.time.TimeUnFinishVideoDialogFragment;
import com.belvodex.vpn.vip.VipManager;
import com.belvodex.vpn.vpn.ConnectedSummaryActivity;
import com.belvodex.vpn.vpn.TimeRemindDialogFragment;
import com.bribeza.base.auth.BaseAuthManager;
import com.github.shadowsocks.bg.BaseService.State;
import com.github.shadowsocks.preference.MMKVStore;
import com.google.android.gms.ads.AdActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import fentemex.RewardedManager;
import selbenia.TimeFormatter;

/**
 * Connection time and VIP: the add-time box, rewarded time, the VIP unlock, the remind
 * dialog and the guide, through the running app with the backend and ad stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
public class AddTimeTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        HomeTestSupport.startApp();
    }

    @After
    public void tearDown() throws Exception {
        HomeTestSupport.stopEngine();
        // the key-value cache outlives a test: later tests start with the time and region of a first start
        welvalio.CacheManager.delete("sp_key_vip_remaining_time_ms");
        welvalio.CacheManager.delete("sp_key_app_last_select_server_group");
    }

    @Test
    public void theNormalButtonGrantsACreditThenWaitsForItsCountdown() throws Exception {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        AddConnectTimeItemView box = home.findViewById(R.id.add_connect_time_item_view);
        TextView label = box.findViewById(R.id.add_connect_time_normal_btn);
        waitFor(() -> BaseAuthManager.Holder.getCurrentUser() != null);
        String uid = BaseAuthManager.Holder.getCurrentUser().getUid();
        // The credit count is read from the backend's records before the tap, to check that the
        // tap adds exactly one.
        int credits = credits(uid);
        long before = VipManager.getInstance().getRemainingTime();
        box.getGetNormal().performClick();
        waitFor(() -> dialog(home, TimeResultDialogFragment.class) != null);
        // 1200_000 ms is 20 minutes, the same grant the result dialog shows as "+20 min".
        assertEquals(before + 1200_000L, VipManager.getInstance().getRemainingTime());
        assertEquals("+20 min", text(dialog(home, TimeResultDialogFragment.class), R.id.tv_get_time));
        assertEquals(credits + 1, credits(uid));

        // After a grant the box shows a 5 s countdown and ignores taps; a tap during the countdown
        // only raises the toast.
        assertEquals("5 s", label.getText().toString());
        assertFalse(box.getGetNormal().isClickable());
        box.getGetNormal().performClick();
        assertEquals("Wait a moment please", ShadowToast.getTextOfLatestToast());
        // 5000 ms of virtual time runs the countdown out and restores the label.
        idle(5000);
        assertEquals("+ 20 min", label.getText().toString());
        // the box itself takes the taps again, not the text inside it
        assertTrue(box.getGetNormal().isClickable());
        assertFalse(label.isClickable());

        // the result dialog re-created with its screen keeps its time, and the next grant shows its own
        controller.recreate();
        // recreate rebuilds the activity, so the new instance comes from controller.get(); the
        // restored dialog still shows the first grant.
        assertEquals("+20 min", text(dialog(controller.get(), TimeResultDialogFragment.class), R.id.tv_get_time));
        ((AddConnectTimeItemView) controller.get().findViewById(R.id.add_connect_time_item_view)).getGetNormal().performClick();
        // The second grant adds another 20 minutes: before + 2 × 1200_000 = before + 2400_000 ms.
        waitFor(() -> VipManager.getInstance().getRemainingTime() == before + 2400_000L);
    }

    @Test
    public void aVideoClosedEarlyOffersARetryAndOneWatchedToItsEndGrantsItsTime() throws Exception {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        AddConnectTimeItemView box = home.findViewById(R.id.add_connect_time_item_view);
        long before = VipManager.getInstance().getRemainingTime();
        // The test waits until the interval since the last ad has passed and an ad is ready, both
        // of which must hold before the premium tap.
        waitFor(() -> RewardedManager.isIntervalElapsed() && RewardedManager.isAnyReady(home));
        box.getGetPremiumBtn().performClick();
        // the ad page covers Home and is closed after 2 s (and 3 real ones, after which the next
        // video may load)
        controller.pause().stop();
        Thread.sleep(3000);
        // Two seconds of the ad page, shorter than the six seconds used below for a full reward.
        watchAd(2);
        controller.start().resume();
        idle(100);
        DialogFragment unfinished = dialog(home, TimeUnFinishVideoDialogFragment.class);
        // Even the early close adds 20 minutes, shown by a rise of 1200_000 ms.
        assertEquals(before + 1200_000L, VipManager.getInstance().getRemainingTime());
        // The retry starts an intent with launch source 1002; that intent is delivered to the same
        // controller through newIntent.
        unfinished.getDialog().findViewById(R.id.rl_un_finish_btn).performClick();
        Intent retry = shadowOf(app).getNextStartedActivity();
        assertEquals(1002, retry.getIntExtra("home_activity_launch_src", -1));

        waitFor(() -> RewardedManager.isIntervalElapsed() && RewardedManager.isAnyReady(home));
        controller.newIntent(retry);
        watchAd(6);
        idle(100);
        // The total is 4800_000 ms: 1200_000 ms (20 min) from the early close plus 3600_000 ms (1
        // h) from the full view, which the dialog shows as "+1 h".
        assertEquals(before + 4800_000L, VipManager.getInstance().getRemainingTime());
        assertEquals("+1 h", text(dialog(home, TimeResultDialogFragment.class), R.id.tv_get_time));
    }

    @Test
    public void aVipGroupAsksForAVideoAndConnectsAfterTheReward() throws Exception {
        quavovik.InstallInfoManager.notifyInstallEnd();
        waitFor(() -> !CloudServerConfig.getServerResponse().serverGroups.isEmpty());
        // Each VIP group is saved in turn, so the selection is the last VIP group in the list.
        for (ServerGroup group : CloudServerConfig.getServerResponse().serverGroups) {
            if (group.isVip()) {
                CloudServerGroups.saveSelectedGroup(group);
            }
        }
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        home.findViewById(R.id.main_connect_lottie_view).performClick();
        idle(100);
        DialogFragment vip = dialog(home, PreConnectVipServerDialogFragment.class);
        assertFalse(MMKVStore.INSTANCE.getVpnState().getCanStop());
        waitFor(() -> RewardedManager.isIntervalElapsed() && RewardedManager.isAnyReady(home));
        vip.getDialog().findViewById(R.id.dialog_watch_video_now_again_desc).performClick();
        controller.pause();
        // After six seconds on the ad page and the resume, the test waits for Connected and
        // expects the best server to be the Japanese one.
        watchAd(6);
        controller.resume();
        waitFor(() -> MMKVStore.INSTANCE.getVpnState() == State.Connected);
        assertEquals("JP", MMKVStore.INSTANCE.getBestServer().getIsoCode());
    }

    @Test
    public void theGuideShowsOnceThenTheRemindDialogLeadsToAddTime() throws Exception {
        // guideShowing is static; setting it back to false lets this test see the guide as on a
        // first start, whatever ran before.
        java.lang.reflect.Field shown = HomeNavigation.class.getDeclaredField("guideShowing");
        shown.setAccessible(true);
        shown.set(null, false);
        ConnectedSummaryActivity first = Robolectric.buildActivity(ConnectedSummaryActivity.class).setup().get();
        View guide = first.getWindow().getDecorView().findViewById(R.id.view_empty_get_time_normal);
        assertNotNull(guide);
        shadowOf(app).clearNextStartedActivities();
        guide.performClick();
        // Tapping the guide starts an intent with launch source 1003.
        assertEquals(1003, shadowOf(app).getNextStartedActivity().getIntExtra("home_activity_launch_src", -1));

        ActivityController<ConnectedSummaryActivity> summary = Robolectric.buildActivity(ConnectedSummaryActivity.class).setup();
        idle(100);
        // the screen is re-created with the dialog on it
        summary.recreate();
        ConnectedSummaryActivity second = summary.get();
        idle(100);
        // The guide shows only once: the re-created screen has no guide view and shows the remind
        // dialog instead.
        assertNull(second.getWindow().getDecorView().findViewById(R.id.view_empty_get_time_normal));
        DialogFragment remind = dialog(second, TimeRemindDialogFragment.class);
        // The title is the remaining time in whole seconds as formatted by TimeFormatter; integer
        // division drops the milliseconds, so 1234567 ms becomes 1234 s.
        long seconds = VipManager.getInstance().getRemainingTime() / 1000;
        assertEquals(TimeFormatter.formatDuration((int) seconds), text(remind, R.id.tv_credit_remind_title));
        waitFor(() -> RewardedManager.isAnyReady(second));
        remind.getDialog().findViewById(R.id.rl_get_time_btn).performClick();
        Intent addTime = shadowOf(app).getNextStartedActivity();
        // The get-time button starts ConnectedSummaryActivity again with launch source 1002.
        assertEquals(ConnectedSummaryActivity.class.getName(), addTime.getComponent().getClassName());
        assertEquals(1002, addTime.getIntExtra("home_activity_launch_src", -1));

        // closed with the back key, the dialog leaves no ad listener behind
        ConnectedSummaryActivity third = Robolectric.buildActivity(ConnectedSummaryActivity.class).setup().get();
        dialog(third, TimeRemindDialogFragment.class).getDialog().onBackPressed();
        idle(0);
        // The static dispatcher is read through reflection; null means dismissing the dialog
        // removed its listener.
        java.lang.reflect.Field listener = RewardedManager.class.getDeclaredField("dispatcher");
        listener.setAccessible(true);
        assertNull(listener.get(null));
    }

    /** Opens the ad page the app asked for, keeps it open for the given seconds, then closes it. */
    private void watchAd(int seconds) {
        // Drops started intents until the first one for AdActivity; when there is none, page ends
        // up null and the assertion fails.
        Intent page;
        do {
            page = shadowOf(app).getNextStartedActivity();
        } while (page != null && !AdActivity.class.getName().equals(page.getComponent().getClassName()));
        assertNotNull(page);
        Activity ad = Robolectric.buildActivity(AdActivity.class, page).setup().get();
        // Virtual time passes while the ad page is open, and finish then closes it the way a user
        // would.
        idle(seconds * 1000L);
        ad.finish();
    }

    /**
     * Runs idle(0) first so pending fragment transactions are applied, then returns the first
     * fragment of the given type whose dialog exists, or null when none has one.
     */
    private static DialogFragment dialog(FragmentActivity activity, Class<?> type) {
        idle(0);
        for (androidx.fragment.app.Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && ((DialogFragment) fragment).getDialog() != null) {
                return (DialogFragment) fragment;
            }
        }
        return null;
    }

    private static String text(DialogFragment dialog, int id) {
        return ((TextView) dialog.getDialog().findViewById(id)).getText().toString();
    }

    /** The credits the backend stand-in has granted to the user. */
    private static int credits(String uid) throws Exception {
        try (InputStream in = new URL(bnfl.Urls.baseUrl + "/records").openStream()) {
            // Reads the whole /records body in one go (the \A delimiter reads to the end of input)
            // and takes the number after the quoted uid, or 0 when the user has no entry.
            Matcher count = Pattern.compile("\"" + uid + "\":(\\d+)").matcher(new Scanner(in).useDelimiter("\\A").next());
            return count.find() ? Integer.parseInt(count.group(1)) : 0;
        }
    }
}
