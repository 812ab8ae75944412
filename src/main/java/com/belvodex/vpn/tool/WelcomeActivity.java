/*
 * A welcome screen with an accept button and a privacy button. It logs "show" when created and
 * "accept" or "privacy" on each tap. Accept opens HomeActivity and closes this screen. Privacy
 * opens the policy page in ProxyInfoActivity and keeps this screen underneath.
 */
package com.belvodex.vpn.tool;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import bunkhouse.Analytics;

import com.belvodex.master.unblock.proxy.R;
import com.belvodex.vpn.HomeActivity;
import com.belvodex.vpn.common.more.ProxyInfoActivity;
import com.belvodex.vpn.common.ui.CommonActivity;
import com.bribeza.base.util.ActivityUtils;

public class WelcomeActivity extends CommonActivity implements View.OnClickListener {

    private void initUI() {
        findViewById(R.id.welcome_accept).setOnClickListener(this);
        findViewById(R.id.welcome_privacy).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.welcome_accept:
                Analytics.logEvent(getApplicationContext(), "accept");
                ActivityUtils.startActivity(WelcomeActivity.this, HomeActivity.class);
                // finish() keeps back from HomeActivity from returning to the welcome screen.
                finish();
                break;
            case R.id.welcome_privacy:
                Analytics.logEvent(getApplicationContext(), "privacy");
                ProxyInfoActivity.openProxyInfoActivity(this, "https://app.example/static/privacy-policy.html");
                // This screen is not finished, so leaving the policy page lands back here.
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        initUI();
        // The event is logged on every onCreate, so a re-created activity logs "show" again.
        Analytics.logEvent(getApplicationContext(), "show");
    }
}
