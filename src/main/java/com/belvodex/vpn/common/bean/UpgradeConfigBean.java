/*
 * Holds one upgrade offer; an empty bean offers version 0 with empty texts, an empty url and no
 * forced update.
 */
package com.belvodex.vpn.common.bean;

/**
 * The "upgradeConfig" block of the app cloud config: a newer version to offer.
 */
public class UpgradeConfigBean {
    private int versionCode;
    /**
     * The strings start as "", so a fresh bean's getters return "" rather than null.
     */
    private String title = "";
    private String updateDesc = "";
    private boolean forceUpdate;
    /** 0 opens the url in the store, anything else in a browser. */
    private int jumpType;
    private String url = "";

    public int getVersionCode() {
        return versionCode;
    }

    public String getTitle() {
        return title;
    }

    public String getUpdateDesc() {
        return updateDesc;
    }

    public boolean getForceUpdate() {
        return forceUpdate;
    }

    public int getJumpType() {
        return jumpType;
    }

    public String getUrl() {
        return url;
    }
}
