package slopseller;

import android.util.Log;

import com.github.shadowsocks.preference.MMKVStore;

/**
 * Stand-in for the analytics user properties of the connection: the group of the last connect and
 * its extra data, reported with the VPN state each time the state or the Home screen changes.
 * There is no analytics service here, so they are logged.
 */
public class UserProperties {
    /** The key of the group of the last connect. */
    public static String groupKey;
    /** The extra data of that group. */
    public static Object groupExtra;

    public static void report() {
        Log.d("UserProperties", "group=" + groupKey + ", extra=" + groupExtra + ", state=" + MMKVStore.INSTANCE.getVpnState());
    }
}
