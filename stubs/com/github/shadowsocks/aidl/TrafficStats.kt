// Stand-in for the VPN engine's traffic figures (com.github.shadowsocks.aidl.TrafficStats): rates in
// bytes per second, totals in bytes of the session.
package com.github.shadowsocks.aidl

data class TrafficStats(
    val txRate: Long = 0,
    val rxRate: Long = 0,
    val txTotal: Long = 0,
    val rxTotal: Long = 0,
)
