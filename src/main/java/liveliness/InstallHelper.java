package liveliness;

import com.belvodex.vpn.common.cloud.CloudServerConfig;
import com.bribeza.base.app.BaseApplication;
import com.bribeza.base.install.InstallTracker;
import com.bribeza.base.installl.bean.InstallInfoBean;

import garmetix.UserSettings;

public class InstallHelper extends InstallTracker {

    public static void start() {
        quavovik.InstallInfoManager.addListener(new quavovik.InstallListener() {

            // Left empty, so this callback has no effect.
            @Override
            public void onInstallStart() {
            }

            @Override
            public void onInstallInfo(boolean offlineModel, InstallInfoBean installInfo) {
                UserSettings.INSTANCE.refreshUserKind();
                CloudServerConfig.refreshServers(BaseApplication.Companion.yalung(), true, null);
            }

            // Repeats the two calls made in onInstallInfo, then also passes the application instance
            // to garmetix.AppInitializer.initSplash.
            @Override
            public void onInstallEnd() {
                UserSettings.INSTANCE.refreshUserKind();
                CloudServerConfig.refreshServers(BaseApplication.Companion.yalung(), true, null);
                garmetix.AppInitializer.initSplash(BaseApplication.Companion.yalung());
            }

        });
    }
}
