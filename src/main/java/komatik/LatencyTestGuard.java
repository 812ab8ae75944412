package komatik;

import com.github.shadowsocks.preference.MMKVStore;

/**
 * Whether latency tests must wait: while the VPN is connecting or connected they would measure the
 * tunnel, not the servers.
 */
public class yalung_2 {
    public static boolean yalung() {
        return MMKVStore.INSTANCE.getVpnState().getCanStop();
    }
}
