/*
 * Shows a summary screen while the VPN is connected: the last chosen region, live upload and
 * download rates, and a running connected-time counter. onCreate builds the views, then wires
 * VpnStateVM live data, then binds ShadowsocksConnection, which feeds the traffic stats. onStart
 * and onStop switch bandwidth updates on and off, and onResume and onStop start and stop the time
 * counter. A service disconnect closes the screen, and a dead binder triggers a rebind. The screen
 * also shows the time-remind dialog and the "ad_scenes_connect" interstitial and reacts to a
 * launch-source extra.
 */
package com.belvodex.vpn.vpn;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.format.Formatter;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.belvodex.master.unblock.proxy.R;
import com.belvodex.vpn.HomeActivity;
import com.belvodex.vpn.common.regions.server.bean.ServerGroup;
import com.belvodex.vpn.common.ui.ToolbarCommonActivity;
import com.belvodex.vpn.gottime.AddConnectTimeItemView;
import com.belvodex.vpn.HomeNavigation;
import com.belvodex.vpn.vip.VpnTimeObserver;
import com.github.shadowsocks.aidl.ShadowsocksConnection;
import com.github.shadowsocks.aidl.TrafficStats;
import com.github.shadowsocks.bg.BaseService;
import com.github.shadowsocks.mvvm.VpnStateVM;
import com.github.shadowsocks.preference.MMKVStore;
import com.telsavio.handler.hotsplash.HotSplashPageActivity;

import java.util.List;

import welvalio.CacheManager;

import selbenia.RegionViews;

public class ConnectedSummaryActivity extends ToolbarCommonActivity {

    /**
     * Set to true only when the "ad_scenes_connect" interstitial reports that it was shown.
     */
    private boolean hasShowInterstitial = false;
    private TextView connectedTimeTv, regionsNameTv;
    private TextView totalUploadTv, totalDownloadTv;
    private VpnTimeObserver mVpnTimeObserver;
    private AddConnectTimeItemView mAddConnectTimeItemView;
    /**
     * One connection for the activity's lifetime: bound in onCreate, rebound when the binder dies,
     * and unbound in onDestroy.
     */
    private ShadowsocksConnection connection = new ShadowsocksConnection(true);

    @Override
    protected void onNewIntent(Intent intent) {
        // setIntent must come first because handleIntent reads getIntent(); otherwise it would
        // still see the intent that first created the activity.
        setIntent(intent);
        super.onNewIntent(intent);
        handleIntent();
    }

