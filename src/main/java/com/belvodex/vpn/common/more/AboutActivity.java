/*
 * Fills the about screen: the installed version name read from the package manager, a
 * privacy-policy row that opens the in-app web page, and a store row that goes to StoreHelper.
 */
package com.belvodex.vpn.common.more;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.belvodex.master.unblock.proxy.R;
import com.belvodex.vpn.common.ui.ToolbarCommonActivity;
import com.belvodex.vpn.tool.StoreHelper;

/**
 * The app's name and version, with links to the privacy policy and the store page.
 */
public class AboutActivity extends ToolbarCommonActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        setTitle(R.string.drawer_about);
        try {
            // Flag 0 asks for no extra package data, and only versionName is read. If the lookup
            // fails, the trace is printed and the version row keeps its layout text.
            String version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            ((TextView) findViewById(R.id.tv_about_version)).setText(getString(R.string.about_version, version));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        findViewById(R.id.tv_about_privacy).setOnClickListener(v ->
                ProxyInfoActivity.openProxyInfoActivity(this, "https://app.example/static/privacy-policy.html"));
        findViewById(R.id.tv_about_store).setOnClickListener(v -> StoreHelper.INSTANCE.openStore(this));
    }
}
