/*
 * Builds the region list screen and turns a tap on a row into a saved selection. onCreate fills
 * the list at once from the cached server response held by CloudServerConfig, then observes the
 * shared ServerListViewModel so that every later server list rebuilds the adapter from scratch.
 * Every row gets this activity as its OnServerGroupClickListener, so a tap lands in onClick, which
 * saves the group, opens Home and closes this screen.
 */
package com.belvodex.vpn.regions;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvodex.master.unblock.proxy.R;
import com.belvodex.vpn.HomeNavigation;
import com.belvodex.vpn.common.cloud.CloudServerConfig;
import com.belvodex.vpn.common.cloud.CloudServerGroups;
import com.belvodex.vpn.common.regions.server.bean.ServerGroup;
import com.belvodex.vpn.common.regions.server.bean.ServerResponse;
import com.belvodex.vpn.common.ui.ToolbarCommonActivity;
import com.belvodex.vpn.regions.newlocation.RequestLocationDialog;
import com.bribeza.base.util.ActivityUtils;
import com.github.shadowsocks.database.Profile;
import com.xwray.groupie.ExpandableGroup;
import com.xwray.groupie.GroupAdapter;

import galnevan.ServerHeaderItem;
import galnevan.ServerItem;
import galnevan.SmartConnectItem;

/**
 * The region list: smart connect, then one expandable row per country with its servers. A pick is
 * saved and Home connects to it.
 */
public class RegionsActivity extends ToolbarCommonActivity implements OnServerGroupClickListener {
    /**
     * One adapter serves the activity's whole lifetime; showServers clears and refills it rather
     * than replacing it.
     */
    private final GroupAdapter adapter = new GroupAdapter();

    public static void startRegionActivity(Activity activity) {
        ActivityUtils.startActivity(activity, RegionsActivity.class);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regions);
        setTitle(R.string.regions_title);
        RecyclerView list = findViewById(R.id.rv_regions);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        findViewById(R.id.tv_request_location).setOnClickListener(
                v -> RequestLocationDialog.showDialog(getSupportFragmentManager()));
        // Draws the cached list first so the screen is not empty before the LiveData delivers; if
        // the LiveData already holds a value, observe delivers it at once and the list is rebuilt
        // again.
        showServers(CloudServerConfig.getServerResponse());
        com.belvodex.vpn.common.regions.server.vm.ServerListViewModel.getInstance().getServers().observe(this, this::showServers);
    }

    private void showServers(ServerResponse response) {
        // Clearing first keeps rows from piling up each time the observer fires.
        adapter.clear();
        adapter.add(new SmartConnectItem(response.serverGroups, this));
        for (ServerGroup group : response.serverGroups) {
            ExpandableGroup section = new ExpandableGroup(new ServerHeaderItem(group, this));
            for (Profile profile : group.profiles) {
                section.add(new ServerItem(group, profile, this, false));
            }
            adapter.add(section);
        }
    }

    @Override
    public void onClick(ServerGroup group) {
        CloudServerGroups.saveSelectedGroup(group);
        HomeNavigation.openHome(this);
        finish();
    }
}
