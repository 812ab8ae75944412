/*
 * Holds the parsed server groups, empty by default, plus a source tag that is filled in through
 * its setter.
 */
package com.belvodex.vpn.common.regions.server.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * The server list (Gson bean).
 */
public class ServerResponse {
    public List<ServerGroup> serverGroups = new ArrayList<>();
    /** Where the list came from: the backend ("remote_cfg") or the bundled default ("default_cfg"). */
    private String responseSource;

    public void setResponseSource(String responseSource) {
        this.responseSource = responseSource;
    }
}
