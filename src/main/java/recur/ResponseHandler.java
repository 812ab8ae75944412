/*
 * Turns an OkHttp Response into an ApiResponse and hands it to a ResultCallback on the UI thread.
 * Both handle methods follow the same path: they check the response, read the body through
 * decodeBody, parse it with Gson into an ApiResponse of the given class, then call dispatch, which
 * calls postResult. Failures become error codes rather than exceptions: -13 for no response or
 * body, the HTTP status for an unsuccessful call, -14 for an empty body and -15 when parsing
 * yields nothing. One static StatusListener, shared by all calls, receives selected error codes.
 */
package recur;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bribeza.networklibrary.common.util.ThreadUtils;
import com.bribeza.networklibrary.common.util.NoNetworkNotice;

import iadl.ResultCallback;

import java.lang.reflect.Type;

import okhttp3.Response;
import okhttp3.ResponseBody;

public class ResponseHandler {

    // Define an interface to call back status
    public interface StatusListener {
        void onStatus(int status);
    }

    /**
     * A single static reference shared by every response; setting it replaces the previous
     * listener, and null turns status callbacks off.
     */
    private static StatusListener statusListener; // Declare a static StatusListener object

    // Method to set a listener for custom status
    public static void setStatusListener(StatusListener listener) {
        statusListener = listener;
    }

    public static <TResult> void handleBusinessResponse(
            @NonNull final Context context, final String tag, final Response response, Class klass, final ResultCallback<TResult> callback
    ) {
        // Without a callback, the method returns before any reading or dispatching.
        if (callback == null) {
            return;
        }
        if (response == null ||  response.body() == null) {
            ApiResponse<TResult> apiResponse = new ApiResponse<>();
            apiResponse.setError(-13);
            dispatch(context, tag, apiResponse, callback);
        } else {
            if (!response.isSuccessful()) {
                ApiResponse<TResult> apiResponse = new ApiResponse<>();
                // For an HTTP failure the status code becomes the error and the status-line
                // message is passed on, whereas handleCommonResponse decodes the body as the
                // message.
                apiResponse.setError(response.code());
                String message = response.message();
                apiResponse.setMessage(message);
                dispatch(context, tag, apiResponse, callback);
                return;
            }
            // Decoding consumes the body, so it is read only once here; the "http_business" type
            // selects decryptBusiness when a signature header is present.
            String data = decodeBody(context, response, "http_business");
            if (TextUtils.isEmpty(data)) {
                ApiResponse<TResult> apiResponse = new ApiResponse<>();
                apiResponse.setError(-14);
                dispatch(context, tag, apiResponse, callback);
                return;
            }

            ApiResponse<TResult> apiResponse = null;
            try {
                // Builds the runtime type ApiResponse<klass> so Gson fills data as klass rather
                // than as a generic map; for example, klass User yields ApiResponse<User>.
                TypeToken<?> typeToken = TypeToken.getParameterized(ApiResponse.class, klass);
                Type resultType = typeToken.getType();

                // Deserialize using the generic Type directly
                apiResponse = new Gson().fromJson(data, resultType);
            } catch (Exception e) {
                // A parse exception is only printed; apiResponse stays null and falls into the -15
                // branch below.
                e.printStackTrace();
            }

            if (apiResponse == null) {
                apiResponse = new ApiResponse<>();
                apiResponse.setError(-15);
                dispatch(context, tag, apiResponse, callback);
            } else {
                dispatch(context, tag, apiResponse, callback);
            }
        }
    }


