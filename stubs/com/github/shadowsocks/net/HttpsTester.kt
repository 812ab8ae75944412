// Stand-in for the VPN engine's HttpsTester, which on a device fetches a page through the tunnel and
// reports the time to its callback. The app calls it without a callback (on Home's resume), so here it
// has no one to report to and tests nothing.
package com.github.shadowsocks.net

import android.content.Context

object HttpsTester {
    fun interface Callback {
        fun onTested(elapsedMillis: Long)
    }

    fun testConnection(context: Context, callback: Callback?) {
    }
}
