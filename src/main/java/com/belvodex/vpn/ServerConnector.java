package com.belvodex.vpn;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import bunkhouse.prepubertal_2;

import com.belvodex.vpn.common.regions.server.bean.ServerGroup;
import com.github.shadowsocks.Core;
import com.github.shadowsocks.database.Profile;

import calmerix.ConnectionReporter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import caldevel.ServerSelector;

/**
 * Picks a profile from a server group, skipping recently failed servers, and connects or reloads
 * the VPN with it. failedServers is a plain static ArrayList, so calls should stay on one thread.
 */
public class ServerConnector {
    public static Profile currentProfile;
    private static final List<FailedServer> failedServers = new ArrayList<>();

    public static void connect(Context context, ServerGroup group, boolean reload) {
        // Replaces group.profiles with the filtered list, so the group keeps the reduced list
        // after this call.
        group.profiles = filterProfiles(group.profiles, group.isoCode);
        Profile profile = ServerSelector.selectBest(group.profiles);
        // A null choice is still stored, clearing the previous currentProfile before returning.
        currentProfile = profile;
        if (profile == null) {
            return;
        }
        prepubertal_2.yalung(group.getKey(), profile, group.profiles);
        slopseller.yalung_2.yalung = group.getKey();
        slopseller.yalung_2.prepubertal = group.getExtra();
        // Counted for every attempt that has a profile, before the VPN start is requested.
        HomeNavigation.incrementConnectCount();
        // Negative weights are reported as 0.
        int weight = profile.getWeight() > 0 ? profile.getWeight() : 0;
        ConnectionReporter tracker = ConnectionReporter.INSTANCE;
        tracker.setWeight(weight);
        if (group.profiles.size() > 1) {
            tracker.setEntrance("auto");
        } else {
            tracker.setEntrance("user");
        }
        String individualApps = com.belvodex.vpn.common.appproxy.AppProxySettings.getPackages(context);
        // Per-app routing applies only when isAllApps() is false and the app list is non-empty;
        // otherwise only proxyApps is cleared and bypass and individual keep their earlier values.
        if (!com.belvodex.vpn.common.appproxy.AppProxySettings.isAllApps() && !TextUtils.isEmpty(individualApps)) {
            profile.setProxyApps(true);
            profile.setBypass(true);
            profile.setIndividual(individualApps);
        } else {
            profile.setProxyApps(false);
        }
        if (reload) {
            tracker.report(13);
            calmerix.ConnectionEvents.reportConnect(context, group.getName(), profile.isVip(), profile.getHost(), "home_reload");
            Core.INSTANCE.reloadVpnService(profile);
        } else {
            calmerix.ConnectionEvents.reportConnect(context, group.getName(), profile.isVip(), profile.getHost(), "home_connect");
            Core.INSTANCE.connectVpnService(profile);
        }
    }

    // Removes servers that failed within the last 15 minutes; if none remain,
    // the group's failure records are cleared and the original list is kept.
    @Nullable
    public static ArrayList<Profile> filterProfiles(ArrayList<Profile> profiles, String groupName) {
        // Null in, null out.
        if (profiles == null) {
            return null;
        }
        // Copied first because the loop below removes from the caller's list in place.
        ArrayList<Profile> original = new ArrayList<>(profiles);
        long now = System.currentTimeMillis();
        List<FailedServer> recentFailures = new ArrayList<>();
        for (FailedServer server : failedServers) {
            // 900000 ms is 15 minutes. Expired records are skipped here but stay in failedServers
            // until their group is cleared below.
            if (now - server.time < 900000L) {
                recentFailures.add(server);
            }
        }
        Iterator<Profile> iterator = profiles.iterator();
        while (iterator.hasNext()) {
            Profile profile = iterator.next();
            // Matches on host and port only, so a failure hides that server in every group.
            for (FailedServer server : recentFailures) {
                if (TextUtils.equals(profile.getHost(), server.host)
                        && profile.getRemotePort() == server.port) {
                    // addFailedServer keeps host and port unique, so at most one record matches
                    // and remove runs once per profile.
                    iterator.remove();
                }
            }
        }
        // Only records tagged with groupName are cleared; a server hidden by a record from another
        // group stays hidden next time.
        if (profiles.isEmpty()) {
            Iterator<FailedServer> failedIterator = failedServers.iterator();
            while (failedIterator.hasNext()) {
                if (TextUtils.equals(failedIterator.next().group, groupName)) {
                    failedIterator.remove();
                }
            }
            // Returns the copy, not the emptied caller list.
            profiles = original;
        }
        return profiles;
    }

    /**
     * One record per host and port: a repeat failure keeps the first time and group, so the
     * 15-minute window runs from the first failure.
     */
    public static void addFailedServer(String host, int port, String group) {
        for (FailedServer server : failedServers) {
            if (TextUtils.equals(host, server.host) && port == server.port) {
                return;
            }
        }
        failedServers.add(new FailedServer(host, port, group, System.currentTimeMillis()));
    }

    private static class FailedServer {
        public String group;
        public String host;
        public int port;
        public long time;

        public FailedServer(String host, int port, String group, long time) {
            this.host = host;
            this.port = port;
            this.group = group;
            this.time = time;
        }
    }
}
