/*
 * Checks where CloudConfigManager gets its AdConfig: from the local test backend, kept in the
 * cache and told to listeners, or else from bundled assets chosen by whether the app is past its
 * first day, with a separate config for one SIM operator. Each case builds a new manager through
 * its private constructor and calls refresh, so no instance carries over between cases while
 * cached values do.
 */
package com.telsavio.telsavio.cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

import napoli.AdConfig;
import stub.backend.BackendServer;
import welvalio.CacheManager;

/**
 * The ad config: fetched from the backend and stored, else the bundled assets (new_ad_config.json
 * on the first day, ad_config.json later, with no "full native" units in the backend's data), and
 * the override for the SIM's MCC. Each case takes the manager as a new process has it.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudConfigManagerTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * A new instance per call means getConfig reflects only what refresh read from the cache and
     * assets, not what an earlier instance held.
     */
    private CloudConfigManager started() throws Exception {
        Constructor<CloudConfigManager> constructor = CloudConfigManager.class.getDeclaredConstructor();
        constructor.setAccessible(true);
        CloudConfigManager manager = constructor.newInstance();
        manager.refresh(app);
        return manager;
    }

    private static void pastFirstDay() {
        // An open count of 5 and a first open two days back, 2 × 86400000 ms, place the app past
        // its first day.
        CacheManager.put("sp_key_home_open_app_count", 5);
        CacheManager.put("sp_key_home_first_open_ts", System.currentTimeMillis() - 2 * 86400000L);
    }

    @Test
    public void configFromTheBackendIsStoredAndApplied() throws Exception {
        BackendServer.start();
        pastFirstDay();
        List<AdConfig> heard = new ArrayList<>();
        CloudConfigManager manager = started();
        // The listener keeps the first config of the array it is given; one call is expected
        // within 10 s.
        manager.addListener(configs -> heard.add(configs[0]));
        long end = System.currentTimeMillis() + 10000;
        while (heard.isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, heard.size());
        assertNull(heard.get(0).fullNativeAdCloud());
        assertSame(heard.get(0), manager.getConfig());
        // A new manager now reads the stored backend result: two common interstitial units and no
        // full native units.
        assertEquals(2, started().getConfig().commonInterstitialAdCloud().size());
        assertNull(started().getConfig().fullNativeAdCloud());
    }

    @Test
    public void bundledConfigsFirstDayThenDefault() throws Exception {
        // Deleting the stored backend config forces the bundled assets; an open count of 1 selects
        // the first-day file with a max cache count of 2, and after pastFirstDay the later file
        // gives 3 and has full native units.
        CacheManager.delete("file_key_cloud_app_config");
        CacheManager.put("sp_key_home_open_app_count", 1);
        assertEquals(2, started().getConfig().adMaxCacheCount());
        pastFirstDay();
        AdConfig config = started().getConfig();
        assertEquals(3, config.adMaxCacheCount());
        assertNotNull(config.fullNativeAdCloud());
    }

    @Test
    public void simCountryGetsItsOwnConfig() throws Exception {
        CacheManager.delete("file_key_cloud_app_config");
        pastFirstDay();
        // Only the SIM operator differs from the default case; this operator expects a cache time
        // of 1800000 ms, 30 minutes.
        shadowOf(app.getSystemService(TelephonyManager.class)).setSimOperator("40410");
        assertEquals(1800000L, started().getConfig().cacheAvailableTime());
    }
}
