package quavovik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.bribeza.base.install.InstallTracker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import welvalio.feather_2;
import welvalio.ufological;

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
        feather_2.yalung(ufological.mongoose);
        feather_2.yalung(ufological.under);

        startApp();
        assertTrue(InstallTracker.isFirstLaunch());
        assertFalse(InstallTracker.isUpdated());
        InstallTracker.countLaunch();
        assertTrue("counted once per process", InstallTracker.isFirstLaunch());

        startApp();
        assertFalse(InstallTracker.isFirstLaunch());
        assertFalse(InstallTracker.isUpdated());

        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 2;
        startApp();
        assertTrue(InstallTracker.isUpdated());
        assertEquals(3, InstallTracker.launchCount);
    }

    private void startApp() throws Exception {
        set(InstallTracker.class, "launchCounted", false);
        set(InstallTracker.class, "versionChecked", false);
        app.onCreate();
    }

    private static void set(Class<?> owner, String name, Object value) throws Exception {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
