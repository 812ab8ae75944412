package fentemex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.belvodex.vpn.screens.StaticPageActivity;
import com.google.android.gms.ads.AdActivity;
import com.telsavio.handler.ConnectState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The ads as the screens reach them: interstitials and rewarded videos at scenes (ad config as
 * the app loads it, Google Mobile Ads stand-in). The native banner is tested through Home and the
 * disconnect summary (HomeFlowTest).
 */
@RunWith(RobolectricTestRunner.class)
public class AdManagersTest {
    private final List<String> heard = new ArrayList<>();
    private final Activity screen = Robolectric.buildActivity(StaticPageActivity.class).setup().get();

    private final kentish.AdShowListener listener = new kentish.AdShowListener() {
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
    };

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The ad page the screen opened last, or null. */
    private Intent adPage() {
        Intent intent = shadowOf(screen).getNextStartedActivity();
        return intent != null && AdActivity.class.getName().equals(intent.getComponent().getClassName()) ? intent : null;
    }

    @Test
    public void interstitialShowsAtASceneWithinItsLimits() {
        ConnectState.setConnected(true);
        ConnectState.setRegionCode("us");
        InterstitialManager.reload(screen, "ad_scenes_disconnect");
        idle();
        assertTrue(InterstitialManager.isPrimaryReady(screen));

        for (int i = 0; i < 50; i++) AdCache.recordShow();
        InterstitialManager.show(screen, "ad_scenes_disconnect", listener);
        assertNull("over the daily cap", adPage());
        welvalio.CacheManager.put("sp_key_common_ad_cache_show_count", 0);

        for (int i = 0; i < 10; i++) AdCache.recordFastClick("ad_scenes_get_free");
        InterstitialManager.show(screen, "ad_scenes_get_free", listener);
        assertNull("over the fast-click limit", adPage());

        InterstitialManager.show(screen, "ad_scenes_disconnect", listener);
        Activity ad = Robolectric.buildActivity(AdActivity.class, adPage()).setup().get();
        assertEquals(Arrays.asList("shown"), heard);
        ad.finish();
        assertEquals(Arrays.asList("shown", "closed"), heard);

        assertTrue(InterstitialManager.isPrimaryReady(screen));
        InterstitialManager.show(screen, "ad_scenes_disconnect", listener);
        assertNull("within 5 s of the last show", adPage());
    }

    @Test
    public void rewardedVideoRewardsOnlyWhenWatchedToItsEnd() throws InterruptedException {
        List<Boolean> rewards = new ArrayList<>();
        List<String> loaded = new ArrayList<>();
        kentish.RewardedLoadListener dispatcher = new kentish.RewardedLoadListener() {
            @Override
            public void ufological() {
            }

            @Override
            public void onAdLoadFailed(android.content.Context c, String name, String unit, int code, String msg, String domain) {
            }

            @Override
            public void onAdLoaded(android.content.Context c, cyrovel.Entry ad, String name, int id) {
                loaded.add(name);
            }
        };
        RewardedManager.setDispatcher(dispatcher);
        for (boolean connected : new boolean[]{true, false}) {
            ConnectState.setConnected(connected);
            ConnectState.setRegionCode("US");
            RewardedManager.preloadIfNeeded(screen, "ad_scenes_pre_connect");
            idle();
            assertTrue(RewardedManager.isAnyReady(screen));
            if (!connected) Thread.sleep(4000);
            RewardedManager.show(screen, "ad_scenes_unblock_vip_server",
                    (rewarded, showTime, rewardTime, activity) -> rewards.add(rewarded), null);
            Activity ad = Robolectric.buildActivity(AdActivity.class, adPage()).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(connected ? 6 : 2));
            ad.finish();
        }
        RewardedManager.clearDispatcher(dispatcher);
        assertEquals(Arrays.asList(true, false), rewards);
        assertEquals(2, loaded.size());
    }

    @Test
    public void aNativeAdGoesToTheRequestThatLoadedIt() {
        melvemex.BannerNativeAdapter loader = new melvemex.BannerNativeAdapter();
        loader.setAdItem(new com.google.gson.Gson().fromJson("{\"name\": \"n\", \"unit\": \"native-test\"}", napoli.AdItem.class));
        loader.yalung(screen, nativeListener("first"), "n");
        loader.yalung(screen, nativeListener("second"), "n");
        idle();
        assertEquals(Arrays.asList("first"), heard);
    }

    private kentish.AdLoadListener nativeListener(String caller) {
        return new kentish.AdLoadListener() {
            @Override
            public void onAdLoadFailed(android.content.Context c, String name, String unit, int code, String msg, String domain) {
            }

            @Override
            public void onAdLoaded(android.content.Context c, cyrovel.Entry ad, String name, int id) {
                heard.add(caller);
            }
        };
    }
}
