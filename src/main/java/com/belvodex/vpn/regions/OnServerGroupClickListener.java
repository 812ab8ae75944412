/*
 * Callback from the region list's rows to the screen that handles a tapped server group.
 */
package com.belvodex.vpn.regions;

import com.belvodex.vpn.common.regions.server.bean.ServerGroup;

/**
 * Told which server group a row of the region list stands for when it is tapped.
 */
public interface OnServerGroupClickListener {
    void onClick(ServerGroup group);
}