    /**
     * Follows the same steps as handleBusinessResponse, except that an HTTP failure takes its
     * message from the decoded body and decryption uses the "http_common" path.
     */
    public static <TResult> void handleCommonResponse(
            @NonNull final Context context, final String tag, final Response response, Class klass, final ResultCallback<TResult> callback
    ) {
        if (callback == null) {
            return;
        }

        if (response == null || response.body() == null) {
            ApiResponse<TResult> apiResponse = new ApiResponse<>();
            apiResponse.setError(-13);
            dispatch(context, tag, apiResponse, callback);
        } else {
            if (!response.isSuccessful()) {
                ApiResponse<TResult> apiResponse = new ApiResponse<>();
                apiResponse.setError(response.code());
                String message = decodeBody(context, response, "http_common");
                apiResponse.setMessage(message);
                dispatch(context, tag, apiResponse, callback);
                return;
            }
            String json = decodeBody(context, response, "http_common");
            if (TextUtils.isEmpty(json)) {
                ApiResponse<TResult> apiResponse = new ApiResponse<>();
                apiResponse.setError(-14);
                dispatch(context, tag, apiResponse, callback);
                return;
            }

            ApiResponse<TResult> apiResponse = null;
            try {
                TypeToken<?> typeToken = TypeToken.getParameterized(ApiResponse.class, klass);
                apiResponse = new Gson().fromJson(json, typeToken.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (apiResponse == null) {
                apiResponse = new ApiResponse<>();
                apiResponse.setError(-15);
                dispatch(context, tag, apiResponse, callback);
            } else {
                dispatch(context, tag, apiResponse, callback);
            }
        }
    }



    /**
     * Every path of both handle methods ends here and forwards to postResult.
     */
    public static <TResult> void dispatch(
            @NonNull final Context context, final String tag, final ApiResponse<TResult> apiResponse, final ResultCallback<TResult> callback
    ) {
        postResult(context, apiResponse, callback);
    }


    /**
     * Chooses plain text or decryption according to the signature header. Without the header, the
     * raw body string is returned. With it, the body bytes are Base64-decoded and passed to
     * NativeDecryptor together with the signature. Any exception yields null, which the callers
     * treat as an empty body (-14).
     */
    private static String decodeBody(Context context, Response response, String type) {
        if (response == null) {
            return null;
        }

        String result = null;
        try {
            String signature = response.header(gainless.ApiConstants.SIGNATURE_HEADER);
            if (TextUtils.isEmpty(signature)) {
                result = response.body().string();
            } else {
                ResponseBody body = response.body();
                if (body != null) {
                    // Only the exact string "http_common" selects decryptCommon; any other type
                    // uses decryptBusiness.
                    if (type.equals("http_common")) {
                        result = vineyard.NativeDecryptor.INSTANCE.decryptCommon(
                                context, signature, Base64.decode(body.bytes(),Base64.DEFAULT));
                    } else {
                        result = vineyard.NativeDecryptor.INSTANCE.decryptBusiness(
                                context, signature, Base64.decode(body.bytes(),Base64.DEFAULT));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * Posts the status handling and the callback through ThreadUtils.runOnUiThread.
     */
    public static <TResult> void postResult(
            @NonNull final Context context, final ApiResponse<TResult> apiResponse, final ResultCallback<TResult> callback
    ) {
        // The status handling and the callback both run inside the Runnable passed to
        // ThreadUtils.runOnUiThread.
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Codes 5 and 6 both report status 6, while 9, 72 and 1 report themselves; other
                // codes, including 0, skip the listener. Each case checks the listener for null
                // because it may never have been set.
                switch (apiResponse.getError()) {
                    case 6:
                    case 5:
                        if (statusListener != null) {
                            statusListener.onStatus(6);
                        }
                        break;
                    case 9:
                        if (statusListener != null) {
                            statusListener.onStatus(9);
                        }
                        break;
                    // -17 goes to NoNetworkNotice.show with the context, not to the listener.
                    case -17:
                        NoNetworkNotice.show(context);
                        break;
                    case 72:
                        if (statusListener != null) {
                            statusListener.onStatus(72);
                        }
                        break;
                    case 1:
                        if (statusListener != null) {
                            statusListener.onStatus(1);
                        }
                        break;
                }

                if (!diverticulosis.ErrorCodes.isSuccess(apiResponse.getError())) {
                    TextUtils.isEmpty(apiResponse.getMessage());
                }

                // The callback runs after any status or notice handling, inside the same Runnable,
                // so listeners see the code before the callback does.
                if (callback != null) {
                    callback.onResult(apiResponse);
                }
            }
        });
    }

}
