// Stand-in for the VPN engine's intent actions (com.github.shadowsocks.utils): on a device the
// engine's notification and quick-settings tile open the app with CONNECT.
package com.github.shadowsocks.utils

object Action {
    const val CONNECT = "com.github.shadowsocks.CONNECT"
}
