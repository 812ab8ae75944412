package horal;

import android.content.Context;

import com.bribeza.base.installl.bean.InstallInfoBean;
import com.bribeza.networklibrary.common.model.HttpInstallInfoBean;
import com.google.gson.Gson;

import bnfl.Urls;
import recur.RequestManager;
import welvalio.CacheManager;
import welvalio.CacheKeys;

/**
 * Reports the install info to the app's backend. Once the backend has taken it, the install info
 * counts as reported: InstallInfoManager neither dispatches it again nor re-sends it at start-up.
 */
public class prepubertal_2 {

    public static void mongoose(Context context, InstallInfoBean bean) {
        // The request bean has the same field names, so the JSON copies the fields it shares.
        Gson gson = new Gson();
        HttpInstallInfoBean body = gson.fromJson(gson.toJson(bean), HttpInstallInfoBean.class);
        RequestManager.getInstance().post(Urls.baseUrl + "/install/report", body, Object.class, result -> {
            if (result.isSuccess()) {
                CacheManager.put(CacheKeys.installInfoReportedKey, true);
                CacheManager.put(CacheKeys.installCallReportedKey, true);
            }
        });
    }
}
