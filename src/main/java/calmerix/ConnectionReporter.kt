/*
 * Logs connection events to analytics under one event name, each carrying the entrance, weight,
 * best stored server and its score. The setters hold state that every later event reuses.
 * connect() stamps the start time, so it must run before report(13) for the duration to be
 * measured from it.
 */
package calmerix

import android.os.Bundle

import com.github.shadowsocks.preference.MMKVStore
import com.bribeza.base.app.BaseApplication
import caldevel.ServerSelector

object ConnectionReporter {

    private var reconnecting: Boolean = false
    private var entrance: String = ""
    /**
     * Set only by connect(), and report(13) measures its duration from this value.
     */
    private var startTime: Long = 0
    private var weight: Int = 0

    fun setReconnecting(reconnecting: Boolean) {
        this.reconnecting = reconnecting
    }

    fun setEntrance(entrance: String) {
        this.entrance = entrance
    }

    fun setWeight(weight: Int) {
        this.weight = weight
    }

    fun connect() {
        startTime = System.currentTimeMillis()

        val config = MMKVStore.getBestServer()
        val bundle = Bundle().apply {
            putString("ss_conn_entrance", entrance)
            putString("ss_ip", config.host)
            putInt("ss_port", config.remotePort)
            putString("ss_region", config.isoCode)
            putInt("ss_weight", weight)
            putLong(
                "ss_conn_speed",
                ServerSelector.getScore(config.formattedAddress)
            )
        }
        // The reconnect flag chooses action 14 over 10, and it is cleared so that only the next
        // connect is counted this way.
        if (reconnecting) {
            reconnecting = false
            bundle.putInt("ss_conn_action", 14)
        } else {
            bundle.putInt("ss_conn_action", 10)
        }

        horal.AnalyticsReporter.logEvent(BaseApplication.getContext(), "ud_ss_conn_info", bundle)
    }

    fun report(action: Int) {
        val config = MMKVStore.getBestServer()
        val bundle = Bundle().apply {
            putString("ss_conn_entrance", entrance)
            putString("ss_ip", config.host)
            putInt("ss_port", config.remotePort)
            putString("ss_region", config.isoCode)
            putInt("ss_weight", weight)
            putLong(
                "ss_conn_speed",
                ServerSelector.getScore(config.formattedAddress)
            )
            if (action == 13) {
                // Whole seconds, truncated by integer division; for example, 65,900 ms gives 65.
                putInt("ss_conn_duration", ((System.currentTimeMillis() - startTime) / 1000).toInt())
            }
            putInt("ss_conn_action", action)
        }

        horal.AnalyticsReporter.logEvent(BaseApplication.getContext(), "ud_ss_conn_info", bundle)
    }
}
