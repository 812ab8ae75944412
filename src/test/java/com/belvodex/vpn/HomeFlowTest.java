/*
 * Drives the real activities under Robolectric against BackendServer and the engine. Each test
 * starts the app through HomeTestSupport, taps views, and checks the VPN state in MMKVStore, the
 * next started activities, toasts and view texts. Time moves two ways: idle lets queued looper
 * work run, and waitFor polls a condition for up to 15 seconds of wall clock. Started activities
 * are popped from the shadow application's queue, so a helper that reads one consumes it, and
 * launch clears the queue first. Server lists come only after loadServers signals the install end.
 */
package com.belvodex.vpn;

import static com.belvodex.vpn.HomeTestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.belvodex.master.unblock.proxy.R;
import com.belvodex.vpn.common.cloud.CloudConfigManager;
import com.belvodex.vpn.common.cloud.CloudServerConfig;
import com.belvodex.vpn.common.cloud.CloudServerGroups;
import com.belvodex.vpn.common.more.ProxyInfoActivity;
import com.belvodex.vpn.dialog.RegionsLimitDialogFragment;
import com.belvodex.vpn.regions.RegionsActivity;
import com.belvodex.vpn.regions.newlocation.RequestLocationResultDialog;
import com.belvodex.vpn.tool.SplashActivity;
import com.belvodex.vpn.tool.WelcomeActivity;
import com.belvodex.vpn.vpn.ConnectedSummaryActivity;
import com.belvodex.vpn.vpn.DisconnectSummaryActivity;
import com.github.shadowsocks.Core;
import com.github.shadowsocks.bg.BaseService.State;
import com.github.shadowsocks.preference.MMKVStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.function.BooleanSupplier;


