/*
 * Builds OkHttp requests from a URL and arguments, then routes every answer, failure and offline
 * case to ResponseHandler, which owns parsing and delivery. get and post only shape the request.
 * send checks connectivity, queues the call and picks the business or the common handler according
 * to the flag its caller passed. One shared client with fixed timeouts serves every call.
 */
package recur;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bribeza.base.app.BaseApplication;
import com.bribeza.base.util.NetworkUtils;
import com.bribeza.networklibrary.http.librequest.BaseRequest;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import iadl.ResultCallback;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The client of the app's backend. A call runs on OkHttp's threads; ResponseHandler turns the
 * answer into an ApiResponse of the given class and hands it to the callback on the main thread.
 * Without a network nothing is sent and the callback gets -17.
 */
public class RequestManager {

    /**
     * Every POST body is sent with this content type.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private static RequestManager instance;

    /**
     * One client is shared by every call, so OkHttp reuses its connection pool and threads across
     * requests. Connecting may take up to 10 seconds, and reading or writing up to 30 each.
     */
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .build();

    private RequestManager() {
    }

    /**
     * synchronized makes the lazy creation happen once, even when several threads ask at the same
     * time.
     */
    public static synchronized RequestManager getInstance() {
        if (instance == null) {
            instance = new RequestManager();
        }
        return instance;
    }

    /**
     * A GET with args as query parameters. Its answers (the server list among them) are read as
     * business responses, whose decrypter also reads the bundled server list.
     */
    public <T> void get(@NonNull String url, Map<String, String> args, Class<T> klass, ResultCallback<T> callback) {
        // HttpUrl.get throws IllegalArgumentException for a URL it cannot parse, on the caller's
        // thread and before any callback.
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        if (args != null) {
            for (Map.Entry<String, String> arg : args.entrySet()) {
                // addQueryParameter percent-encodes each key and value. Parameters follow the
                // map's iteration order, and a null map sends none.
                builder.addQueryParameter(arg.getKey(), arg.getValue());
            }
        }
        send(new Request.Builder().url(builder.build()).get().build(), true, klass, callback);
    }

    /**
     * A POST of body as JSON, read as a common response.
     */
    public <T> void post(@NonNull String url, BaseRequest body, Class<T> klass, ResultCallback<T> callback) {
        // The body is the Gson JSON of the request object's fields, so a null body is sent as the
        // JSON text null.
        RequestBody json = RequestBody.create(new Gson().toJson(body), JSON);
        send(new Request.Builder().url(url).post(json).build(), false, klass, callback);
    }

    private <T> void send(final Request request, final boolean business, final Class<T> klass, final ResultCallback<T> callback) {
        // The context is fetched from BaseApplication on each send rather than held by the
        // singleton.
        final Context context = BaseApplication.Companion.getContext();
        final String tag = request.url().encodedPath();
        // Offline, no call is made. A fresh ApiResponse carrying the error goes to
        // ResponseHandler.dispatch while still on the caller's thread.
        if (!NetworkUtils.isConnected(context)) {
            ApiResponse<T> apiResponse = new ApiResponse<>();
            apiResponse.setError(-17);
            ResponseHandler.dispatch(context, tag, apiResponse, callback);
            return;
        }
        // enqueue returns at once; the callback methods below run on one of OkHttp's threads.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                // A network failure is passed on as a null response, so both handlers must treat
                // null as a failure. The IOException itself is not passed on.
                handle(null);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                // try-with-resources closes the response when the handler returns, so the handler
                // must read the body before then and must not keep it.
                try (Response r = response) {
                    handle(r);
                }
            }

            private void handle(Response response) {
                // get passes true and post passes false, so GETs reach the business handler and
                // POSTs reach the common one.
                if (business) {
                    ResponseHandler.handleBusinessResponse(context, tag, response, klass, callback);
                } else {
                    ResponseHandler.handleCommonResponse(context, tag, response, klass, callback);
                }
            }
        });
    }
}
