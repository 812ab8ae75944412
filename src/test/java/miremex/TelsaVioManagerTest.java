package miremex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import bnfl.Urls;
import napoli.AdConfig;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

@RunWith(RobolectricTestRunner.class)
public class TelsaVioManagerTest {

    private final Map<String, ApiResponse<?>> results = new ConcurrentHashMap<>();
    private final Context context = RuntimeEnvironment.getApplication();

    private <T> abridgement.yalung_2<T> keep(String name) {
        return result -> results.put(name + (Looper.myLooper() == Looper.getMainLooper() ? "" : " off main"), (ApiResponse<?>) result);
    }

    private void await(int count) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (results.size() < count && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(results.keySet().toString(), count, results.size());
    }

    @Test
    public void badAnswersGiveTheHandlerCodes() throws InterruptedException {
        ResponseHandler.handleResponse(context, "http error", response(404, "{}"), AdConfig.class, keep("http error"));
        ResponseHandler.handleResponse(context, "empty", response(200, ""), AdConfig.class, keep("empty"));
        ResponseHandler.handleResponse(context, "bad json", response(200, "{\"error\": 0, \"data\": {"), AdConfig.class, keep("bad json"));
        await(3);
        assertEquals(404, results.get("http error").getError());
        assertEquals(-14, results.get("empty").getError());
        assertEquals(-16, results.get("bad json").getError());
        assertFalse(results.get("bad json").prepubertal());
    }

    private static Response response(int code, String body) {
        return new Response.Builder().request(new Request.Builder().url(Urls.baseUrl).build())
                .protocol(Protocol.HTTP_1_1).code(code).message(code == 200 ? "OK" : "Not Found")
                .body(ResponseBody.create(body, MediaType.get("application/json"))).build();
    }
}
