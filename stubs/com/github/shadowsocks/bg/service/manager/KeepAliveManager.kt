// Stand-in for the VPN engine's KeepAliveManager: on a device it starts a service that keeps the
// engine's process alive; here the engine runs in the app's own process, so there is nothing to keep.
package com.github.shadowsocks.bg.service.manager

import android.content.Context

object KeepAliveManager {
    fun startKeepAliveService(context: Context) {
    }
}
