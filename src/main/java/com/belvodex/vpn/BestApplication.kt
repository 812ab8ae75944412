package com.belvodex.vpn

import android.content.pm.ApplicationInfo
import com.bribeza.base.app.BaseApplication

class BestApplication : BaseApplication() {

    companion object {
        /** Whether this is a debuggable build. */
        fun yalung(): Boolean = (appContext.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
    }
}
