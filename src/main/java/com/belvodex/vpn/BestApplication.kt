package com.belvodex.vpn

import android.content.pm.ApplicationInfo
import androidx.core.content.pm.PackageInfoCompat
import com.blankj.utilcode.util.Utils
import com.bribeza.base.app.BaseApplication
import com.bribeza.base.auth.BaseAuthManager
import com.bribeza.base.install.InstallTracker
import com.github.shadowsocks.Core
import com.telsavio.telsavio.cloud.CloudConfigManager
import garmetix.AppInitializer
import quavovik.InstallInfoManager
import welvalio.feather_2
import kotlin.concurrent.thread

class BestApplication : BaseApplication() {

    override fun onCreate() {
        super.onCreate()
        feather_2.curve(this)
        CloudConfigManager.getInstance().refresh(this)
        Utils.init(this)
        AppInitializer.initAds(this)
        Core.app = this
        InstallTracker.countLaunch()
        InstallTracker.checkUpdate(PackageInfoCompat.getLongVersionCode(packageManager.getPackageInfo(packageName, 0)).toInt())
        InstallTracker.handleFirstLaunch(this)
        liveliness.InstallHelper.start()
        thread(name = "install-info") { InstallInfoManager.initialize(this, exergonic.yalung_2.under().prepubertal()) }
        BaseAuthManager.setAuthManager(BaseAuthManager())
    }

    companion object {
        /** Whether this is a debuggable build. */
        fun yalung(): Boolean = (appContext.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
    }
}
