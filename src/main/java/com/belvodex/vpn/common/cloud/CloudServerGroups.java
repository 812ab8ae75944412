package com.belvodex.vpn.common.cloud;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvodex.master.unblock.proxy.R;
import com.belvodex.vpn.common.regions.server.bean.ServerGroup;
import com.belvodex.vpn.common.regions.server.bean.ServerResponse;
import com.github.shadowsocks.database.Profile;
import com.bribeza.base.app.BaseApplication;

import java.util.ArrayList;
import java.util.List;

import welvalio.CacheManager;

import org.jetbrains.annotations.NotNull;

/**
 * Tracks which server group the user last chose. The group type is stored in type as one of
 * the three TYPE_ constants below.
 */
public class CloudServerGroups {
    private static final String SP_KEY_LAST_SELECTED_LINE_GROUP = "sp_key_app_last_select_server_group";


    public static final int TYPE_MANUAL_SELECT_GROUP = 0;
    public static final int TYPE_SMART_CONNECT_GROUP = 1;
    public static final int TYPE_AUTO_SELECT_GROUP = 2;

    public static void saveSelectedGroup(ServerGroup group) {
        CacheManager.put(SP_KEY_LAST_SELECTED_LINE_GROUP, group);
    }

    /**
     * Merges the profiles of every group into one auto group. An empty list gives an auto group
     * with no profiles.
     */
    @NotNull
    public static ServerGroup createAutoGroup(List<ServerGroup> serverGroups) {
        ServerGroup group = new ServerGroup();
        group.isoCode = "AUTO";
        group.key = "auto";
        group.name = BaseApplication.Companion.yalung().getString(R.string.regions_smart_connect_fastest_server_str);
        group.type = TYPE_AUTO_SELECT_GROUP;
        ArrayList<Profile> profiles = new ArrayList<>();
        for (ServerGroup sg : serverGroups) {
            profiles.addAll(sg.getProfiles());
            group.setExtra(sg.getExtra());
        }
        group.profiles = profiles;
        return group;
    }

    /**
     * Returns null when nothing is saved or when reading or deserialising the saved group throws.
     */
    @Nullable
    private static ServerGroup loadSelectedGroup() {
        ServerGroup group = null;
        try {
            group = CacheManager.get(SP_KEY_LAST_SELECTED_LINE_GROUP, null, ServerGroup.class);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return group;
    }

    /**
     * Re-validates the saved group against the current server response. Every path except a
     * still-valid manual group rebuilds the group and saves it before returning.
     */
    @NonNull
    public static ServerGroup getSelectedGroup() {

        ServerGroup selectedGroup = loadSelectedGroup();

        ServerResponse resp = CloudServerConfig.getServerResponse();

        if (selectedGroup == null) {
            return saveAndReturn(createAutoGroup(resp.serverGroups));
        }

        // With no server groups the loop never runs and the method falls through to a new auto
        // group.
        for (ServerGroup newGroup : resp.serverGroups) {
            if (selectedGroup.type == TYPE_MANUAL_SELECT_GROUP) {
                // A manual group is kept only if its first profile is still in some current group.
                // An empty manual group always resets to auto.
                if (selectedGroup.profiles.size() > 0) {
                    if (newGroup.profiles.contains(selectedGroup.profiles.get(0))) {
                        return selectedGroup;
                    }
                }
            } else if (selectedGroup.type == TYPE_SMART_CONNECT_GROUP) {
                if (selectedGroup.profiles.size() > 0) {
                    // Smart groups match by key, then are rebuilt from the current group,
                    // keeping the VIP flag of the old first profile.
                    if (TextUtils.equals(selectedGroup.key, newGroup.key)) {
                        return saveAndReturn(createSmartGroup(newGroup, selectedGroup.profiles.get(0).isVip()));
                    }
                }
            } else if (selectedGroup.type == TYPE_AUTO_SELECT_GROUP) {
                // An auto group is rebuilt on the first iteration, so it picks up the latest
                // profiles.
                return saveAndReturn(createAutoGroup(resp.serverGroups));
            }
        }

        //The selected group was not found, reset by default
        return saveAndReturn(createAutoGroup(resp.serverGroups));
    }

    private static ServerGroup saveAndReturn(ServerGroup autoGroup) {
        saveSelectedGroup(autoGroup);
        return autoGroup;
    }

    /**
     * The VIP flag picks getVipProfiles() or getFreeProfiles() as the profile list. An empty VIP list
     * falls back to getFreeProfiles().
     */
    @NotNull
    public static ServerGroup createSmartGroup(ServerGroup serverGroup, boolean isVip) {
        ServerGroup group = new ServerGroup();
        group.isoCode = serverGroup.isoCode;
        group.key = serverGroup.key;
        // Example: name "Tokyo" becomes "Tokyo - " followed by the smart connect string.
        group.name = serverGroup.name + " - " + BaseApplication.Companion.yalung().getString(R.string.regions_group_smart_connect_str);
        group.type = TYPE_SMART_CONNECT_GROUP;
        group.setExtra(serverGroup.getExtra());
        group.profiles = isVip ? serverGroup.getVipProfiles() : serverGroup.getFreeProfiles();
        if (group.profiles.size() == 0) {
            group.profiles = serverGroup.getFreeProfiles();
        }
        return group;
    }


}
