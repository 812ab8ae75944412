/*
 * Holds one group of the server list as parsed by Gson and splits its profiles by each Profile's
 * VIP flag. The free list is derived from the VIP list rather than filtered on its own.
 */
package com.belvodex.vpn.common.regions.server.bean;

import com.github.shadowsocks.database.Profile;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * A group of servers (Gson bean): a country of the server list, or a group the app builds from it
 * (see CloudServerGroups for the types).
 */
public class ServerGroup {
    /** Country ISO code, or "AUTO". */
    @SerializedName("isoCode")
    public String isoCode;
    /** Group key. */
    @SerializedName("key")
    public String key;
    /** Display name. */
    @SerializedName("name")
    public String name;
    /** Group type: 0 chosen server, 1 smart connect, 2 auto. */
    @SerializedName("type")
    public int type;
    /**
     * Starts as an empty list, so when Gson builds the object through its no-argument constructor
     * and the JSON has no profiles, the list stays empty rather than null.
     */
    @SerializedName("profiles")
    public ArrayList<Profile> profiles = new ArrayList<>();
    /** The server's extra data of the group, handed on unread to the groups built from it. */
    @SerializedName("extra")
    private Object extra;

    /** A VIP group: every server in it is VIP. */
    public boolean isVip() {
        // An empty group counts as not VIP, although the loop alone would return true for it.
        if (profiles.isEmpty()) {
            return false;
        }
        for (Profile profile : profiles) {
            if (!profile.isVip()) {
                return false;
            }
        }
        return true;
    }

    public Object getExtra() {
        return extra;
    }

    public void setExtra(Object extra) {
        this.extra = extra;
    }

    /**
     * Returns the live list, so changes the caller makes also change this group.
     */
    public List<Profile> getProfiles() {
        return profiles;
    }

    /** The VIP servers. */
    public ArrayList<Profile> getVipProfiles() {
        ArrayList<Profile> vip = new ArrayList<>();
        for (Profile profile : profiles) {
            if (profile.isVip()) {
                vip.add(profile);
            }
        }
        return vip;
    }

    /** The free servers. */
    public ArrayList<Profile> getFreeProfiles() {
        // Copies all profiles, then removes those equal to a VIP one. With three profiles of which
        // one is VIP, two remain.
        ArrayList<Profile> free = new ArrayList<>(profiles);
        free.removeAll(getVipProfiles());
        return free;
    }

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }
}
