/*
 * Sends requests through TelsaVioManager and ResponseHandler and checks the ApiResponse each gives
 * its callback: a parsed AdConfig from the local test backend, and a distinct error code for an
 * unreachable host, an HTTP error, an empty body, broken JSON and no active network. The keep
 * helper files each response under its name, with a suffix when the callback ran off the main
 * looper, so looking up the bare name also proves the callback thread.
 */
package miremex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import bnfl.Urls;
import napoli.AdConfig;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import stub.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class TelsaVioManagerTest {

    /**
     * Concurrent because responses may be stored from network threads; its size is what await
     * counts.
     */
    private final Map<String, ApiResponse<?>> results = new ConcurrentHashMap<>();
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        BackendServer.start();
    }

    private <T> abridgement.AdRequestCallback<T> keep(String name) {
        // A response delivered off the main thread is stored under another key, so a get by the
        // plain name returns null and the test fails.
        return result -> results.put(name + (Looper.myLooper() == Looper.getMainLooper() ? "" : " off main"), (ApiResponse<?>) result);
    }

    /**
     * Waits at most 10 s, idling the main looper each round so posted callbacks run; on a wrong
     * count the message lists the keys seen.
     */
    private void await(int count) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (results.size() < count && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(results.keySet().toString(), count, results.size());
    }

    @Test
    public void adConfigRequestReachesTheBackendAndAnswersOnTheMainThread() throws InterruptedException {
        TelsaVioManager.getInstance().request(context, boll.AdRequestConstants.AD_CONFIG_URL, Collections.emptyMap(), AdConfig.class, keep("ad config"));
        await(1);
        AdConfig config = (AdConfig) results.get("ad config").getData();
        assertEquals("common_adb_i_h", config.commonInterstitialAdCloud().get(0).name());
        assertEquals(3, config.adMaxCacheCount());
    }

    @Test
    public void failuresGiveTheHandlerCodes() throws InterruptedException {
        // Nothing listens on port 1 of the loopback address, so the connection fails and gives
        // -11.
        TelsaVioManager.getInstance().request(context, "http://127.0.0.1:1/cfg/ad", Collections.emptyMap(), AdConfig.class, keep("unreachable"));
        TelsaVioManager.getInstance().request(context, Urls.baseUrl + "/no/such/path", Collections.emptyMap(), AdConfig.class, keep("http error"));
        // These bodies go straight to the handler with status 200, so the body alone decides the
        // code: empty gives -14, an object cut off after data gives -16.
        ResponseHandler.handleResponse(context, "empty", response(""), AdConfig.class, keep("empty"));
        ResponseHandler.handleResponse(context, "bad json", response("{\"error\": 0, \"data\": {"), AdConfig.class, keep("bad json"));
        await(4);
        assertEquals(-11, results.get("unreachable").getError());
        assertEquals(404, results.get("http error").getError());
        assertEquals(-14, results.get("empty").getError());
        assertEquals(-16, results.get("bad json").getError());
        assertFalse(results.get("bad json").isSuccess());

        // With no active network the request is answered -17; the four earlier entries remain, so
        // five are awaited.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        TelsaVioManager.getInstance().request(context, boll.AdRequestConstants.AD_CONFIG_URL, Collections.emptyMap(), AdConfig.class, keep("offline"));
        await(5);
        assertEquals(-17, results.get("offline").getError());
    }

    private static Response response(String body) {
        return new Response.Builder().request(new Request.Builder().url(Urls.baseUrl).build())
                .protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create(body, MediaType.get("application/json"))).build();
    }
}
