package com.belvodex.vpn

import android.content.pm.ApplicationInfo
import com.bribeza.base.app.BaseApplication
import com.github.shadowsocks.Core
import welvalio.feather_2

class BestApplication : BaseApplication() {

    override fun onCreate() {
        super.onCreate()
        feather_2.curve(this)
        Core.app = this
    }

    companion object {
        /** Whether this is a debuggable build. */
        fun yalung(): Boolean = (appContext.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
    }
}
