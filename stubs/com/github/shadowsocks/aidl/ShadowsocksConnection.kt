// Stand-in for the VPN engine's client connection (com.github.shadowsocks.aidl.ShadowsocksConnection):
// binds to bg.BaseService in this process. Its callback hears of the service, state changes and, while
// the bandwidth timeout is above 0, traffic; without a callback of its own, the connection of an
// activity (a ViewModelStoreOwner) reports to that activity's VpnStateVM.
package com.github.shadowsocks.aidl

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.github.shadowsocks.bg.BaseService
import com.github.shadowsocks.mvvm.VpnStateVM

class ShadowsocksConnection(private val listenForDeath: Boolean) {
    interface Callback {
        fun stateChanged(state: BaseService.State, profileName: String?, msg: String)
        fun trafficUpdated(profileId: Long, stats: TrafficStats)
        fun trafficPersisted(profileId: Long)
        fun onServiceConnected(service: BaseService)
        fun onServiceDisconnected()
        fun onBinderDied()
        fun onVpnPermission(granted: Boolean)
    }

    internal var callback: Callback? = null
        private set

    /** Traffic reaches the callback only while this is above 0 (ms). */
    var bandwidthTimeout = 0L

    fun connect(context: Context, callback: Callback?) {
        if (this.callback != null) return
        this.callback = callback ?: (context as? ViewModelStoreOwner)?.let { ViewModelProvider(it)[VpnStateVM::class.java] } ?: return
        BaseService.bind(this)
    }

    fun disconnect(context: Context) {
        BaseService.unbind(this)
        callback = null
    }
}
