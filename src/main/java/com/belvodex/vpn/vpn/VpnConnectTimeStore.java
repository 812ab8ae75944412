/*
 * Reads, writes and resets the last VPN connect timestamp under one CacheManager key; 0 stands for
 * both never stored and cleared.
 */
package com.belvodex.vpn.vpn;

import welvalio.CacheManager;

public class VpnConnectTimeStore {
    public static long getLastConnectTime() {
        return CacheManager.getLong("sp_key_core_last_connect_vpn_ts", 0L);
    }

    public static void setLastConnectTime(long value) {
        CacheManager.put("sp_key_core_last_connect_vpn_ts", value);
    }

    public static void clearLastConnectTime() {
        CacheManager.put("sp_key_core_last_connect_vpn_ts", 0L);
    }
}
