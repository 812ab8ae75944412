/*
 * Drives RequestManager against the local BackendServer and feeds ResponseHandler hand-built
 * responses, checking the code each callback receives. Each callback comes from keep, which files
 * its ApiResponse in results by name. await then idles the main looper until that many results
 * exist. Status codes that ResponseHandler reports to its static listener collect in statuses, in
 * order. results only grows within a test, so each await counts the earlier results too.
 */
package recur;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.belvodex.master.unblock.proxy.R;
import com.bribeza.networklibrary.http.librequest.BaseRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import bnfl.Urls;
import iadl.ResultCallback;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import stub.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class RequestManagerTest {

    /**
     * Target type for the visitor login's data; the first test reads uid and token from it.
     */
    static class Visitor {
        String uid;
        String token;
    }

    private final Map<String, ApiResponse<?>> results = new ConcurrentHashMap<>();
    private final List<Integer> statuses = Collections.synchronizedList(new ArrayList<>());

    @Before
    public void setUp() {
        BackendServer.start();
        ResponseHandler.setStatusListener(statuses::add);
    }

    @After
    public void tearDown() {
        // The listener is static, so clearing it stops later tests from appending to this
        // instance's list.
        ResponseHandler.setStatusListener(null);
    }

    private <T> ResultCallback<T> keep(String name) {
        // A callback run off the main looper is stored under the name plus " off main", so
        // results.get(name) is null and the test fails.
        return result -> results.put(name + (Looper.myLooper() == Looper.getMainLooper() ? "" : " off main"), (ApiResponse<?>) result);
    }

    private void await(int count) throws InterruptedException {
        // Waits up to ten seconds; idling the main looper each round lets callbacks posted to it
        // run.
        long end = System.currentTimeMillis() + 10000;
        while (results.size() < count && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The count must match exactly, so extra callbacks fail too; the message lists the names
        // received.
        assertEquals(results.keySet().toString(), count, results.size());
    }

    @Test
    public void callsReachTheBackendAndAnswerOnTheMainThread() throws InterruptedException {
        RequestManager.getInstance().post(gainless.ApiConstants.visitorLoginUrl(), new BaseRequest(), Visitor.class, keep("visitor"));
        RequestManager.getInstance().get(Urls.baseUrl + "/region/check", Collections.singletonMap("country", "cn"), Object.class, keep("region"));
        await(2);

        Visitor visitor = (Visitor) results.get("visitor").getData();
        assertTrue(results.get("visitor").isSuccess());
        assertTrue(visitor.uid.matches("\\d{8}"));
        assertNotNull(visitor.token);
        assertEquals(9, results.get("region").getError());
        // Only the region check's 9 is reported; the successful login adds nothing.
        assertEquals(Collections.singletonList(9), statuses);
    }

    @Test
    public void failuresGiveTheHandlerCodes() throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        RequestManager.getInstance().get("http://127.0.0.1:1/cfg/vip", null, Object.class, keep("unreachable"));
        RequestManager.getInstance().post(Urls.baseUrl + "/no/such/path", new BaseRequest(), Object.class, keep("http error"));
        // Direct handler calls with a 200 reply, so the body alone decides the code: an empty body
        // gives -14, truncated JSON gives -15.
        ResponseHandler.handleBusinessResponse(context, "empty", response(""), Object.class, keep("empty"));
        ResponseHandler.handleCommonResponse(context, "bad json", response("{\"error\": 0, \"data\": [1,"), Object.class, keep("bad json"));
        await(4);
        assertEquals(-13, results.get("unreachable").getError());
        assertEquals(404, results.get("http error").getError());
        assertEquals(-14, results.get("empty").getError());
        assertEquals(-15, results.get("bad json").getError());

        // With no active network the call gives -17 and shows the warning toast; await(5) includes
        // the four earlier results.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        RequestManager.getInstance().get(Urls.vipConfigUrl, null, Object.class, keep("offline"));
        await(5);
        assertEquals(-17, results.get("offline").getError());
        assertEquals(context.getString(R.string.network_unavailable_warning_str), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void statusCodesReachTheListener() {
        Context context = RuntimeEnvironment.getApplication();
        for (int code : new int[]{5, 6, 9, 72, 1, 0, 400}) {
            ApiResponse<Object> response = new ApiResponse<>();
            response.setError(code);
            ResponseHandler.dispatch(context, "status", response, keep("status " + code));
        }
        assertEquals(7, results.size());
        // The size check needs no await, so dispatch calls back before returning here; 5 is
        // reported as 6, while 0 and 400 are not reported at all.
        assertEquals(java.util.Arrays.asList(6, 6, 9, 72, 1), statuses);
    }

    /**
     * A 200 JSON reply carrying the given body, built without any network.
     */
    private static Response response(String body) {
        return new Response.Builder().request(new Request.Builder().url(Urls.baseUrl).build())
                .protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create(body, MediaType.get("application/json"))).build();
    }
}
