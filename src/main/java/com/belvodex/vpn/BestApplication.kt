package com.belvodex.vpn

import android.app.Activity
import android.content.pm.ApplicationInfo
import androidx.core.content.pm.PackageInfoCompat
import com.blankj.utilcode.util.Utils
import com.bribeza.base.app.BaseApplication
import com.bribeza.base.auth.BaseAuthManager
import com.bribeza.base.install.InstallTracker
import com.github.shadowsocks.Core
import com.telsavio.handler.ConnectState
import com.telsavio.handler.hotsplash.AdLifecycleTracker
import com.telsavio.handler.hotsplash.HotSplashPageActivity
import com.telsavio.handler.hotsplash.HotSplashState
import com.telsavio.telsavio.cloud.CloudConfigManager
import garmetix.AppInitializer
import quavovik.InstallInfoManager
import welvalio.CacheManager
import kotlin.concurrent.thread

open class BestApplication : BaseApplication() {

    override fun onCreate() {
        super.onCreate()
        CacheManager.init(this)
        CloudConfigManager.getInstance().refresh(this)
        Utils.init(this)
        AppInitializer.initAds(this)
        AppInitializer.initSplash(this)
        AdLifecycleTracker.register(this, object : AdLifecycleTracker.Listener {
            /** Whether the app has gone to the background since the process started. */
            private var left = false

            override fun onStopped() {
                left = true
                HotSplashState.recordLeaveAppTime()
            }

            override fun onStarted(activity: Activity) {
                // Not over an ad that is still on screen (its page comes back first).
                if (left && !HotSplashState.isRunning()) {
                    HotSplashPageActivity.showHotSplashPage(this@BestApplication, ConnectState.isConnected())
                }
            }
        })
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
        fun isDebuggable(): Boolean = (appContext.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
    }
}
