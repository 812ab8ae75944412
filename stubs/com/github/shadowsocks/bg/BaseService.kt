// Stand-in for the VPN engine's service (com.github.shadowsocks), which needs a device: it runs the
// session in the app's process. Connect opens a TCP connection to the profile's server
// (Idle/Stopped -> Connecting -> Connected, or Stopped with the error), reload restarts a running
// session on another profile (Stopping -> Stopped -> Connecting -> Connected; the totals are zeroed
// after that Stopped, which still reads the stopped session's), stop goes Stopping -> Stopped. While
// connected, traffic grows every second at a random rate (no packets flow here). The state, the connect time and the
// totals are kept in MMKVStore, as the engine does; bound ShadowsocksConnections hear of each change
// on the main thread. A connection hears onServiceConnected once, when it binds: the service stays
// bound to it across sessions, so a stop ends no binding.
package com.github.shadowsocks.bg

import android.os.Handler
import android.os.Looper
import com.github.shadowsocks.aidl.ShadowsocksConnection
import com.github.shadowsocks.aidl.TrafficStats
import com.github.shadowsocks.database.Profile
import com.github.shadowsocks.preference.MMKVStore
import java.net.InetSocketAddress
import java.net.Socket
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import kotlin.random.Random

object BaseService {
    enum class State(val canStop: Boolean = false) {
        Idle, Connecting(true), Connected(true), Stopping, Stopped
    }

    private const val CONNECT_TIMEOUT_MS = 5000
    private const val TICK_MS = 1000L
    private const val STOP_MS = 500L

    private val main = Handler(Looper.getMainLooper())
    private val worker = Executors.newCachedThreadPool { Thread(it, "vpn-engine").apply { isDaemon = true } }
    private val connections = CopyOnWriteArrayList<ShadowsocksConnection>()
    private var current = State.Idle
    private var profile: Profile? = null
    /** Bumped by every start and stop, so that late results of an earlier session are dropped. */
    private var session = 0
    private var txTotal = 0L
    private var rxTotal = 0L
    private var permissionGranted = false

    /** The state as the ordinal of State, as a bound client reads it. */
    val state: Int get() = current.ordinal

    internal fun bind(connection: ShadowsocksConnection) = onMain {
        connections.add(connection)
        connection.callback?.onServiceConnected(this)
    }

    internal fun unbind(connection: ShadowsocksConnection) {
        connections.remove(connection)
    }

    internal fun start(profile: Profile, reload: Boolean) = onMain {
        if (current.canStop && !reload) return@onMain
        // The permission is granted here without asking, on the first start only; on Android a VPN
        // app must first get the user's consent through VpnService.prepare.
        if (!permissionGranted) {
            permissionGranted = true
            MMKVStore.setUserGrantVpnPermission(true)
            each { it.onVpnPermission(true) }
        }
        val id = ++session
        this.profile = profile
        MMKVStore.setConnectVip(profile.isVip)
        if (reload && current.canStop) {
            // a running session restarts as the engine restarts it: stopped first, the service staying up
            setState(State.Stopping)
            setState(State.Stopped)
        }
        // the stopped session's totals stay for its Stopped; the new session counts from zero
        txTotal = 0
        rxTotal = 0
        MMKVStore.setTxTotal(0)
        MMKVStore.setRxTotal(0)
        setState(State.Connecting)
        worker.execute {
            val error = try {
                Socket().use { it.connect(InetSocketAddress(profile.host, profile.remotePort), CONNECT_TIMEOUT_MS) }
                ""
            } catch (e: Exception) {
                "cannot reach ${profile.formattedAddress}: ${e.message}"
            }
            main.post {
                if (id != session) return@post
                if (error.isEmpty()) {
                    MMKVStore.setVpnConnectedTimestamp(System.currentTimeMillis())
                    setState(State.Connected)
                    main.postDelayed({ tick(id) }, TICK_MS)
                } else {
                    stopped(error)
                }
            }
        }
    }

    internal fun stop() = onMain {
        if (!current.canStop) return@onMain
        val id = ++session
        setState(State.Stopping)
        main.postDelayed({ if (id == session) stopped("") }, STOP_MS)
    }

    private fun tick(id: Int) {
        if (id != session || current != State.Connected) return
        val tx = Random.nextLong(1_000, 20_000)
        val rx = Random.nextLong(10_000, 200_000)
        txTotal += tx
        rxTotal += rx
        MMKVStore.setTxTotal(txTotal)
        MMKVStore.setRxTotal(rxTotal)
        val stats = TrafficStats(tx, rx, txTotal, rxTotal)
        for (connection in connections) {
            // Traffic goes out every TICK_MS whatever value above 0 bandwidthTimeout holds; in
            // shadowsocks-android that value is the interval between traffic updates.
            if (connection.bandwidthTimeout > 0) connection.callback?.trafficUpdated(0, stats)
        }
        main.postDelayed({ tick(id) }, TICK_MS)
    }

    private fun stopped(message: String) {
        setState(State.Stopped, message)
        each { it.trafficPersisted(0) }
    }

    private fun setState(state: State, message: String = "") {
        current = state
        MMKVStore.setVpnState(state)
        each { it.stateChanged(state, profile?.name, message) }
    }

    private fun each(action: (ShadowsocksConnection.Callback) -> Unit) {
        for (connection in connections) connection.callback?.let(action)
    }

    private fun onMain(action: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) action() else main.post(action)
    }
}