/**
 * The start, Home and its screens, each through the running app with the backend and
 * engine stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFlowTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // Runs after startApp because CacheManager.delete returns false and removes nothing until
        // the cache has been set up.
        HomeTestSupport.startApp();
        welvalio.CacheManager.delete("sp_key_app_white_list_user");
    }

    @After
    public void tearDown() throws Exception {
        HomeTestSupport.stopEngine();
    }

    @Test
    public void splashShowsItsMessagesThenHomeWithTheUpdatePopup() throws Exception {
        // a splash closed during its wait opens nothing
        Robolectric.buildActivity(SplashActivity.class).setup().pause().stop().destroy();
        // Covers the splash's wait; the closed splash must have started nothing.
        idle(8000);
        assertNull(startedActivity());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TextSwitcher messages = splash.findViewById(R.id.tv_sw_loading_info);
        // Each pass expects splash_loading_msg_i in one of the switcher's two views, then idles a
        // second for the next message.
        for (int i = 1; i <= 3; i++) {
            // the switcher's two views take turns
            String shown = ((TextView) messages.getChildAt(0)).getText() + "|" + ((TextView) messages.getChildAt(1)).getText();
            assertTrue(shown, shown.contains(app.getString(app.getResources().getIdentifier("splash_loading_msg_" + i,
                    "string", app.getPackageName()))));
            idle(1000);
        }
        // the cloud config the splash asked for has arrived: its version is newer than the app
        waitFor(() -> CloudConfigManager.getInstance().getConfig().getUpgradeConfig().getVersionCode() > 2024739);
        // Lets the splash finish once the config is in, so it starts Home.
        idle(5000);
        assertTrue(splash.isFinishing());
        Intent home = shadowOf(app).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // Builds Home from the splash's own intent, so it sees the same extras.
        Robolectric.buildActivity(HomeActivity.class, home).setup();
        idle(500);
        // popupTexts reads every popup window, so the update popup is found by its text whatever
        // view holds it.
        assertTrue(popupTexts().contains("New version available"));
    }

    @Test
    public void welcomeAcceptOpensHomeAndPrivacyOpensThePage() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        welcome.findViewById(R.id.welcome_privacy).performClick();
        assertEquals(ProxyInfoActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        welcome.findViewById(R.id.welcome_accept).performClick();
        assertEquals(HomeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void eachConnectShowsProgressAndTimeLeftAndEachDisconnectItsOwnSummaryWithTheNativeBanner() throws Exception {
        loadServers();
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        // Before any connection, fix network only shows a toast.
        home.findViewById(R.id.layout_fix_network).performClick();
        assertEquals("Please connect firstly!", ShadowToast.getTextOfLatestToast());

        connect(home);
        // The pattern takes 00:00:00 through 00:29:59, so the time left must be under half an
        // hour.
        assertTrue(text(home, R.id.tv_time).matches("00:[0-2]\\d:\\d\\d"));

        // fix network reconnects to the best server, the stopped session's summary carries its totals,
        // and the time left counts on
        home.findViewById(R.id.layout_fix_network).performClick();
        waitFor(() -> MMKVStore.INSTANCE.getVpnState() == State.Connected);
        // Gives the reconnect time to finish; by then exactly one disconnect summary must have
        // started, for the stopped session.
        idle(25000);
        List<Intent> fixed = startedSummaries();
        assertEquals(1, fixed.size());
        assertTotals(fixed.get(0));
        // A text unchanged after 3 s of idling would mean the time left stopped counting.
        String left = text(home, R.id.tv_time);
        idle(3000);
        assertNotEquals(left, text(home, R.id.tv_time));

        // connect, disconnect, connect, disconnect: one summary for each disconnect, none at a connect
        shadowOf(app).clearNextStartedActivities();
        List<Intent> summaries = new ArrayList<>();
        // Session 1 disconnects the connection fix network made; session 2 connects again first.
        for (int session = 1; session <= 2; session++) {
            if (session == 2) {
                connect(home);
            }
            // back to Home from the connected summary, which preloads the banner's ad while connected
            controller.pause().resume();
            // the summary counts the duration on the wall clock, which idling the looper does not move
            Thread.sleep(1000);
            home.findViewById(R.id.main_connect_lottie_view).performClick();
            // startedSummaries pops what it reads, so summaries that start while waiting are kept
            // here rather than lost.
            waitFor(() -> {
                summaries.addAll(startedSummaries());
                return MMKVStore.INSTANCE.getVpnState() == State.Stopped;
            });
            idle(500);
            summaries.addAll(startedSummaries());
            // The running count must equal the session number, so each disconnect added exactly
            // one summary and no connect added one.
            assertEquals(session, summaries.size());
            Intent summary = summaries.get(session - 1);
            assertTotals(summary);
            DisconnectSummaryActivity done = Robolectric.buildActivity(DisconnectSummaryActivity.class, summary).setup().get();
            // Under ten minutes and not zero; with the 1 s sleep the shortest accepted value is
            // 00:00:01.
            assertTrue(text(done, R.id.tv_summary_connected_time).matches("00:0\\d:\\d\\d"));
            assertNotEquals("00:00:00", text(done, R.id.tv_summary_connected_time));
            assertEquals("Ad", text(done, R.id.tv_native_ad_headline));
            done.onBackPressed();
        }
    }

    /** The summary shows the upload and download of the session that stopped. */
    private static void assertTotals(Intent summary) {
        assertTrue(summary.getLongExtra("extra_key_summary_tx_total", 0) > 0);
        assertTrue(summary.getLongExtra("extra_key_summary_rx_total", 0) > 0);
    }

    /** Taps connect on Home and lets the progress end: the connected summary opens, the time left shows. */
    private void connect(HomeActivity home) throws Exception {
        home.findViewById(R.id.main_connect_lottie_view).performClick();
        waitFor(() -> MMKVStore.INSTANCE.getVpnState() == State.Connected);
        // The progress text is checked 2 s in, and the remaining 20 s let the progress end before
        // the connected summary and time left are checked.
        idle(2000);
        assertTrue(text(home, R.id.tv_cot_desc).startsWith("Securing the connection…"));
        idle(20000);
        assertEquals(ConnectedSummaryActivity.class.getName(), startedActivity());
        assertEquals(View.VISIBLE, home.findViewById(R.id.tv_time).getVisibility());
    }

    /** The disconnect summaries started meanwhile; an ad page on screen is closed, as a user would. */
    private List<Intent> startedSummaries() {
        List<Intent> summaries = new ArrayList<>();
        // Drains the queue completely; intents without a component count under the name "" and are
        // dropped.
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            String name = next.getComponent() == null ? "" : next.getComponent().getClassName();
            if (name.endsWith(".AdActivity")) {
                // An ad page is built and backed out so the flow can continue past it, and its
                // intent is not counted.
                Robolectric.buildActivity(activityClass(next), next).setup().get().onBackPressed();
            } else if (DisconnectSummaryActivity.class.getName().equals(name)) {
                summaries.add(next);
            }
        }
        return summaries;
    }

    @Test
    public void aPickedRegionIsSavedAndHomeConnectsToIt() throws Exception {
        loadServers();
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        RegionsActivity regions = Robolectric.buildActivity(RegionsActivity.class).setup().get();
        RecyclerView list = regions.findViewById(R.id.rv_regions);
        // The RecyclerView creates its rows only after measure and layout, so getChildAt would
        // find nothing without this.
        layout(list);
        // rows: smart connect, then the country headers; a header connects to the country's best server
        list.getChildAt(2).findViewById(R.id.server_header_container).performClick();
        assertEquals("DE", CloudServerGroups.getSelectedGroup().isoCode);
        assertTrue(regions.isFinishing());
        Intent open = shadowOf(app).getNextStartedActivity();
        // 6003 is the launch source the region pick sends to Home.
        assertEquals(6003, open.getIntExtra("home_activity_launch_src", -1));
        // Delivers the intent to the Home already running instead of starting another.
        home.newIntent(open);
        waitFor(() -> MMKVStore.INSTANCE.getVpnState() == State.Connected);
        // The saved best server must be in the picked country.
        assertEquals("DE", MMKVStore.INSTANCE.getBestServer().getIsoCode());
    }

    @Test
    public void aLocationWishReachesTheBackendAndShowsTheResult() throws Exception {
        RegionsActivity regions = Robolectric.buildActivity(RegionsActivity.class).setup().get();
        regions.findViewById(R.id.tv_request_location).performClick();
        // The request dialog is expected to be the only fragment.
        DialogFragment dialog = (DialogFragment) regions.getSupportFragmentManager().getFragments().get(0);
        RecyclerView list = dialog.getDialog().findViewById(R.id.request_new_location_list);
        // Waits for the location list to arrive before laying it out.
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        layout(list);
        String name = ((TextView) list.getChildAt(0).findViewById(R.id.request_new_location_item_region_name_tv)).getText().toString();
        // Snapshot of the backend's records, so the final wait sees the tap arrive as a change.
        String before = wishes();
        list.getChildAt(0).performClick();
        RequestLocationResultDialog result = (RequestLocationResultDialog) regions.getSupportFragmentManager()
                .findFragmentByTag(RequestLocationResultDialog.TAG_FRAGMENT);
        assertEquals(name, ((TextView) result.getDialog().findViewById(R.id.tv_get_time_sec_title)).getText().toString());
        waitFor(() -> !wishes().equals(before));
    }

    @Test
    @Config(qualifiers = "zh-rCN")
    public void aBlockedRegionShowsTheBlockDialogAndStopsTheVpn() throws Exception {
        loadServers();
        // Connects straight through Core to the first server, with Home not yet open.
        Core.INSTANCE.connectVpnService(CloudServerConfig.getServerResponse().serverGroups.get(0).profiles.get(0));
        waitFor(() -> MMKVStore.INSTANCE.getVpnState() == State.Connected);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        waitFor(() -> !home.getSupportFragmentManager().getFragments().isEmpty());
        assertTrue(home.getSupportFragmentManager().getFragments().get(0) instanceof RegionsLimitDialogFragment);
        waitFor(() -> MMKVStore.INSTANCE.getVpnState() == State.Stopped);
        // Home records the block in a static flag.
        assertTrue(HomeActivity.isRegionLimit);
    }

    @Test
    public void eachLaunchSourceDoesWhatHomeSays() throws Exception {
        loadServers();
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        // Source 1001 opens the regions page and 3001 a disconnect summary; 3002 only shows the
        // proxy-setting toast.
        assertEquals(RegionsActivity.class.getName(), launch(controller, 1001));
        assertEquals(DisconnectSummaryActivity.class.getName(), launch(controller, 3001));
        launch(controller, 3002);
        assertEquals(app.getString(R.string.app_proxy_setting_changed_txt), ShadowToast.getTextOfLatestToast());
        // the engine's CONNECT action connects from Idle
        controller.newIntent(new Intent(com.github.shadowsocks.utils.Action.CONNECT));
        waitFor(() -> MMKVStore.INSTANCE.getVpnState() == State.Connected);
        Core.INSTANCE.stopService();
        waitFor(() -> MMKVStore.INSTANCE.getVpnState() == State.Stopped);
        // Lets the stop settle before the next launch.
        idle(500);
        // 6002: a forced fix saves the auto group and connects
        launch(controller, 6002);
        assertEquals("AUTO", CloudServerGroups.getSelectedGroup().isoCode);
        waitFor(() -> MMKVStore.INSTANCE.getVpnState() == State.Connected);
        // Back goes to the launcher and keeps Home
        controller.get().onBackPressed();
        Intent back = shadowOf(app).getNextStartedActivity();
        assertTrue(back.hasCategory(Intent.CATEGORY_HOME));
        // Home stays alive while the launcher comes to the front.
        assertFalse(controller.get().isFinishing());
    }

    private String launch(ActivityController<HomeActivity> controller, int source) {
        // Cleared first, so the name returned belongs to this launch.
        shadowOf(app).clearNextStartedActivities();
        controller.newIntent(new Intent(app, HomeActivity.class).putExtra("home_activity_launch_src", source));
        // Gives Home 100 ms to act on the new intent before the queue is read.
        idle(100);
        return startedActivity();
    }

    private String startedActivity() {
        Intent next = shadowOf(app).getNextStartedActivity();
        // Null when nothing was started or the intent names no component.
        return next == null || next.getComponent() == null ? null : next.getComponent().getClassName();
    }

    /** The server list arrives once the install info is known, as at a first start. */
    private void loadServers() throws Exception {
        // Signals the end of install info, which lets the server list arrive; waitFor then fails
        // the test if no group shows up within 15 s.
        quavovik.InstallInfoManager.notifyInstallEnd();
        waitFor(() -> !CloudServerConfig.getServerResponse().serverGroups.isEmpty());
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            // A class that can't be loaded fails the test as an AssertionError.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The wishes the backend recorded. */
    private static String wishes() {
        try (InputStream in = new URL(bnfl.Urls.baseUrl + "/records").openStream()) {
            // The \A delimiter makes next() return the whole body. The regex then keeps only the
            // object after "wants":, so {"a":1,"wants":{"DE":2}} becomes {"DE":2}, and a body
            // without it comes back whole.
            return new Scanner(in).useDelimiter("\\A").next().replaceAll(".*\"wants\":(\\{[^}]*}).*", "$1");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The texts of the popup windows on screen. */
    private static String popupTexts() {
        // Walks every window root and keeps those whose name starts with PopupWindow, which is how
        // the update popup is found.
        android.view.WindowManagerGlobal windows = android.view.WindowManagerGlobal.getInstance();
        StringBuilder texts = new StringBuilder();
        for (String name : windows.getViewRootNames()) {
            if (name.startsWith("PopupWindow")) {
                collectTexts(windows.getRootView(name), texts);
            }
        }
        return texts.toString();
    }

    private static void collectTexts(View view, StringBuilder texts) {
        // Depth first, one line per TextView in child order; views that are neither are ignored.
        if (view instanceof TextView) {
            texts.append(((TextView) view).getText()).append('\n');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void layout(ViewGroup view) {
        // A fixed 1080 by 4000 area, tall enough for the tests' rows to be laid out at once.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 4000);
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // The 15 s deadline is on the wall clock, while each pass also idles so posted work and
        // timers can run.
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            idle(100);
        }
        // Checks once more after the loop, so a condition still false at the deadline fails with
        // an assertion instead of returning quietly.
        assertTrue(done.getAsBoolean());
    }
}
