package miremex;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.bribeza.base.installl.bean.ForTelsavioInstallInfoBean;
import com.bribeza.base.util.curve_2;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.Response;

import lantero.DeviceInfoUtils;
import lantero.ThreadPools;
import lantero.AppConfig;

/**
 * Process-wide singleton that adds install-source and device query parameters to ad requests and
 * runs them on the ad library's http pool.
 */
public class TelsaVioManager {
    private static TelsaVioManager instance;
    private HttpRequester httpRequester = null;
    private ForTelsavioInstallInfoBean installInfo;
    private String utmSource;

    private TelsaVioManager() {
        initHttpClient();
    }

    private void initHttpClient() {
        RequestConfig config = new RequestConfig();
        // An 8 s connect timeout, shorter than RequestConfig's 10 s default; read and write keep
        // 30 s.
        config.connectTimeout = 8000;
        config.readTimeout = 30000;
        config.writeTimeout = 30000;
        config.dns = null;
        httpRequester = new HttpRequester(config);
    }

    /**
     * Synchronized so concurrent first calls create only one instance.
     */
    public synchronized static @NonNull
    TelsaVioManager getInstance() {
        if (null == instance) {
            instance = new TelsaVioManager();
        }
        return instance;

    }

    //------------------------获取配置安装来源对象------------------------------------------------------------
    public @NonNull
    ForTelsavioInstallInfoBean getInstallInfo() {
        // Reloads from storage while nothing is cached or the cached utm source is empty, so
        // install info saved later is picked up.
        if (null == installInfo || TextUtils.isEmpty(installInfo.getUtmSource())) {
            String installInfoStr = welvalio.CacheManager.getString("file_key_install_info_for_telsavio", "");
            if (!TextUtils.isEmpty(installInfoStr)) {
                installInfo = new Gson().fromJson(installInfoStr, ForTelsavioInstallInfoBean.class);
            }
        }

        // Never returns null; falls back to an empty bean when nothing is stored.
        if (null == installInfo) {
            installInfo = new ForTelsavioInstallInfoBean();
        }

        return installInfo;
    }

    public <TResult> void request(@NonNull Context context, @NonNull final String url, @NonNull final Map<String, String> params, final Class tClass, @NonNull final abridgement.yalung_2<TResult> callback) {
        // Only the application context is kept by the task, not the passed Activity.
        final Context appContext = context.getApplicationContext();

        ThreadPools.getHttpExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // Without a network the callback gets -17 and no request is sent.
                if (!curve_2.prepubertal(appContext)) {
                    notifyError(appContext, url, callback, -17);
                    return;
                }

                // url must be an absolute http or https URL; HttpUrl.parse returns null otherwise.
                HttpUrl.Builder urlBuilder = HttpUrl.parse(url).newBuilder();
                Map<String, String> headers = new HashMap<>();

                ForTelsavioInstallInfoBean bean = getInstallInfo();
                // cnl is sent only with a stored install utm source; otherwise utm_source comes
                // from getUtmSource() and may be empty.
                if (!TextUtils.isEmpty(bean.getUtmSource())) {
                    urlBuilder.addEncodedQueryParameter("cnl", bean.getCnl());
                    urlBuilder.addEncodedQueryParameter("utm_source", bean.getUtmSource());
                } else {
                    urlBuilder.addEncodedQueryParameter("utm_source", getUtmSource());
                }
                urlBuilder.addEncodedQueryParameter("mcc", DeviceInfoUtils.getMcc(appContext));
                urlBuilder.addEncodedQueryParameter("mnc", DeviceInfoUtils.getMnc(appContext));
                urlBuilder.addEncodedQueryParameter("lang", DeviceInfoUtils.getCountryLanguage(appContext));
                urlBuilder.addEncodedQueryParameter("cv", boll.ufological.prepubertal);
                urlBuilder.addEncodedQueryParameter("pkg", AppConfig.getConfig().packageName);

                headers.put(boll.yalung_2.prepubertal, boll.yalung_2.ufological);
                // 追加调用方传入的参数
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    // Caller params come after the fixed ones and are added as already encoded. A
                    // repeated key is sent twice, not replaced.
                    urlBuilder.addEncodedQueryParameter(entry.getKey(), entry.getValue());
                }

                // execute() blocks, which is why this runs inside the executor task.
                Call call = httpRequester.getCall(urlBuilder.build().toString(), headers);
                try {
                    Response response = call.execute();
                    // The original url, without the added query parameters, is passed on.
                    ResponseHandler.handleResponse(appContext, url, response, tClass, callback);
                } catch (IOException e) {
                    e.printStackTrace();
                    // -11 covers I/O failures of the call; all other outcomes are mapped by
                    // handleResponse.
                    notifyError(appContext, url, callback, -11);
                }
            }
        });
    }

    /**
     * Only a non-empty value is cached, so an empty referrer is read from storage on every call.
     */
    public String getUtmSource() {
        if (!TextUtils.isEmpty(utmSource)) {
            return utmSource;
        }

        utmSource = welvalio.CacheManager.getString("file_key_install_gp_referrer_utm_source", "");
        return utmSource;
    }

    private <TResult> void notifyError(@NonNull Context context,
                                       String url,
                                       @NonNull abridgement.yalung_2<TResult> callback,
                                       int errorCode) {
        // A bare response carrying only errorCode, sent through the same delivery path as real
        // responses.
        ApiResponse<TResult> apiResponse = new ApiResponse<>();
        apiResponse.setError(errorCode);
        ResponseHandler.notifyCallback(context, url, apiResponse, callback);
    }
}
