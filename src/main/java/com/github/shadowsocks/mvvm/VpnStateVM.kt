/*
 * Adapts the service connection's callback interface into LiveData that a screen can observe. Each
 * callback writes one field through the private set helper. Because set uses setValue, callbacks
 * must arrive on the main thread.
 */
package com.github.shadowsocks.mvvm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.github.shadowsocks.aidl.ShadowsocksConnection
import com.github.shadowsocks.aidl.TrafficStats
import com.github.shadowsocks.bg.BaseService

/**
 * What the VPN service tells a screen, as LiveData: the screen's ShadowsocksConnection, connected
 * without a callback of its own, reports here (on the main thread).
 */
class VpnStateVM : ViewModel(), ShadowsocksConnection.Callback {
    /** State, profile name, and the error message (empty when none). */
    val vpnStateLiveData: LiveData<Triple<BaseService.State, String?, String>> = MutableLiveData()
    /** Profile id and the figures. */
    val trafficStatsLiveData: LiveData<Pair<Long, TrafficStats>> = MutableLiveData()
    val trafficPersistedLiveData: LiveData<Long> = MutableLiveData()
    val onServiceConnectedLiveData: LiveData<BaseService> = MutableLiveData()
    /**
     * Disconnect and binder death post true as a bare signal; since LiveData keeps the last value,
     * a new observer also receives it.
     */
    val onServiceDisconnectedLiveData: LiveData<Boolean> = MutableLiveData()
    val onBinderDiedLiveData: LiveData<Boolean> = MutableLiveData()
    val onVpnServicePermissionAuthorization: LiveData<Boolean> = MutableLiveData()

    override fun stateChanged(state: BaseService.State, profileName: String?, msg: String) =
        vpnStateLiveData.set(Triple(state, profileName, msg))

    override fun trafficUpdated(profileId: Long, stats: TrafficStats) = trafficStatsLiveData.set(Pair(profileId, stats))

    override fun trafficPersisted(profileId: Long) = trafficPersistedLiveData.set(profileId)

    override fun onServiceConnected(service: BaseService) = onServiceConnectedLiveData.set(service)

    override fun onServiceDisconnected() = onServiceDisconnectedLiveData.set(true)

    override fun onBinderDied() = onBinderDiedLiveData.set(true)

    override fun onVpnPermission(granted: Boolean) = onVpnServicePermissionAuthorization.set(granted)

    /**
     * The cast only holds because every field is built as MutableLiveData; declaring the fields as
     * LiveData lets outside code observe them but not write to them.
     */
    private fun <T> LiveData<T>.set(value: T) {
        (this as MutableLiveData<T>).value = value
    }
}
