package miremex;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import okhttp3.Response;

import com.bribeza.networklibrary.common.util.ThreadUtils;

public class ResponseHandler {
    /**
     * Turns an OkHttp response into an ApiResponse for the callback. Local codes are -13 for no
     * response or body, -14 for an empty body, -15 when the JSON parses to null and -16 for any
     * exception while reading or parsing.
     */
    public static <TResult> void handleResponse(@NonNull final Context context, final String url,
                                                Response response, Class tClass, final abridgement.yalung_2<TResult> callback) {
        // Without a callback there is no one to report to, so the response is not read.
        if (callback == null) {
            return;
        }

        ApiResponse<TResult> apiResponse = new ApiResponse<>();
        if (response == null || response.body() == null) {
            // 未响应或返回结果为空设置错误
            apiResponse.setError(-13);
        } else if (!response.isSuccessful()) {
            // 接口响应错误取错误码作为错误结果
            apiResponse.setError(response.code());
            // A non-2xx response reports its HTTP status and reason phrase; the body is not read.
            apiResponse.setMessage(response.message());
            notifyCallback(context, url, apiResponse, callback);
            return;
        } else {
            // 接口响应正确
            try {
                String json;

                // 响应头存在时，响应体需Base64解码后再转换
                String signature = response.header(boll.yalung_2.yalung);
                if (TextUtils.isEmpty(signature)) {
                    // Each body accessor consumes the stream, so only one of string() or bytes()
                    // is called per response.
                    json = response.body().string();
                    apiResponse.setError(-14);
                } else {
                    json = inconsolable.yalung_2.yalung(context, signature, Base64.decode(response.body().bytes(), Base64.DEFAULT));
                }

                if (TextUtils.isEmpty(json)) {
                    apiResponse.setError(-14);
                    notifyCallback(context, url, apiResponse, callback);
                    return;
                }

                // 转换响应结果为数据对象
                Gson gson = new Gson();
                // Builds ApiResponse<tClass> at runtime because TResult is erased. For example,
                // tClass CreativeResponse gives ApiResponse<CreativeResponse>.
                Type type = TypeToken.getParameterized(ApiResponse.class, tClass).getType();
                ApiResponse<TResult> temp = gson.fromJson(json, type);
                if (temp == null) {
                    apiResponse.setError(-15);
                } else {
                    // The parsed object replaces the local one, so the error is what the server
                    // sent, or -1 if it sent none.
                    apiResponse = temp;
                }
            } catch (Exception e) {
                e.printStackTrace();
                apiResponse.setError(-16);
            }
        }

        notifyCallback(context, url, apiResponse, callback);
    }

    public static <TResult> void notifyCallback(@NonNull final Context context, final String url,
                                                final ApiResponse<TResult> apiResponse, final abridgement.yalung_2<TResult> callback) {
        // The callback is not called directly but inside a Runnable handed to ThreadUtils.runOnUiThread.
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!boll.prepubertal_2.yalung(apiResponse.getError())) {
                    TextUtils.isEmpty(apiResponse.getMessage());
                }

                if (callback != null) {
                    callback.yalung(apiResponse);
                }
            }
        });
    }
}
