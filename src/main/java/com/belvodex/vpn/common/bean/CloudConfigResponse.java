/*
 * Carries the upgrade offer and the add-time seconds, with defaults for a config built without
 * data.
 */
package com.belvodex.vpn.common.bean;

/**
 * The app cloud config: the version to offer and the seconds that the add-time buttons grant.
 */
public class CloudConfigResponse {
    private UpgradeConfigBean upgradeConfig = new UpgradeConfigBean();
    /**
     * 1200 s is 20 minutes and 3600 s is one hour.
     */
    private int vpnTimeNormalSec = 1200;
    private int vpnTimeVideoSec = 3600;

    public UpgradeConfigBean getUpgradeConfig() {
        return upgradeConfig;
    }

    public int getVpnTimeNormalSec() {
        return vpnTimeNormalSec;
    }

    public int getVpnTimeVideoSec() {
        return vpnTimeVideoSec;
    }
}
