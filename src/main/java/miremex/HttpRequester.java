/*
 * Builds one OkHttp client from a RequestConfig and hands out prepared GET calls. Callers execute
 * the returned Call themselves, so this class sends nothing on its own.
 */
package miremex;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Dns;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * HTTP请求处理类
 *
 * HTTP request handling class
 */
public class HttpRequester {
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private OkHttpClient client;

    public HttpRequester(RequestConfig config) {
        // 创建基本请求配置
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        // With a null config the client keeps OkHttp's own timeouts and DNS and gets no logging
        // interceptor.
        if (config != null) {
            // 添加拦截器日志输出
            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
                @Override
                public void log(String message) {
                    // 禁止打印
                }
            });
            // BODY level makes the interceptor read full request and response bodies, though the
            // logger above discards each line.
            interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            // Config values are milliseconds, so the default readTimeout of 30000 gives a 30 s
            // read limit.
            builder.addInterceptor(interceptor)
                    .connectTimeout(config.connectTimeout, TimeUnit.MILLISECONDS)
                    .readTimeout(config.readTimeout, TimeUnit.MILLISECONDS)
                    .writeTimeout(config.writeTimeout, TimeUnit.MILLISECONDS);
            if (config.dns != null) {
                builder.dns(config.dns);
            }
        }

        // 根据以上配置创建实例
        client = builder.build();
    }


    /**
     * 获取Get请求的Call
     */
    public Call getCall(String url, Map<String, String> headers) {
        // 创建请求
        Request.Builder requestBuilder = new Request.Builder().url(url).get();
        // A null or empty header map yields a plain GET; addHeader appends rather than replacing
        // an existing header of the same name.
        if (headers != null && headers.size() > 0) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                requestBuilder.addHeader(entry.getKey(), entry.getValue());
            }
        }
        return client.newCall(requestBuilder.build());
    }
}
