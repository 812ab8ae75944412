/*
 * Keeps VPN-related state in one multi-process MMKV store so that separate app processes read and
 * write the same values. These cover the best server profile, traffic totals, connection state and
 * timestamps, and a few flags. Every accessor goes through the nullable mmkv property, so getters
 * return their defaults and setters do nothing whenever the store is null.
 */
package com.github.shadowsocks.preference

import com.github.shadowsocks.Core
import com.github.shadowsocks.bg.BaseService
import com.github.shadowsocks.database.Profile
import com.tencent.mmkv.MMKV

object MMKVStore {

    // Initializes MMKV on first failure and retries opening the store
    val mmkv: MMKV? by lazy {
        try {
            MMKV.mmkvWithID("CoreInterProcessKV", MMKV.MULTI_PROCESS_MODE)
        } catch (_: Throwable) {
            MMKV.initialize(Core.app) {
                com.getkeepsafe.relinker.ReLinker.loadLibrary(Core.app, it)
            }
            // This second attempt sits outside the try, so a failure here propagates out of the
            // lazy initializer to whoever first reads mmkv.
            MMKV.mmkvWithID("CoreInterProcessKV", MMKV.MULTI_PROCESS_MODE)
        }
    }


    fun saveBestServer(profile: Profile) {
        mmkv?.encode("bestServer",profile)
    }

    fun getBestServer():Profile {
        // A missing entry yields a fresh default Profile instead of null, so callers always
        // receive an object.
        return mmkv?.decodeParcelable("bestServer",Profile::class.java)?:Profile()
    }

    fun getTxTotal():Long {
       return  mmkv?.decodeLong("txTotal",0)?:0
    }

    fun setRxTotal(rx:Long) {
        mmkv?.encode("rxTotal",rx)
    }

    fun getVpnConnectedTimestamp():Long {
        return mmkv?.decodeLong("vpnConnectedTimestamp",0)?:0
    }

    fun getVpnState():BaseService.State {
        // State is stored by enum name and restored with valueOf, defaulting to Idle; a stored
        // name that matches no constant makes valueOf throw IllegalArgumentException.
        return BaseService.State.valueOf(mmkv?.decodeString("vpnState",BaseService.State.Idle.name)?:BaseService.State.Idle.name)
    }
    fun shouldShowDisconnectNotify():Boolean {
        return mmkv?.decodeBool("shouldShowDisconnectNotify",false)?:false
    }

    fun setVpnState(state: BaseService.State) {
        mmkv?.encode("vpnState",state.name)
    }

    fun setForceVpnDisconnectTime(time:Long) {
        mmkv?.encode("forceVpnDisconnectTime",time)
    }

    fun getSelectServerType():String {
        return mmkv?.decodeString("selectServerType","")?:""
    }

    fun getConnectVip():Boolean {
        return mmkv?.decodeBool("connectVip",false)?:false
    }

    fun setVpnConnectedTimestamp(timestamp:Long) {
        mmkv?.encode("vpnConnectedTimestamp",timestamp)
    }

    fun setShouldShowDisconnectNotify(showDisconnectNotify:Boolean) {
        mmkv?.encode("shouldShowDisconnectNotify",showDisconnectNotify)
    }

    fun setUserGrantVpnPermission(接受了用户授权打开vpn请求:Boolean) {
        mmkv?.encode("userGrantVpnPermission",接受了用户授权打开vpn请求)
    }

    fun setConnectVip(连接的vip:Boolean) {
        mmkv?.encode("connectVip",连接的vip)
    }

    fun setTxTotal(tx:Long) {
        mmkv?.encode("txTotal",tx)
    }
    fun getForceVpnDisconnectTime():Long {
        return mmkv?.decodeLong("forceVpnDisconnectTime",0)?:0
    }

    fun getRxTotal():Long {
        return mmkv?.decodeLong("rxTotal",0)?:0
    }

}
