/*
 * Reads the VPN state from MMKVStore at every call, so the answer follows the stored state without
 * caching it here.
 */
package komatik;

import com.github.shadowsocks.preference.MMKVStore;

/**
 * Whether latency tests must wait: while the VPN is connecting or connected they would measure the
 * tunnel, not the servers.
 */
public class LatencyTestGuard {
    public static boolean mustWait() {
        return MMKVStore.INSTANCE.getVpnState().getCanStop();
    }
}
