/*
 * Sets up and resets the shared state the Home tests run in, partly by writing static fields of
 * BasePopupSDK and BaseService through reflection. startApp belongs in a @Before and stopEngine in
 * an @After, because the state they touch is static and outlives a single test in the same JVM.
 * idle moves the Robolectric main looper forward in virtual time only. waitFor mixes real sleeps
 * with running due tasks, so work on other threads gets wall-clock time to post its results back
 * to the looper the activities use.
 */
package com.belvodex.vpn;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.github.shadowsocks.Core;
import com.github.shadowsocks.bg.BaseService;
import com.github.shadowsocks.bg.BaseService.State;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import stub.backend.BackendServer;

/**
 * What the tests of the Home screens share: the app as it starts on a device, and a VPN engine
 * stand-in that the next test finds Idle, as a new process would.
 */
public final class HomeTestSupport {

    /**
     * Private constructor: the class only holds static helpers.
     */
    private HomeTestSupport() {
    }

    /** The backend stand-in up, BasePopup's provider run as on a device, no region block. */
    public static void startApp() throws Exception {
        BackendServer.start();
        // BasePopup follows the activities of the first Application it met; each test has a new one
        Field popupApp = razerdp.basepopup.BasePopupSDK.class.getDeclaredField("mApplicationContext");
        popupApp.setAccessible(true);
        popupApp.set(null, null);
        Robolectric.setupContentProvider(razerdp.basepopup.BasePopupInitializer.class,
                "com.github.razerdp.com.belvodex.master.unblock.proxy.BasePopupInitializer");
        HomeActivity.isRegionLimit = false;
    }

    /** Stops the VPN, lets the latency tests of a server list end, and leaves the engine Idle. */
    public static void stopEngine() throws Exception {
        Core.INSTANCE.stopService();
        // the latency tests wait on the main thread: let them end within this test
        for (int i = 0; i < 50; i++) {
            Thread.sleep(20);
            idle(20);
        }
        // These fields are static, so without the reset the next test would start with the
        // previous test's connection state, permission and connections.
        engine("current").set(null, State.Idle);
        engine("permissionGranted").set(null, false);
        ((List<?>) engine("connections").get(null)).clear();
    }

    /**
     * Finds a field BaseService declares by name and opens it to reflection; callers pass null as
     * the receiver because the fields are static.
     */
    private static Field engine(String name) throws Exception {
        Field field = BaseService.class.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    /**
     * Only virtual time passes and nothing sleeps, so code on other threads gets no time from this
     * call.
     */
    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main looper's due tasks until done, for up to 15 s. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        // The condition is checked before each round, so one that is already true returns at once;
        // after 15 s the assertion below fails the test.
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }
}
