/*
 * Shows a post-disconnect summary of session length, uploaded and downloaded totals and the last
 * chosen region. launchSummaryActivity captures these numbers from MMKVStore into intent extras at
 * launch. onCreate reads them back and then resets the stored connect timestamp. Each resume can
 * show the disconnect interstitial, gated by a static HomeNavigation flag, and always shows a
 * native banner, which finish and onDestroy both release.
 */
package com.belvodex.vpn.vpn;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.belvodex.master.unblock.proxy.R;
import com.belvodex.vpn.common.regions.server.bean.ServerGroup;
import com.belvodex.vpn.common.ui.ToolbarCommonActivity;
import com.belvodex.vpn.HomeNavigation;
import com.github.shadowsocks.preference.MMKVStore;
import com.telsavio.handler.hotsplash.HotSplashPageActivity;
import com.bribeza.base.util.ActivityUtils;

import java.util.List;

import kotlin.jvm.functions.Function3;

import kotlin.Unit;

import welvalio.CacheManager;

import selbenia.RegionViews;
import selbenia.TimeFormatter;

public class DisconnectSummaryActivity extends ToolbarCommonActivity {

    /**
     * Values read from the launch extras: the duration in milliseconds and the totals in bytes.
     */
    private long mConnectTime;
    private long mDownloadTotal;
    private long mUploadTotal;

    private FrameLayout mBannerAdContainerView;
    private TextView connectedTimeTv, regionsNameTv;
    private ImageView regionsIconIv, vipIconIv;
    private TextView totalUploadTv, totalDownloadTv;

    private void initRegionsData(@Nullable ServerGroup data) {
        if (data == null) {
            return;
        }
        RegionViews.showGroup(regionsNameTv, regionsIconIv, vipIconIv, data);
    }

    private void initUI() {
        regionsNameTv = findViewById(R.id.tv_summary_regions_name);
        regionsIconIv = findViewById(R.id.iv_summary_regions_icon);
        vipIconIv = findViewById(R.id.iv_summary_vip_icon);
        connectedTimeTv = findViewById(R.id.tv_summary_connected_time);
        totalUploadTv = findViewById(R.id.tv_summary_total_upload);
        totalDownloadTv = findViewById(R.id.tv_summary_total_download);

        mBannerAdContainerView = findViewById(R.id.rl_summary_ad_banner_container);
    }

    /**
     * Uses the same HotSplashPageActivity check as the connected summary; a failed check still
     * launches the summary.
     */
    public static void launchSummaryActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        try {
            String name = "";
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                ActivityManager manager = (ActivityManager) activity.getSystemService(ACTIVITY_SERVICE);
                List<ActivityManager.AppTask> runningTaskInfo = manager.getAppTasks();
                name = runningTaskInfo.get(0).getTaskInfo().topActivity.getClassName();
            } else {
                ActivityManager manager = (ActivityManager) activity.getSystemService(ACTIVITY_SERVICE);
                List<ActivityManager.RunningTaskInfo> runningTaskInfo = manager.getRunningTasks(1);
                name = runningTaskInfo.get(0).topActivity.getClassName();
            }
            if (name.contains(HotSplashPageActivity.class.getName())) {
                return;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        Intent summaryIntent = new Intent(activity, DisconnectSummaryActivity.class);
        MMKVStore mmkvStore = MMKVStore.INSTANCE;
        // A stored timestamp of 0 or less gives a duration of 0. Connected at 1,000,000 with the
        // clock now at 1,045,000 gives 45,000 ms.
        long duration = mmkvStore.getVpnConnectedTimestamp() <= 0 ? 0 : System.currentTimeMillis() - mmkvStore.getVpnConnectedTimestamp();
        // Negative stored totals are clamped to 0 before being passed along.
        long tx = mmkvStore.getTxTotal() > 0 ? mmkvStore.getTxTotal() : 0;
        long rx = mmkvStore.getRxTotal() > 0 ? mmkvStore.getRxTotal() : 0;
        summaryIntent.putExtra("extra_key_summary_connect_duration", duration);
        summaryIntent.putExtra("extra_key_summary_tx_total", tx);
        summaryIntent.putExtra("extra_key_summary_rx_total", rx);
        // The extras are a snapshot taken at launch, so later changes to the store do not affect
        // this screen.
        ActivityUtils.startActivity(activity, summaryIntent);
    }

    /**
     * Needs the views from initUI. Milliseconds are divided into seconds, then narrowed to int.
     * For example, 90,000 becomes 90 seconds.
     */
    private void setBundleData() {
        Intent bundleData = getIntent();
        if (bundleData == null) {
            return;
        }
        mConnectTime = bundleData.getLongExtra("extra_key_summary_connect_duration", 0);
        String times = TimeFormatter.formatDuration((int) (mConnectTime / 1000));
        // An empty formatted duration leaves the layout's default text in place.
        if (!TextUtils.isEmpty(times)) {
            connectedTimeTv.setText(times);
        }
        mUploadTotal = bundleData.getLongExtra("extra_key_summary_tx_total", 0);
        totalUploadTv.setText(Formatter.formatFileSize(getApplicationContext(), mUploadTotal));
        mDownloadTotal = bundleData.getLongExtra("extra_key_summary_rx_total", 0);
        totalDownloadTv.setText(Formatter.formatFileSize(getApplicationContext(), mDownloadTotal));
        // Clearing the timestamp after it is read means a later launch with no new connection
        // computes a duration of 0 through the "<= 0" check in launchSummaryActivity.
        MMKVStore.INSTANCE.setVpnConnectedTimestamp(0);
    }

    @Override
    public void finish() {
        super.finish();
        // The banner is released both here and in onDestroy, so it is freed whether the screen
        // closes through finish() or is destroyed some other way.
        com.belvodex.vpn.common.ad.NativeBannerHelper.release();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_summary_disconnect);
        setTitle(R.string.summary_tittle);

        initUI();

        //setData
        setBundleData();
        // The region comes from the cached last-selected server group; null leaves the region
        // views untouched.
        initRegionsData(CacheManager.get("sp_key_app_last_select_server_group", null, ServerGroup.class));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        com.belvodex.vpn.common.ad.NativeBannerHelper.release();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The static flag gates the ad across instances. When the callback fires, the flag is
        // cleared, so later resumes skip the interstitial until the flag is set to true again.
        if (HomeNavigation.showDisconnectAdOnSummary) {
            fentemex.InterstitialManager.show(this, "ad_scenes_disconnect", selbenia.AdListeners.onShown(new Function3<String, String, String, Unit>() {
                @Override
                public Unit invoke(String adPosId, String reason, String errorInfo) {
                    HomeNavigation.showDisconnectAdOnSummary = false;
                    // The Kotlin Function3 is declared to return Unit, so null is returned from
                    // Java.
                    return null;
                }
            }));
        }
        // The banner is shown on every resume into the container found in initUI.
        com.belvodex.vpn.common.ad.NativeBannerHelper.show(this, mBannerAdContainerView);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Calling finish() after the default back handling also runs the banner release in the
        // overridden finish().
        finish();
    }
}
