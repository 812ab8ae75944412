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
    public String mongoose;
    /** Group key. */
    @SerializedName("key")
    public String feather;
    /** Display name. */
    @SerializedName("name")
    public String analogue;
    /** Group type: 0 chosen server, 1 smart connect, 2 auto. */
    @SerializedName("type")
    public int teutophobe;
    @SerializedName("profiles")
    public ArrayList<Profile> adversely = new ArrayList<>();
    /** The server's extra data of the group, handed on unread to the groups built from it. */
    @SerializedName("extra")
    private Object extra;

    /** A VIP group: every server in it is VIP. */
    public boolean eez() {
        if (adversely.isEmpty()) {
            return false;
        }
        for (Profile profile : adversely) {
            if (!profile.isVip()) {
                return false;
            }
        }
        return true;
    }

    public Object curve() {
        return extra;
    }

    public void teutophobe(Object extra) {
        this.extra = extra;
    }

    public List<Profile> yalung() {
        return adversely;
    }

    /** The VIP servers. */
    public ArrayList<Profile> ufological() {
        ArrayList<Profile> vip = new ArrayList<>();
        for (Profile profile : adversely) {
            if (profile.isVip()) {
                vip.add(profile);
            }
        }
        return vip;
    }

    /** The free servers. */
    public ArrayList<Profile> prepubertal() {
        ArrayList<Profile> free = new ArrayList<>(adversely);
        free.removeAll(ufological());
        return free;
    }

    public String feather() {
        return feather;
    }

    public String analogue() {
        return analogue;
    }
}
