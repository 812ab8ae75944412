/*
 * Simulates process starts by resetting statics of InstallTracker and InstallInfoManager through
 * reflection and calling the Application's onCreate, while CacheManager values persist between
 * starts. The first case checks launch counting and update detection over three starts; the others
 * give the Play Store a referrer, start the app, and check the stored InstallInfoBean, the
 * listener calls and how many install reports the local backend holds for a campaign unique to the
 * run. settle must run before each start and before reading the backend: it joins the start-up
 * worker, waits until the shared HTTP client has no calls, then advances the main looper one
 * second.
 */
package quavovik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.belvodex.vpn.DeviceApplication;
import com.bribeza.base.install.InstallTracker;
import com.bribeza.base.installl.bean.InstallInfoBean;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import recur.RequestManager;
import stub.backend.BackendServer;
import welvalio.CacheManager;
import welvalio.CacheKeys;

/**
 * Install tracking as BestApplication starts it. Each "start" is a new process: the test clears
 * the once-per-process state of the trackers (what a real restart does) and runs the
 * Application's onCreate again; stored values stay.
 */
@RunWith(RobolectricTestRunner.class)
public class InstallAttributionTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void firstLaunchIsTrackedOnceAndAnUpdateIsSeen() throws Exception {
        // Deleting the open count and the stored version code makes the next start a first launch
        // with no earlier version.
        CacheManager.delete(CacheKeys.openAppCountKey);
        CacheManager.delete(CacheKeys.appVersionCodeKey);

        startApp();
        assertTrue(InstallTracker.isFirstLaunch());
        assertFalse(InstallTracker.isUpdated());
        // A second count in the same process must not add to it, so first-launch stays true.
        InstallTracker.countLaunch();
        assertTrue("counted once per process", InstallTracker.isFirstLaunch());

        startApp();
        assertFalse(InstallTracker.isFirstLaunch());
        assertFalse(InstallTracker.isUpdated());

