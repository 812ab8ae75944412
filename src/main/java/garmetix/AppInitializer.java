/*
 * Configures startup pieces from application resources. initSplash hands HotSplashConfig a display
 * duration, layouts, the app name and three loading messages. initAds sets up the puissant ad SDK.
 * The splash duration depends on quavovik.InstallInfoManager.checkSourceAuth through
 * isFeatureEnabled, while bnfl.Flags.enabled decides the ad app id and test mode.
 */
package garmetix;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

import com.belvodex.master.unblock.proxy.R;
import com.blankj.utilcode.util.AppUtils;
import com.telsavio.handler.HotSplashConfig;

public class AppInitializer {

    public static void initSplash(@NonNull Application application) {
        // The first argument is 3000 ms when isFeatureEnabled returns true and 500 ms otherwise;
        // the three loading strings are read in the order msg_1, msg_2, msg_3.
        HotSplashConfig.configure(isFeatureEnabled() ? 3000L : 500L, 20, R.color.white,
                R.layout.activity_splash_hot, R.layout.dialog_vpn_running_hint,
                application.getResources().getString(R.string.app_name_str),
                new String[]{
                        application.getApplicationContext().getResources().getString(R.string.splash_loading_msg_1),
                        application.getApplicationContext().getResources().getString(R.string.splash_loading_msg_2),
                        application.getApplicationContext().getResources().getString(R.string.splash_loading_msg_3)
                });
    }

    public static boolean isFeatureEnabled() {
        return quavovik.InstallInfoManager.checkSourceAuth();
    }

    public static void initAds(Context context) {
        // A null context returns before any ad setting is written, so the SDK is left
        // unconfigured.
        if (context == null) {
            return;
        }
        // When bnfl.Flags.enabled is true, this fixed app id replaces the admob_pub_id resource.
        // The same flag is passed on below.
        puissant.AdSdkSettings.setAppId(bnfl.Flags.enabled ?
                        "ca-app-pub-3940256099942544~3347511713" :
                        context.getResources().getString(R.string.admob_pub_id));
        puissant.AdSdkSettings.setFallbackEnabled(true);
        puissant.AdSdkSettings.setFastClickLimitEnabled(true);
        puissant.AdSdkSettings.setTestMode(bnfl.Flags.enabled);
        // The setters above run before init, which also receives the package name, version name
        // and version code from AppUtils and the AppsFlyer dev key from EnvConfig.
        puissant.AdSdkSettings.init(context, AppUtils.getAppPackageName(), AppUtils.getAppVersionName(), AppUtils.getAppVersionCode(),
                bnfl.Flags.enabled, "YOUR_SDK_KEY", exergonic.EnvConfig.INSTANCE.getAppsFlyerDevKey().getValue(), R.raw.installcall);

    }
}
