/*
 * Lists every installed app except this one as a multiple-choice list sorted by label, checks the
 * saved packages and sets the all-apps box. While the box is checked, the list is disabled. Save
 * collects the checked packages, stores them with the box's state, then opens Home and finishes.
 */
package com.belvodex.vpn.common.appproxy;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ListView;

import androidx.annotation.Nullable;

import com.belvodex.master.unblock.proxy.R;
import com.belvodex.vpn.HomeActivity;
import com.belvodex.vpn.common.ui.ToolbarCommonActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Picks the apps that go through the VPN: all of them, or a choice of the installed ones. Saving
 * stores the choice (AppProxySettings) and reopens Home with launch source 3002, which applies it.
 */
public class ProxyAppsActivity extends ToolbarCommonActivity {
    /**
     * Holds the package names in list order, so row i of the list is packages.get(i); labels is
     * built alongside it.
     */
    private final List<String> packages = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_proxy_apps);
        setTitle(R.string.drawer_apps_using_vpn);
        CheckBox allApps = findViewById(R.id.cb_proxy_all_apps);
        ListView appList = findViewById(R.id.lv_proxy_apps);

        PackageManager pm = getPackageManager();
        List<ApplicationInfo> apps = new ArrayList<>(pm.getInstalledApplications(0));
        // Sorts by label while ignoring case, so "alpha" comes before "Beta".
        Collections.sort(apps, (a, b) -> a.loadLabel(pm).toString().compareToIgnoreCase(b.loadLabel(pm).toString()));
        List<String> labels = new ArrayList<>();
        for (ApplicationInfo app : apps) {
            // The app itself is left out of both lists, which keeps them index-aligned.
            if (!app.packageName.equals(getPackageName())) {
                packages.add(app.packageName);
                labels.add(app.loadLabel(pm).toString());
            }
        }
        appList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, labels));

        // An empty stored value splits to [""], which matches no package, so nothing starts
        // checked.
        List<String> chosen = Arrays.asList(AppProxySettings.getPackages(this).split("\n"));
        for (int i = 0; i < packages.size(); i++) {
            appList.setItemChecked(i, chosen.contains(packages.get(i)));
        }
        allApps.setChecked(AppProxySettings.isAllApps());
        appList.setEnabled(!allApps.isChecked());
        allApps.setOnCheckedChangeListener((button, checked) -> appList.setEnabled(!checked));

        findViewById(R.id.tv_proxy_apps_save).setOnClickListener(v -> {
            List<String> picked = new ArrayList<>();
            // The checked rows are saved even while all apps is on, so turning it off later brings
            // the choice back.
            for (int i = 0; i < packages.size(); i++) {
                if (appList.isItemChecked(i)) {
                    picked.add(packages.get(i));
                }
            }
            AppProxySettings.save(allApps.isChecked(), picked);
            Intent intent = new Intent(this, HomeActivity.class);
            intent.putExtra("home_activity_launch_src", 3002);
            startActivity(intent);
            finish();
        });
    }
}