        // Raising the package version code makes the stored code older, which the third start
        // reads as an update; the three counted starts give a launch count of 3.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 2;
        startApp();
        assertTrue(InstallTracker.isUpdated());
        assertEquals(3, InstallTracker.launchCount);
    }

    @Test
    public void playReferrerAndAttributionAreStoredListenersToldAndReportedOnce() throws Exception {
        // the campaign tells this test's reports from those of other runs the backend may serve
        String campaign = "c" + System.nanoTime();
        freshInstall("utm_source=google-play&utm_medium=organic&utm_campaign=" + campaign);
        List<String> heard = new ArrayList<>();

        startApp();
        // Added after start-up began, the listener hears the end and the info but not the start.
        InstallInfoManager.addListener(new InstallListener() {
            public void onInstallStart() {
                heard.add("start");
            }

            public void onInstallEnd() {
                heard.add("end");
            }

            public void onInstallInfo(boolean isAuth, InstallInfoBean bean) {
                heard.add("info " + bean.getInfoSource());
            }
        });
        // the AppsFlyer stand-in reads the same referrer and answers an organic install
        awaitReport();

        InstallInfoBean stored = InstallInfoManager.loadSavedBean();
        // The gp_af source with the Organic status in the stored referrer shows that both the Play
        // referrer and the attribution answer reached the bean.
        assertEquals("gp_af", stored.getInfoSource());
        assertEquals("google-play", stored.getUtmSource());
        assertEquals("organic", stored.getUtmMedium());
        assertEquals("gp", stored.getPCnl());
        assertTrue(stored.getAfReferrer().contains("af_status=Organic&"));
        assertEquals("google-play", InstallInfoManager.getCachedUtmSource());
        assertEquals(Arrays.asList("end", "info gp_af"), heard);
        assertEquals(1, installReports(campaign));

        startApp();
        // With both reported flags stored, another start sends nothing, so the backend still holds
        // one report.
        settle();
        assertEquals("reported: not again", 1, installReports(campaign));

        // a report that did not reach the backend is sent at the next start, until it does
        CacheManager.delete(CacheKeys.installInfoReportedKey);
        CacheManager.delete(CacheKeys.installCallReportedKey);
        startApp();
        awaitReport();
        settle();
        // sent at once from the store, and again when the attribution answers before the backend did
        int resent = installReports(campaign);
        // At least two, since the send from the store and the send after the attribution answer
        // may both go out; that count must then stay unchanged on the next start.
        assertTrue("sent again", resent >= 2);
        startApp();
        settle();
        assertEquals("taken: not again", resent, installReports(campaign));
    }

    @Test
    public void aReferrerWithAttributionParametersIsANonOrganicInstall() throws Exception {
        String campaign = "c" + System.nanoTime();
        // A pid and af_ parameters make the install non-organic; the stored bean takes pid as
        // source, c as campaign name, af_c_id as campaign, af_adset as medium name and the
        // URL-decoded af_ad, "blue banner", as creative name.
        freshInstall("pid=googleadwords_int&c=" + campaign + "&af_c_id=42&af_adset=winter&af_ad=blue%20banner");

        startApp();
        awaitReport();

        InstallInfoBean stored = InstallInfoManager.loadSavedBean();
        assertEquals("af", stored.getInfoSource());
        assertEquals("googleadwords_int", stored.getUtmSource());
        assertEquals(campaign, stored.getUtmCampaignName());
        assertEquals("42", stored.getUtmCampaign());
        assertEquals("winter", stored.getUtmMediumName());
        assertEquals("blue banner", stored.getUtmCreativeName());
        assertTrue(stored.getAfReferrer().contains("af_status=Non-organic&"));
        assertEquals(1, installReports(campaign));
    }

    /** A new install: nothing stored or reported yet, and a Play Store that answers the referrer. */
    private void freshInstall(String referrer) {
        BackendServer.start();
        // Clearing the stored bean, the cached source and both reported flags makes the next start
        // behave as a new install.
        for (String key : new String[]{"file_key_install_info", "file_key_install_gp_referrer_utm_source",
                CacheKeys.installInfoReportedKey, CacheKeys.installCallReportedKey}) {
            CacheManager.delete(key);
        }
        DeviceApplication.installPlayStore(app, referrer);
    }

    private void startApp() throws Exception {
        // Settling first lets the previous start's worker and requests finish before its statics
        // are reset, so they cannot write into the new process state.
        settle();
        set(InstallTracker.class, "launchCounted", false);
        set(InstallTracker.class, "versionChecked", false);
        for (String name : new String[]{"gpBean", "afBean", "listeners", "cachedBean", "cachedUtmSource"}) {
            set(InstallInfoManager.class, name, null);
        }
        set(InstallInfoManager.class, "initializing", false);
        set(InstallInfoManager.class, "afState", 0);
        set(InstallInfoManager.class, "gpState", 0);
        set(InstallInfoManager.class, "gpReferrerUrl", "");
        // onCreate runs the whole start-up again, so the trackers begin from the reset statics.
        app.onCreate();
    }

    /** Lets the start-up's worker thread end, the backend answer what was sent and the main thread run what is due. */
    private static void settle() throws Exception {
        // The start-up worker is found by its name install-info; joining blocks until it ends.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().equals("install-info")) {
                thread.join();
            }
        }
        // RequestManager's client is private, so its dispatcher is reached by reflection to poll
        // running and queued calls.
        Field client = RequestManager.class.getDeclaredField("client");
        client.setAccessible(true);
        Dispatcher calls = ((OkHttpClient) client.get(RequestManager.getInstance())).dispatcher();
        while (calls.runningCallsCount() + calls.queuedCallsCount() > 0) {
            Thread.sleep(20);
        }
        // One second of looper time runs the main-thread work the finished calls posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static void awaitReport() throws Exception {
        // Up to 100 rounds of settle plus 50 ms until the call-reported flag is stored; both flags
        // must then be set.
        for (int i = 0; i < 100 && !CacheManager.getBoolean(CacheKeys.installCallReportedKey, false); i++) {
            settle();
            Thread.sleep(50);
        }
        assertTrue(CacheManager.getBoolean(CacheKeys.installCallReportedKey, false));
        assertTrue(CacheManager.getBoolean(CacheKeys.installInfoReportedKey, false));
    }

    private static int installReports(String campaign) throws Exception {
        URL records = new URL(bnfl.Urls.baseUrl + "/records");
        try (InputStreamReader in = new InputStreamReader(records.openStream())) {
            int count = 0;
            // The records endpoint lists every install report the backend received; only those
            // whose JSON text contains the campaign are counted, so other runs' reports are
            // ignored.
            for (JsonElement install : JsonParser.parseReader(in).getAsJsonObject().getAsJsonObject("data").getAsJsonArray("installs")) {
                count += install.toString().contains(campaign) ? 1 : 0;
            }
            return count;
        }
    }

    /**
     * Writes a static field whatever its access; null clears references and the boxed values reset
     * flags and states.
     */
    private static void set(Class<?> owner, String name, Object value) throws Exception {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