    private void handleIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        // A missing extra gives -1, which matches no case, so nothing happens; only 1003 and 1002
        // change the add-time view.
        int launchFromValue = intent.getIntExtra("home_activity_launch_src", -1);
        switch (launchFromValue) {
            case 1003:
                mAddConnectTimeItemView.getNormalTime(this, false);
                break;
            case 1002:
                mAddConnectTimeItemView.getGetPremiumBtn().setClickListenerFromSource(true);
                break;
        }
    }

    /**
     * Null means no server group is cached, and the region view keeps its layout text. Null icon
     * views are passed because this layout shows only the name.
     */
    private void initRegionsData(@Nullable ServerGroup data) {
        if (data == null) {
            return;
        }
        RegionViews.showGroup(regionsNameTv, null, null, data);
    }

    private void initUI() {
        regionsNameTv = findViewById(R.id.tv_summary_regions_name);
        connectedTimeTv = findViewById(R.id.tv_summary_connected_time);
        totalUploadTv = findViewById(R.id.tv_summary_total_upload);
        totalDownloadTv = findViewById(R.id.tv_summary_total_download);

        mAddConnectTimeItemView = findViewById(R.id.summary_add_time_view_container);
        // The dialog is shown on every creation; showTimeRemindDialogFragment dismisses any
        // earlier instance first.
        TimeRemindDialogFragment.showTimeRemindDialogFragment(getSupportFragmentManager());
        HomeNavigation.showTimeRemindOrGuide(this, ConnectedSummaryActivity.class, mAddConnectTimeItemView, findViewById(R.id.img_home_time_guide));
    }

    private void initVM() {
        VpnStateVM vpnStateVM = new ViewModelProvider(this).get(VpnStateVM.class);
        // When the service disconnects, the time counter is restarted and the summary closes.
        vpnStateVM.getOnServiceDisconnectedLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                mVpnTimeObserver.start();
                finish();
            }
        });

        // These are per-second rates (getTxRate/getRxRate), not totals, hence the "/s" suffix. Any
        // exception while reading or formatting is logged, so one bad update does not crash the
        // screen.
        vpnStateVM.getTrafficStatsLiveData().observe(this,pair ->{
            TrafficStats trafficStats = pair.getSecond();
            try {
                totalUploadTv.setText(Formatter.formatFileSize(getApplicationContext(), trafficStats.getTxRate())+"/s");
                totalDownloadTv.setText(Formatter.formatFileSize(getApplicationContext(), trafficStats.getRxRate())+"/s");
            } catch (Throwable e) {
                e.printStackTrace();
            }
        });
        // Unbinding and then binding again re-attaches to a restarted service, using the same
        // connection object.
        vpnStateVM.getOnBinderDiedLiveData().observe(this,aBoolean -> {
            connection.disconnect(this);
            connection.connect(this, null);
        });
        // Created last, after connectedTimeTv exists. onResume, onStop and the disconnect observer
        // call it, so initVM must finish in onCreate before those run.
        mVpnTimeObserver = new VpnTimeObserver();
        mVpnTimeObserver.bind(this, connectedTimeTv);
    }

    /**
     * Launching is skipped when the first app task's top activity is HotSplashPageActivity. If
     * that check throws, for example on an empty task list, the error is logged and the summary
     * still opens.
     */
    public static void launchSummaryActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        try {
            String name = "";
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                ActivityManager manager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
                List<ActivityManager.AppTask> runningTaskInfo = manager.getAppTasks();
                name = runningTaskInfo.get(0).getTaskInfo().topActivity.getClassName();
            } else {
                ActivityManager manager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
                List<ActivityManager.RunningTaskInfo> runningTaskInfo = manager.getRunningTasks(1);
                name = runningTaskInfo.get(0).topActivity.getClassName();
            }
            if (name.contains(HotSplashPageActivity.class.getName())) {
                return;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        Intent summaryIntent = new Intent(activity, ConnectedSummaryActivity.class);
        com.bribeza.base.util.ActivityUtils.startActivity(activity, summaryIntent);
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_summary_connected);
        setTitle(R.string.connected_summary_tittle);

        initUI();

        initVM();

        // Region data comes from the cached last-selected server group, so it may be null.
        initRegionsData(CacheManager.get("sp_key_app_last_select_server_group", null, ServerGroup.class));

        fentemex.InterstitialManager.show(this, "ad_scenes_connect", new kentish.AdShowListener() {
            @Override
            public void onAdShown(String adCacheId, String adPlatformType, String adUnitId) {
                hasShowInterstitial = true;
            }

            @Override
            public void onAdClosed(String adCacheId, String adPlatformType, String adUnitId) {

            }

            @Override
            public void onAdClicked(String adCacheId, String adPlatformType, String adUnitId) {

            }
        });

        // Binding here pairs with the disconnect in onDestroy. The traffic live data depends on
        // this connection.
        connection.connect(this, null);

        // Runs after initUI because both cases use mAddConnectTimeItemView.
        handleIntent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        connection.disconnect(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mVpnTimeObserver.start();
        // If the stored state is anything other than Connected, HomeActivity is opened on top.
        // This activity is not finished here.
        if (MMKVStore.INSTANCE.getVpnState() != BaseService.State.Connected){
            try {
                com.bribeza.base.util.ActivityUtils.startActivity(this, new Intent(this, HomeActivity.class));
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Traffic updates are requested every 1000 ms only while the activity is started; onStop
        // sets the timeout back to 0.
        connection.setBandwidthTimeout(1000L);
    }

    @Override
    protected void onStop() {
        connection.setBandwidthTimeout(0L);
        super.onStop();
        // Pairs with mVpnTimeObserver.start() in onResume.
        mVpnTimeObserver.stop();
    }
}
