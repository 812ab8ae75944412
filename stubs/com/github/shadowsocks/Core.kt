// Stand-in for the VPN engine's Core (com.github.shadowsocks), whose VPN service needs a device: the
// members the app calls. The session itself runs in bg.BaseService.
package com.github.shadowsocks

import android.app.Application
import com.github.shadowsocks.bg.BaseService
import com.github.shadowsocks.database.Profile

object Core {
    /** Set by the Application at start-up. */
    lateinit var app: Application

    /** Starts a session with the profile, unless one is already running. */
    fun connectVpnService(profile: Profile) = BaseService.start(profile, false)

    /** Moves a running session to the profile (or starts one). */
    fun reloadVpnService(profile: Profile) = BaseService.start(profile, true)

    fun stopService() = BaseService.stop()
}
