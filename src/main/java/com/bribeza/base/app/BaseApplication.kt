/*
 * Publishes the running Application as a static context once onCreate runs; reading it earlier
 * throws, because the lateinit is still unset.
 */
package com.bribeza.base.app

import android.app.Application

open class BaseApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        appContext = this
    }

    companion object {
        lateinit var appContext: Application
            private set

        fun getContext(): Application = appContext
    }
}
