/*
 * Drives the main VPN screen: it binds to the background proxy service through a
 * ShadowsocksConnection, observes VpnStateVM live data and funnels every reported state into
 * changeVpnState, which swaps the button animation, texts and panels and triggers reports, summary
 * screens and connection timing. Taps and launch intents go through fixOrConnectVpnAction and
 * toggleVpn, which either start a connection through ServerConnector or begin a disconnect that
 * hands over to HomeNavigation.startDisconnectAd or, after polling, stops the service itself. The
 * fields state, isUIConnecting, isUIConnected, mHasDoConnectAction and mDidConnectAction are
 * shared by these paths and block repeated taps and repeated connected handling. onCreate builds
 * every view in initUI before intent handling and observers run, because those callbacks write
 * straight into the views.
 */
package com.belvodex.vpn;

import android.animation.AnimatorSet;
import android.annotation.SuppressLint;
import android.app.backup.BackupManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bunkhouse.ConnectReport;

import com.belvodex.master.unblock.proxy.R;
import com.belvodex.vpn.common.bean.UpgradeConfigBean;
import com.belvodex.vpn.common.cloud.CloudServerConfig;
import com.belvodex.vpn.common.cloud.CloudServerGroups;
import com.belvodex.vpn.common.cloud.CloudConfigManager;
import com.belvodex.vpn.common.more.ProxyInfoActivity;
import com.belvodex.vpn.common.regions.server.bean.ServerGroup;
import com.belvodex.vpn.common.regions.server.bean.ServerResponse;
import com.belvodex.vpn.common.ui.CommonActivity;
import com.belvodex.vpn.common.ui.HomeConnectLottieView;
import com.belvodex.vpn.dialog.PreConnectVipServerDialogFragment;
import com.belvodex.vpn.drawer.adapter.DrawerAdapter;
import com.belvodex.vpn.gottime.AddConnectTimeItemView;
import com.belvodex.vpn.popup.UpdateVersionPopup;
import com.belvodex.vpn.regions.RegionsActivity;
import com.belvodex.vpn.vpn.ConnectedSummaryActivity;
import com.belvodex.vpn.vpn.DisconnectSummaryActivity;
import com.belvodex.vpn.vpn.VpnConnectTimeStore;
import com.github.shadowsocks.Core;
import com.github.shadowsocks.aidl.ShadowsocksConnection;
import com.github.shadowsocks.aidl.TrafficStats;
import com.github.shadowsocks.bg.BaseService;
import com.github.shadowsocks.bg.service.manager.KeepAliveManager;
import com.github.shadowsocks.database.Profile;
import com.github.shadowsocks.mvvm.VpnStateVM;
import com.github.shadowsocks.net.HttpsTester;
import com.github.shadowsocks.preference.MMKVStore;
import com.bribeza.base.app.BaseApplication;
import com.bribeza.base.util.YoloExtKt;
import com.bribeza.base.util.NetworkUtils;
import com.bribeza.base.util.LogUtil;
import com.bribeza.base.util.ToastUtil;
import com.bribeza.base.viewmodel.RegionsLimitViewModel;

import calmerix.ConnectionReporter;

import java.util.List;
import java.util.Random;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import welvalio.CacheManager;

import lantero.MainThreadHandler;

public class HomeActivity extends CommonActivity implements View.OnClickListener {

    private static String TAG = HomeActivity.class.getSimpleName();

    /**
     * Layout modes passed to updateHomeUIWithChat; changeVpnState maps service states onto them,
     * and Stopping has no mode of its own.
     */
    private static final int CONNECT_STATE_DEFAULT = 0;
    private static final int CONNECT_STATE_CONNECTING = 1;
    private static final int CONNECT_STATE_CONNECTED = 2;
    /**
     * Static, so it outlives this activity instance for the whole process; once true,
     * checkRegionsLimit shows the limit screen on every onStart without asking the view model
     * again.
     */
    public static boolean isRegionLimit = false;
    /**
     * With mAnimationCount starting at 1 and raised after each run, the privacy pulse plays 5
     * times: the count reaches 6 after the fifth run and 6 > 5 stops it.
     */
    private final int mPrivacyAnimationMaxCount = 5;
    /**
     * Built straight from the factory's create call while the activity is constructed, so each
     * activity instance gets its own view model that is not kept in a ViewModelStore.
     */
    private final RegionsLimitViewModel regionsViewModel =
            new ViewModelProvider.AndroidViewModelFactory(BaseApplication.Companion.getContext())
                    .create(RegionsLimitViewModel.class);
    private DrawerAdapter mDrawerAdapter;
    private HomeConnectLottieView mConnectLottieView;
    /**
     * Set in toggleVpn whenever the user starts or stops a connection and cleared only at the end
     * of doConnectedJobs; it picks the ad-check countdown path on Connected and gates the success
     * reports and the connected summary.
     */
    private boolean mDidConnectAction = false;
    /**
     * Makes Connected handling run once per connection; Idle and Stopped reset it, so the next
     * connection is handled again.
     */
    private boolean mHasDoConnectAction = false;
    /**
     * Last state given to changeVpnState; toggleVpn, handleIntent and onResume branch on it rather
     * than on the state stored in MMKVStore.
     */
    private BaseService.State state = BaseService.State.Idle;
    /**
     * Bound in onCreate and dropped in onDestroy; onStart and onStop switch its bandwidth timeout,
     * and a binder death makes initVM rebind it.
     */
    private ShadowsocksConnection connection = new ShadowsocksConnection(true);
    /**
     * Number of checkSpecialAd ticks so far; startCheckSpecialAdWithDelay resets it to 0 before
     * each countdown.
     */
    private int mDelayCheckCount = 0;
    private PulseAnimationHelper mPulseAnimationHelper;
    private ImageView mVipIconIv;
    private TextView mPrivacyView;
    private TextView mUidTv;
    private ConstraintLayout rootView;
    private ImageView mImgCotGuideHandView;
    private TextView mCurrentRegionNameTv;
    private DrawerLayout mDrawerDl;
    private TextView mDownloadTv;
    private TextView mUploadTv;
    private ViewGroup mConnectTxtInfo;
    private ViewGroup mFixNetworkBtn;
    private ImageView mSelectRegionIconIv;
    private TextView mTvRegionName;
    private View mServersBtn;
    /**
     * Both flags are read only by isConnectingOrStopping; they start non-null, so unboxing them
     * there cannot fail.
     */
    private Boolean isUIConnecting = false;
    private Boolean isUIConnected = false;
    private com.belvodex.vpn.vip.VpnTimeObserver mVpnTimeObserver;
    /**
     * Latest received-bytes total from the traffic observer; doConnectedJobs treats a value of 0
     * or less as a connection that carried no data.
     */
    private long mCurrentDownloadDataTotal;
    private AddConnectTimeItemView mAddConnectTimeItemView;
    private ConstraintLayout mTimeGetContainer;
    private TextView mConnectTime;
    private TextView mConnectProcess;
    private TextView mConnectDesc;
    private ImageView mIconFix;
    private TextView mTvFix;
    private ViewGroup mFixCotContainer;
    /**
     * Only ever set to true, so the privacy pulse starts at most once per activity instance even
     * though handleIntent runs on every new intent.
     */
    private boolean isAnimationPlaying = false;
    private int mAnimationCount = 1;
    private PreConnectVipServerDialogFragment mPreConnectVipServerDialogFragment;
    private View mViewHomeTimeGuide;
    /**
     * True once the region-limit observer has been registered, so later onStart calls only query
     * again instead of adding a second observer.
     */
    private boolean isLocalRegionsLimit = false;
    /**
     * Tick counter for checkDisconnectAd; stopConnect resets it to 0 before the first tick.
     */
    private int mDisconnectVpnDelayCheckCount = 0;

    /**
     * Single entry point for service state, fed by the state live data, the service connect and
     * disconnect callbacks and initUI. The ConnectState flag and the user-properties report run
     * before any branch, so they update even when a repeated Connected returns early.
     */
    private void changeVpnState(BaseService.State state, String message) {
        com.telsavio.handler.ConnectState.setConnected(state == BaseService.State.Connected);
        slopseller.UserProperties.report();
        // Cleared on every state change but Stopping, which keeps it for the stopping warning. Only
        // doConnectedJobs sets it back to true.
        if (state != BaseService.State.Stopping) {
            isUIConnected = false;
        }
        this.state = state;
        switch (state) {
            case Idle:
                vpnDoIdleState();
                // Runs after vpnDoIdleState, so its VISIBLE for mFixCotContainer overrides the
                // GONE that helper has just set.
                updateHomeUIWithChat(CONNECT_STATE_DEFAULT);
                mHasDoConnectAction = false;
                break;
            case Connecting:
                // Makes isConnectingOrStopping reject taps until doConnectedJobs or Stopped clears
                // it again.
                isUIConnecting = true;
                vpnDoConnectingState();
                updateHomeUIWithChat(CONNECT_STATE_CONNECTING);
                // The stored connect time is cleared here, so when this connection reaches
                // Connected, doConnectedJobs starts the timer from the current elapsedRealtime.
                clearRxAndTxRate();
                stopConnectTimeRecord();
                VpnConnectTimeStore.clearLastConnectTime();
                break;
            case Connected:
                // The region of the server now connected (a region change reconnects to it).
                com.telsavio.handler.ConnectState.setRegionCode(MMKVStore.INSTANCE.getBestServer().getIsoCode());
                // Connected can arrive both from the state live data and from the
                // service-connected callback; this guard stops the second delivery from repeating
                // the report, page opening and connected jobs.
                if (mHasDoConnectAction) return;
                mHasDoConnectAction = true;
                updateHomeUIWithChat(CONNECT_STATE_CONNECTED);
                ConnectionReporter.INSTANCE.connect();
                mPulseAnimationHelper.stop(mImgCotGuideHandView);
                HomeNavigation.openPage(HomeActivity.this, "ad_scenes_connect");
                // A user-started connection first shows the ad-check countdown, which calls
                // doConnectedJobs when it ends; a connection found already up goes straight to
                // doConnectedJobs.
                if (mDidConnectAction) {
                    startCheckSpecialAdWithDelay();
                } else {
                    doConnectedJobs();
                }
                break;
            case Stopping:
                isUIConnecting = true;
                stopConnectTimeRecord();
                vpnDoDisconnectingState();
                break;
            case Stopped:
                // Called before vpnDoIdleState here, so unlike the Idle case mFixCotContainer ends
                // up hidden.
                updateHomeUIWithChat(CONNECT_STATE_DEFAULT);
                mHasDoConnectAction = false;
                stopConnectTimeRecord();
                // A non-empty message is taken as a failed stop; the error is logged and a failure
                // is reported for the server held in MMKVStore.
                if (!TextUtils.isEmpty(message)) {
                    ConnectReport.logError(message);
                    Profile profile = MMKVStore.INSTANCE.getBestServer();
                    calmerix.ConnectionEvents.reportFailure(getApplicationContext(), profile.isVip(),
                            profile.getHost());
                }
                isUIConnecting = false;
                vpnDoIdleState();
                clearRxAndTxRate();
                HomeNavigation.dismissGuide(mViewHomeTimeGuide);
                // The disconnect summary opens on every Stopped, including ones with an error
                // message.
                DisconnectSummaryActivity.launchSummaryActivity(this);
                VpnConnectTimeStore.clearLastConnectTime();
                break;
        }
    }

    private void checkToShowSplashAd() {
    }

    /**
     * Shows the update popup only when the configured versionCode is larger than the constant; for
     * example a configured 2024740 shows it and 2024739 does not. The negated forceUpdate flag
     * goes in as the popup's fourth argument, and the popup action opens the URL in the store when
     * jumpType is 0 and in the browser for any other value.
     */
    private void checkUpdate() {
        UpgradeConfigBean upgradeConfig = CloudConfigManager.getInstance().getConfig().getUpgradeConfig();
        // 有更新，弹出更新的提示框
        if (2024739 < upgradeConfig.getVersionCode()) {
            new UpdateVersionPopup(HomeActivity.this).showWithText(upgradeConfig.getTitle(),
                    upgradeConfig.getUpdateDesc(), "GOT IT", !upgradeConfig.getForceUpdate(),
                    new Function0<Unit>() {
                        @Override
                        public Unit invoke() {
                            if (upgradeConfig.getJumpType() == 0) {
                                YoloExtKt.openInStore(getApplicationContext(), upgradeConfig.getUrl());
                            } else {
                                YoloExtKt.openInBrowser(getApplicationContext(), upgradeConfig.getUrl());
                            }
                            return null;
                        }
                    });
        }
    }

    /**
     * Runs the zero through Formatter so idle rates read in the same unit style as the live rates
     * written by the traffic observer.
     */
    private void clearRxAndTxRate() {
        mUploadTv.setText(Formatter.formatFileSize(getApplicationContext(), 0) + "/s");
        mDownloadTv.setText(Formatter.formatFileSize(getApplicationContext(), 0) + "/s");
    }

    /**
     * Finishes a connection: marks the UI connected, judges the link by mCurrentDownloadDataTotal,
     * shows the connected panels and starts the timer. For a user-started connection it also logs
     * success and opens the connected summary.
     */
    private void doConnectedJobs() {
        YoloExtKt.gone(mPrivacyView);
        isUIConnecting = false;
        isUIConnected = true;
        if (!BestApplication.Companion.isDebuggable()) {
            bunkhouse.DailyReport.logConnected(HomeActivity.this);
        }
        Profile profile = MMKVStore.INSTANCE.getBestServer();
        // With no bytes received the server is added to ServerConnector's failed list and reported
        // as code 12, yet the screen still moves to the connected state below; any positive total
        // reports code 11.
        if (mCurrentDownloadDataTotal <= 0) { //如果下载总量没有变化，则表示VPN连接假成功
            ServerConnector.addFailedServer(profile.getHost(), profile.getRemotePort(), profile.getIsoCode());
            calmerix.ConnectionEvents.reportFailure(getApplicationContext(), profile.isVip(), profile.getHost());
            ConnectionReporter.INSTANCE.report(12);
        } else {
            ConnectionReporter.INSTANCE.report(11);
        }
        vpnDoConnectedState();
        // A connect time kept from earlier is reused so the timer does not restart when the screen
        // is rebuilt during a connection; only when none is stored (0 or less) does it start at
        // now.
        long connectTime = VpnConnectTimeStore.getLastConnectTime();
        if (connectTime <= 0) {
            connectTime = SystemClock.elapsedRealtime();
        }
        VpnConnectTimeStore.setLastConnectTime(connectTime);
        startConnectTimeRecord(connectTime);

        // Cleared after the reports so a later Connected that the user did not start does not
        // report success or open the summary again.
        if (mDidConnectAction) {
            ConnectReport.logSuccess();
            calmerix.ConnectionEvents.reportSuccess(getApplicationContext(), profile.isVip(),
                    profile.getHost());
            bunkhouse.ConnectFunnelReport.logConnected(getApplicationContext());
            ConnectedSummaryActivity.launchSummaryActivity(HomeActivity.this);
            mDidConnectAction = false;
        }
    }

    private void startConnectTimeRecord(final long passTimeMillis) {
    }

    private void stopConnectTimeRecord() {
    }

    /**
     * Runs from both onCreate and onNewIntent and reads getIntent, so onNewIntent must call
     * setIntent first. During onCreate it runs before initVM, so state is still the Idle that
     * initUI set.
     */
    private void handleIntent() {
        final Intent intent = getIntent();
        if (intent == null) {
            return;
        }

        String action = intent.getAction();
        if (com.github.shadowsocks.utils.Action.CONNECT.equals(action)) {
            if (state == BaseService.State.Connected) {
                mAddConnectTimeItemView.getNormalTime(HomeActivity.this, false);
            }
            // Connects only from Idle or Stopped, and isConnectingOrStopping shows a warning toast
            // instead when a connect or stop is still in progress.
            if (state == BaseService.State.Idle || state == BaseService.State.Stopped) {
                if (!isConnectingOrStopping()) {
                    fixOrConnectVpnAction(false, false);
                }
            }
        }

        initPrivacyView();

        // The launch source picks one extra action; with the extra missing the default -1 matches
        // no case.
        int launcherFrom = intent.getIntExtra("home_activity_launch_src", -1);

        switch (launcherFrom) {
            case 3001:
                DisconnectSummaryActivity.launchSummaryActivity(this);
                break;
            case 3002:
                // When connected, toggleVpn is called with isFixVpn true, so it reconnects through
                // ServerConnector.connect instead of stopping the VPN.
                if (state == BaseService.State.Connected) {
                    ToastUtil.show(R.string.app_proxy_setting_changed_and_restart_vpn_txt);
                    toggleVpn(CloudServerGroups.getSelectedGroup(), true);
                } else {
                    ToastUtil.show(R.string.app_proxy_setting_changed_txt);
                }
                break;
            case 1001:
                launchRegionSelect();
                break;
            case 3011:
                bunkhouse.ConnectFunnelReport.logOpenFromSource3011(getApplicationContext());
                break;
            case 6002:
                // Both flags true: a new auto group replaces the saved selection and the VIP
                // dialog is skipped.
                fixOrConnectVpnAction(true, true);
                break;
            case 6003:
                // The saved group is shown first; toggleVpn then connects from Idle or Stopped, or
                // reconnects to it when a connection is already up.
                ServerGroup serverData = CloudServerGroups.getSelectedGroup();
                initServerData(serverData);
                toggleVpn(serverData, true);
                break;
            case 1002:
                mAddConnectTimeItemView.getGetPremiumBtn().setClickListenerFromSource(true);
                HomeNavigation.dismissGuide(mViewHomeTimeGuide);
                break;
            case 1003:
                mAddConnectTimeItemView.getNormalTime(HomeActivity.this, true);
                HomeNavigation.dismissGuide(mViewHomeTimeGuide);
                break;
        }
    }

    /**
     * Drops the stored connect time whenever MMKVStore reports any state other than Stopped.
     */
    private void initData() {
        if (MMKVStore.INSTANCE.getVpnState() != BaseService.State.Stopped) {
            VpnConnectTimeStore.clearLastConnectTime();
        }
    }

    /**
     * Builds the drawer adapter once per activity instance, while the uid text is refreshed on
     * every call.
     */
    private void initDrawer() {
        mDrawerDl = findViewById(R.id.dl_drawer_main);

        if (mDrawerAdapter == null) {
            mDrawerAdapter = new DrawerAdapter();
            List<Integer> drawerData = oversleep.DrawerMenu.getItemIds();
            mDrawerAdapter.setList(drawerData);
            mDrawerAdapter.setListener(new oversleep.DrawerItemListener() {
                @Override
                public void onItemClick(int position) {
                    HomeNavigation.handleMenuItem(position, HomeActivity.this);
                    // Position 3 leaves the drawer open; every other item closes it after
                    // HomeNavigation handles the click.
                    if (position != 3) {
                        mDrawerDl.closeDrawer(GravityCompat.START);
                    }
                }
            });
            // A failure while setting up the list only prints the stack trace, leaving the drawer
            // without items but the screen running.
            try {
                RecyclerView mDrawerListRv = findViewById(R.id.rl_drawer_list);
                mDrawerListRv.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                mDrawerListRv.setAdapter(mDrawerAdapter);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        HomeNavigation.showUid(mUidTv);
    }

    /**
     * This activity is the one click listener for all of these views; onClick tells them apart by
     * view id.
     */
    private void initEvent() {
        mServersBtn = findViewById(R.id.layout_switch_servers);

        mCurrentRegionNameTv.setOnClickListener(this);
        mServersBtn.setOnClickListener(this);
        mConnectTxtInfo.setOnClickListener(this);
        mFixNetworkBtn.setOnClickListener(this);
        mConnectLottieView.setOnClickListener(this);
    }

    /**
     * Shows the privacy notice with a clickable policy link only on first launch and hides it
     * otherwise; handleIntent calls this again for every intent.
     */
    private void initPrivacyView() {
        if (com.bribeza.base.install.InstallTracker.isFirstLaunch()) {
            String privacy = getResources().getString(R.string.privacy_policy);
            String privacyText = "By Using this app, you agree the " + getResources().getString(R.string.privacy_policy) + ".";
            YoloExtKt.setClickableSpan(mPrivacyView, privacyText, privacy, getResources().getColor(R.color.color_FFBC22),
                    v -> {
                        String url = "https://policy.example/static/privacy-policy.html";
                        ProxyInfoActivity.openProxyInfoActivity(HomeActivity.this, url);
                        return null;
                    });
            YoloExtKt.visible(mPrivacyView);
            startPrivacyAnimation();
        } else {
            YoloExtKt.gone(mPrivacyView);
        }
    }

    /**
     * Validates the saved group against the current server list before showing it. With an empty
     * serverGroups list the loop never runs, so even a saved auto group is replaced by a new auto
     * group that is saved and shown.
     */
    private void initServerData() {
        ServerGroup serverGroup = CloudServerGroups.getSelectedGroup();
        ServerResponse serverResponse = CloudServerConfig.getServerResponse();
        for (ServerGroup group : serverResponse.serverGroups) {
            // profiles.get(0) needs a non-empty list whenever type is TYPE_MANUAL_SELECT_GROUP. The three tests
            // read only the saved group, and only the first two compare against the listed group.
            // When a match is found, the saved group itself is shown, not the group it matched.
            if (serverGroup.type == CloudServerGroups.TYPE_MANUAL_SELECT_GROUP && group.profiles.contains(serverGroup.profiles.get(0))) {
                initServerData(serverGroup);
                return;
            } else if (serverGroup.type == CloudServerGroups.TYPE_SMART_CONNECT_GROUP && TextUtils.equals(serverGroup.key, group.key)) {
                initServerData(serverGroup);
                return;
            } else if (serverGroup.type == CloudServerGroups.TYPE_AUTO_SELECT_GROUP) {
                initServerData(serverGroup);
                return;
            }
        }
        //如果以上情况都不符合，则进行默认选择服务器
        serverGroup = CloudServerGroups.createAutoGroup(serverResponse.serverGroups);
        CloudServerGroups.saveSelectedGroup(serverGroup);
        initServerData(serverGroup);
    }

    /**
     * Writes the group's name, VIP marker, flag and region name into the home header;
     * fixOrConnectVpnAction and handleIntent also call it whenever the selection changes.
     */
    private void initServerData(ServerGroup serverGroup) {
        selbenia.RegionViews.showGroup(mCurrentRegionNameTv, null, mVipIconIv, serverGroup);
        selbenia.RegionViews.showFlag(mSelectRegionIconIv, serverGroup.isoCode);
        selbenia.RegionViews.showRegionName(mTvRegionName, serverGroup.isoCode);
    }

    private void initToolBar() {
        findViewById(R.id.iv_toolbar_drawer).setOnClickListener(this);
    }

    /**
     * All views must be found before changeVpnState runs, because it writes into them, and
     * mPulseAnimationHelper must already exist, which onCreate sets up before calling this.
     */
    private void initUI() {
        rootView = findViewById(R.id.layout_connect);
        mFixNetworkBtn = findViewById(R.id.layout_fix_network);
        mSelectRegionIconIv = findViewById(R.id.iv_switch_servers);
        mIconFix = findViewById(R.id.fix_icon);
        mTvFix = findViewById(R.id.tv_fix);
        mTvRegionName = findViewById(R.id.tv_switch_servers);
        mConnectTime = findViewById(R.id.tv_time);
        mConnectProcess = findViewById(R.id.tv_cot_process_info);
        mConnectDesc = findViewById(R.id.tv_cot_desc);
        mTimeGetContainer = findViewById(R.id.cl_time_get_container);
        mFixCotContainer = findViewById(R.id.layout_fix_network);
        mConnectTxtInfo = findViewById(R.id.ll_connect_txt_info);
        mUploadTv = findViewById(R.id.upload_speed);
        mDownloadTv = findViewById(R.id.download_speed);
        mCurrentRegionNameTv = findViewById(R.id.tv_current_regions_name);
        mVipIconIv = findViewById(R.id.iv_vip_icon);
        mPrivacyView = findViewById(R.id.tv_privacy);
        mUidTv = findViewById(R.id.tv_drawer_uid);
        mAddConnectTimeItemView = findViewById(R.id.add_connect_time_item_view);
        mConnectLottieView = findViewById(R.id.main_connect_lottie_view);
        mImgCotGuideHandView = findViewById(R.id.img_home_cot_guide);
        mViewHomeTimeGuide = findViewById(R.id.img_home_time_guide);
        mVpnTimeObserver = new com.belvodex.vpn.vip.VpnTimeObserver();
        mVpnTimeObserver.bind(this, mConnectTime);

        clearRxAndTxRate();
        // Puts the screen into the idle look before the real service state is known; the observers
        // overwrite it once the service reports.
        changeVpnState(BaseService.State.Idle, "");
        mPulseAnimationHelper.start(mImgCotGuideHandView);
    }

    /**
     * Wires every VpnStateVM stream into this screen; state changes go through changeVpnState and
     * traffic numbers go into the speed texts and mCurrentDownloadDataTotal.
     */
    private void initVM() {
        VpnStateVM mVpnStateVM = new ViewModelProvider(this).get(VpnStateVM.class);
        //监听VPN连接状态
        mVpnStateVM.getVpnStateLiveData().observe(this, triple -> {
            // The triple's first item is the new state and its third the stop message that
            // changeVpnState checks for errors.
            changeVpnState(triple.getFirst(), triple.getThird());
        });
        //授权VPN代理
        mVpnStateVM.getOnVpnServicePermissionAuthorization().observe(this, granted -> {
            if (granted) {
                //ok
                ConnectReport.logPermissionGranted(ServerConnector.currentProfile);
            } else {
                //no
                ConnectReport.logPermissionRefused(ServerConnector.currentProfile);
            }
        });
        // 流量统计 下载
        mVpnStateVM.getTrafficStatsLiveData().observe(this, bandwidthStatisticsPair -> {
            TrafficStats stats = bandwidthStatisticsPair.getSecond();
            try {
                mUploadTv.setText(Formatter.formatFileSize(getApplicationContext(),
                        stats.getTxRate()) + "/s");
                mDownloadTv.setText(Formatter.formatFileSize(getApplicationContext(),
                        stats.getRxRate()) + "/s");
                // Kept for doConnectedJobs, which tests whether any bytes were received.
                mCurrentDownloadDataTotal = stats.getRxTotal();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        });
        mVpnStateVM.getTrafficPersistedLiveData().observe(this, ignored -> {
        });
        // 服务连接成功
        mVpnStateVM.getOnServiceConnectedLiveData().observe(this, service -> {
            BaseService.State state = BaseService.State.Idle;
            try {
                // The remote state is an ordinal into BaseService.State; an index out of range or
                // a failing remote call leaves the Idle default.
                state = BaseService.State.values()[service.getState()];
            } catch (Throwable e) {
                e.printStackTrace();
            }
            changeVpnState(state, "");
        });
        //服务连接断开
        mVpnStateVM.getOnServiceDisconnectedLiveData().observe(this, ignored -> {
            changeVpnState(BaseService.State.Idle, "");
        });
        //Binder 死亡后重新连接服务
        mVpnStateVM.getOnBinderDiedLiveData().observe(this, ignored -> {
            // Disconnects before connecting again so the dead binding is dropped before a new one
            // is made.
            connection.disconnect(this);
            connection.connect(this, null);
        });
    }

    /**
     * Does nothing but show a toast while a connect or stop is in progress.
     */
    private void launchRegionSelect() {
        if (!isConnectingOrStopping()) {
            RegionsActivity.startRegionActivity(HomeActivity.this);
        }
    }

    /**
     * Restarts the progress from 0 for each user-started connection before the first tick.
     */
    private void startCheckSpecialAdWithDelay() {
        mDelayCheckCount = 0;
        checkSpecialAd();
    }

    /**
     * Starts mobile ads in the consent callback whatever FormError is passed in, including null.
     */
    private void checkGDPR() {
        puissant.AdSdkSettings.requestConsent(this, null, new tarragon.ConsentManager.ConsentListener() {
            @Override
            public void onConsentDone(@Nullable centralize.FormError result) {
                tarragon.ConsentManager.INSTANCE.with(HomeActivity.this).startMobileAds();
            }
        });
    }

    /**
     * Plays a two-step scale of the privacy text and restarts the same AnimatorSet from its end
     * callback until mAnimationCount passes the maximum, then sets the scale back to 1.
     */
    private void startPrivacyAnimation() {
        if (!isAnimationPlaying) {
            isAnimationPlaying = true;
            AnimatorSet scaleAnimSet = new AnimatorSet();
            scaleAnimSet.playSequentially(com.bribeza.base.util.AnimUtils.scale(mPrivacyView, 300, 1.0f, 1.01f, 1.0f, 1.1f),
                    com.bribeza.base.util.AnimUtils.scale(mPrivacyView, 300, 1.01f, 1.0f, 1.1f, 1.0f));
            com.bribeza.base.util.AnimUtils.doOnEnd(scaleAnimSet, animator -> {
                mAnimationCount++;
                if (mAnimationCount > mPrivacyAnimationMaxCount) {
                    mPrivacyView.setScaleX(1.0f);
                    mPrivacyView.setScaleY(1.0f);
                } else {
                    scaleAnimSet.start();
                }
                return null;
            });
            scaleAnimSet.start();
        }
    }

    private void checkDisconnectAd() {
        MainThreadHandler.getHandler().postDelayed(() -> {
            // Runs once a second. From the 3rd tick (3 × 3 > 6) the ad check is tried, and a pass
            // hands over to HomeNavigation.startDisconnectAd and ends the polling. After the 7th tick the service
            // is stopped directly, so this loop lasts at most about 7 s.
            mDisconnectVpnDelayCheckCount++;
            if (mDisconnectVpnDelayCheckCount > 6) {
                Core.INSTANCE.stopService();
                return;
            }
            // The ready check here is isPrimaryReady, while stopConnect tests isReady; the tick
            // rule means ticks 3 to 6 are the only ones that try it.
            if (((mDisconnectVpnDelayCheckCount * 3) > 6) && fentemex.InterstitialManager.isPrimaryReady(getApplicationContext())) {
                HomeNavigation.startDisconnectAd(HomeActivity.this);
            } else {
                checkDisconnectAd();
            }
        }, 1000);
    }

    /**
     * Each tick waits a random 0 to 1900 ms in steps of 100 and shows a progress of
     * mDelayCheckCount × 10 plus 0 to 9. Example: tick 1 shows 0 to 9; after tick 11 the count is
     * 11 and 110 > 100, so it shows 100 and runs doConnectedJobs, making 11 ticks and at most
     * about 21 s.
     */
    private void checkSpecialAd() {
        long nextCheckTime = new Random().nextInt(20) * 100;
        MainThreadHandler.getHandler().postDelayed(() -> {
            int nextBaseTime = new Random().nextInt(10);
            vpnDoCheckAdState(nextBaseTime + (mDelayCheckCount * 10));
            mDelayCheckCount++;
            if (mDelayCheckCount * 10 > 100) {
                vpnDoCheckAdState(100);
                doConnectedJobs();
                return;
            }
            checkSpecialAd();
        }, nextCheckTime);
    }

    /**
     * Switches the UI to disconnecting, then with an interstitial ready posts
     * HomeNavigation.startDisconnectAd after a fixed delay; otherwise it asks for a reload and
     * polls through checkDisconnectAd.
     */
    private void stopConnect() {
        vpnDoDisconnectingState();
        if (fentemex.InterstitialManager.isReady(getApplicationContext())) {
            // The delay before HomeNavigation.startDisconnectAd is 5000 ms, or 1000 ms when
            // fentemex.InterstitialManager.isIntervalElapsed() is true.
            int checkAdTime = 5000;
            if (fentemex.InterstitialManager.isIntervalElapsed()) {
                checkAdTime = 1000;
            }
            MainThreadHandler.getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    HomeNavigation.startDisconnectAd(HomeActivity.this);
                }
            }, checkAdTime);
        } else {
            mDisconnectVpnDelayCheckCount = 0;
            fentemex.InterstitialManager.reload(HomeActivity.this, "ad_scenes_disconnect");
            checkDisconnectAd();
        }
    }

    /**
     * The progress number is formatted into the string resource, so it must match that resource's
     * placeholder.
     */
    private void vpnDoCheckAdState(int progress) {
        mConnectDesc.setText(getResources().getString(R.string.vpn_state_msg_force_check_special_ad_available, progress));
    }

    /**
     * doConnectedJobs calls this before clearing mDidConnectAction, so the VIP countdown receives
     * true for user-started connections.
     */
    private void vpnDoConnectedState() {
        LogUtil.d(TAG, "vpn do connect");
        com.belvodex.vpn.vip.VipManager.getInstance().startCountDown(mDidConnectAction);
        YoloExtKt.gone(mConnectProcess);
        YoloExtKt.visible(mConnectTime);
        YoloExtKt.visible(mTimeGetContainer);
        YoloExtKt.visible(mFixCotContainer);
        YoloExtKt.visible(findViewById(R.id.ll_stop_container));
        mConnectDesc.setText("Tap to stop");
        mIconFix.setImageResource(R.mipmap.best_ic_fix);
        mTvFix.setTextColor(getResources().getColor(R.color.color_FFFFFF));
        mAddConnectTimeItemView.setVisibility(View.VISIBLE);
        mAddConnectTimeItemView.onResume();
        bunkhouse.AddTimeReport.logBoxShow(HomeActivity.this);
        mConnectLottieView.setConnectedAnimation();
    }

    /**
     * Hides the timer, the time panel and the layout_fix_network container while connecting; for
     * Connecting, changeVpnState then calls updateHomeUIWithChat, which shows that container
     * again.
     */
    private void vpnDoConnectingState() {
        mConnectLottieView.setConnectingAnimation();
        LogUtil.d(TAG, "vpn do connecting");
        YoloExtKt.gone(mTimeGetContainer);
        YoloExtKt.gone(mFixCotContainer);
        YoloExtKt.gone(mConnectTime);
        YoloExtKt.visible(mConnectProcess);
        mConnectProcess.setText(R.string.vpn_state_msg_connecting);
        mConnectDesc.setText("Connecting best server");
        mAddConnectTimeItemView.setVisibility(View.INVISIBLE);
        HomeNavigation.dismissGuide(mViewHomeTimeGuide);
    }

    /**
     * Used both for the Stopping state and directly by stopConnect, so the stopping look appears
     * before the service reports Stopping.
     */
    private void vpnDoDisconnectingState() {
        mConnectLottieView.setDisconnectingAnimation();
        LogUtil.d(TAG, "vpn do disconnecting");
        YoloExtKt.gone(mTimeGetContainer);
        YoloExtKt.gone(mFixCotContainer);
        YoloExtKt.gone(mConnectTime);
        YoloExtKt.gone(findViewById(R.id.ll_stop_container));
        YoloExtKt.visible(mConnectProcess);
        mConnectProcess.setText(R.string.vpn_state_msg_disconnecting);
        mConnectDesc.setText("Best will stop...");
        mAddConnectTimeItemView.setVisibility(View.INVISIBLE);
        HomeNavigation.dismissGuide(mViewHomeTimeGuide);
    }

    /**
     * Also starts mVpnTimeObserver, so the observer runs while idle as well as after onResume.
     */
    private void vpnDoIdleState() {
        LogUtil.d(TAG, "vpn do idle");
        YoloExtKt.gone(mFixCotContainer);
        YoloExtKt.gone(mTimeGetContainer);
        YoloExtKt.gone(mConnectTime);
        YoloExtKt.visible(mConnectProcess);
        YoloExtKt.gone(findViewById(R.id.ll_stop_container));
        mIconFix.setImageResource(R.mipmap.best_ic_fix_2);
        mTvFix.setTextColor(getResources().getColor(R.color.color_B8BDCF));
        mConnectLottieView.setDoIdleAnimation();
        mAddConnectTimeItemView.setVisibility(View.INVISIBLE);
        mConnectProcess.setText("Start");
        mConnectDesc.setText("Tap to connect");
        HomeNavigation.dismissGuide(mViewHomeTimeGuide);
        mVpnTimeObserver.start();
    }

    /**
     * The keep-alive service and mPulseAnimationHelper are set up before super.onCreate, and
     * initUI relies on the helper. Data and server setup, the update check and consent follow once
     * the views, intent handling and observers are in place.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        checkToShowSplashAd();
        // 拉起 keep alive service
        KeepAliveManager.INSTANCE.startKeepAliveService(this);
        mPulseAnimationHelper = new PulseAnimationHelper();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        initUI();
        handleIntent();
        initToolBar();
        initDrawer();
        initEvent();
        initVM();
        initData();
        connection.connect(this, null);
        initServerData();
        slopseller.UserProperties.report();
        checkUpdate();
        checkGDPR();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        setIntent(intent);
        super.onNewIntent(intent);
        handleIntent();
        slopseller.UserProperties.report();
    }

    @Override
    protected void onStop() {
        connection.setBandwidthTimeout(0L);
        super.onStop();
        mVpnTimeObserver.stop();
    }

    @Override
    protected void onStart() {
        super.onStart();
        checkRegionsLimit();
        connection.setBandwidthTimeout(1000L);
    }

    /**
     * Order of checks: a saved whitelist flag returns at once, a known limit shows the limit
     * screen, and otherwise the forbidden-region setting or the view model decides. A result of 9
     * marks the limit and stops the service if it is connecting or connected; 0 saves the
     * whitelist flag so later calls return at once; any other value changes nothing.
     */
    private void checkRegionsLimit() {
        if (CacheManager.getBoolean("sp_key_app_white_list_user", false)) {
            return;
        }
        if (isRegionLimit) {
            HomeNavigation.showRegionsLimit(HomeActivity.this);
        } else {
            if (isLocalRegionsLimit) {
                // The observer from an earlier onStart is still attached, so only a fresh query is
                // needed here.
                regionsViewModel.isAppEnable();
            } else {
                if (garmetix.UserSettings.INSTANCE.isForbiddenRegion()) {
                    isRegionLimit = true;
                    HomeNavigation.showRegionsLimit(HomeActivity.this);
                } else {
                    isLocalRegionsLimit = true;
                    regionsViewModel.getRegionsLimitLivedata().observe(this, integer -> {
                        if (integer == 9) {
                            isRegionLimit = true;
                            HomeNavigation.showRegionsLimit(HomeActivity.this);
                            MMKVStore store = MMKVStore.INSTANCE;
                            if (store.getVpnState() == BaseService.State.Connecting
                                    || store.getVpnState() == BaseService.State.Connected) {
                                Core.INSTANCE.stopService();
                            }
                        } else if (integer == 0) {
                            CacheManager.put("sp_key_app_white_list_user", true);
                        }
                    });
                    regionsViewModel.isAppEnable();
                }
            }
        }
    }

    /**
     * Stops the service when a disconnect ad is pending but was not shown, and for a connected
     * state opens the resume page and preloads the native banner. It then restarts the time
     * observer and acts on a pending VIP launch.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!HomeNavigation.disconnectAdShown) {
            if (HomeNavigation.disconnectAdPending) {
                Core.INSTANCE.stopService();
            }
        }
        HttpsTester.INSTANCE.testConnection(getApplicationContext(), null);
        HomeNavigation.homePaused = false;
        if (state == BaseService.State.Connected) {
            HomeNavigation.openPage(HomeActivity.this, "ad_scenes_home_resume_connect");
            mAddConnectTimeItemView.setVisibility(View.VISIBLE);
            com.belvodex.vpn.common.ad.NativeBannerHelper.preload(this);
        }

        mVpnTimeObserver.start();
        mAddConnectTimeItemView.onResume();

        // HomeNavigation.launchPending is consumed once. HomeNavigation.vipEnabled is set to false before the VIP
        // dialog opens.
        if (HomeNavigation.launchPending) {
            HomeNavigation.launchPending = false;
            if (HomeNavigation.vipEnabled) {
                if (mPreConnectVipServerDialogFragment != null) {
                    mPreConnectVipServerDialogFragment.dismiss();
                }
                toggleVpn(CloudServerGroups.getSelectedGroup(), true);
            } else {
                ToastUtil.show(R.string.dialog_result_ads_watch_whole);
            }
        }
        slopseller.UserProperties.report();
    }

    /**
     * HomeNavigation.homePaused is true only between this and the next onResume or onDestroy.
     */
    @Override
    protected void onPause() {
        super.onPause();
        HomeNavigation.homePaused = true;
    }

    /**
     * Unbinds the service connection and asks the backup manager to schedule a backup of changed
     * data.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        connection.disconnect(this);
        new BackupManager(this).dataChanged();
        HomeNavigation.homePaused = false;
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(final View view) {
        switch (view.getId()) {
            case R.id.layout_switch_servers:
                launchRegionSelect();
                break;

            // Checks the state stored in MMKVStore rather than the state field, and needs it to be
            // Connected before the layout_fix_network action runs.
            case R.id.layout_fix_network:
                if (MMKVStore.INSTANCE.getVpnState() != BaseService.State.Connected) {
                    ToastUtil.show("Please connect firstly!");
                    return;
                }
                if (!isConnectingOrStopping()) {
                    mVpnTimeObserver.stop();
                    HomeNavigation.dismissGuide(mViewHomeTimeGuide);
                    fixOrConnectVpnAction(true, false);
                    bunkhouse.FixNetworkReport.logClick(getApplicationContext());
                }
                break;

            // These three views all act as the connect or disconnect button; the tap also stops
            // the guide-hand pulse.
            case R.id.ll_connect_txt_info:
            case R.id.tv_current_regions_name:
            case R.id.main_connect_lottie_view:
                if (!isConnectingOrStopping()) {
                    fixOrConnectVpnAction(false, false);
                    mPulseAnimationHelper.stop(mImgCotGuideHandView);
                }
                break;

            case R.id.iv_toolbar_drawer:
                mDrawerDl.openDrawer(GravityCompat.START);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Does not call super, so back is handled entirely by HomeNavigation.goToLauncherHome and does not finish
        // the activity by default.
        HomeNavigation.goToLauncherHome(HomeActivity.this);
    }

    /**
     * Each case sets the same 80% width for the connect animation and shows mFixCotContainer,
     * differing only in text sizes; the connected case leaves mConnectDesc's size as it was. What
     * is finally visible depends on whether changeVpnState calls this before or after the
     * vpnDo*State helpers.
     */
    public void updateHomeUIWithChat(int state) {
        ConstraintSet set = new ConstraintSet();
        set.clone(rootView);
        switch (state) {
            case CONNECT_STATE_CONNECTED:
                set.constrainPercentWidth(mConnectLottieView.getId(), 0.8f);
                mFixCotContainer.setVisibility(View.VISIBLE);
                mConnectProcess.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 25f);
                break;
            case CONNECT_STATE_CONNECTING:
                set.constrainPercentWidth(mConnectLottieView.getId(), 0.8f);
                mFixCotContainer.setVisibility(View.VISIBLE);
                mConnectProcess.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 25f);
                mConnectDesc.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);
                break;
            case CONNECT_STATE_DEFAULT:
                set.constrainPercentWidth(mConnectLottieView.getId(), 0.8f);
                mFixCotContainer.setVisibility(View.VISIBLE);
                mConnectProcess.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 37f);
                mConnectDesc.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);
                break;
        }
        set.applyTo(rootView);
    }

    /**
     * With forceFix a new auto group is built, saved and shown before connecting. Unless bypassVip
     * is set, choosing a VIP group while not connected opens the pre-connect dialog and returns,
     * and the connection is then started from onResume through HomeNavigation.launchPending.
     */
    public void fixOrConnectVpnAction(boolean forceFix, boolean bypassVip) {
        ServerGroup activeServer = CloudServerGroups.getSelectedGroup();
        if (forceFix) {
            activeServer = CloudServerGroups.createAutoGroup(CloudServerConfig.getServerResponse().serverGroups);
            CloudServerGroups.saveSelectedGroup(activeServer);
            initServerData(activeServer);
        }
        boolean needCheck = false;
        if (!bypassVip) {
            if (state != BaseService.State.Connected && activeServer.isVip()) {
                needCheck = true;
            }
        }
        if (needCheck) {
            // Cleared before the dialog opens. onResume connects only if HomeNavigation.vipEnabled is true
            // when it consumes HomeNavigation.launchPending, so a value left over from an earlier dialog
            // cannot start a connection.
            HomeNavigation.vipEnabled = false;
            mPreConnectVipServerDialogFragment = PreConnectVipServerDialogFragment.show(getSupportFragmentManager());
            return;
        }
        // Marks the next connection as a reconnect in ConnectionReporter only when forceFix is
        // set.
        if (forceFix) {
            ConnectionReporter.INSTANCE.setReconnecting(true);
        }
        toggleVpn(activeServer, forceFix);
    }

    /**
     * Idle or Stopped without a network shows a toast and returns, and Connecting is refused with
     * a warning. Example: Connected with isFixVpn false stops the VIP countdown, starts the
     * disconnect in stopConnect, reports 13 and preloads the native banner.
     */
    private void toggleVpn(ServerGroup activeServer, boolean isFixVpn) {
        mPulseAnimationHelper.stop(mImgCotGuideHandView);
        if (state == BaseService.State.Idle || state == BaseService.State.Stopped) {
            if (!NetworkUtils.isConnected(getApplicationContext())) {
                ToastUtil.show(R.string.network_unavailable_warning_str);
                return;
            }
        }
        if (state == BaseService.State.Connecting) {
            ToastUtil.show(R.string.vpn_is_connecting_warning_str);
            return;
        }
        //toggle vpn
        mDidConnectAction = true;

        // A stoppable state with isFixVpn set reconnects through ServerConnector.connect with true
        // instead of stopping.
        if (state.getCanStop()) {
            com.belvodex.vpn.vip.VipManager.getInstance().stopCountDown();
            if (isFixVpn) {
                ServerConnector.connect(this, activeServer, true);
            } else {
                isUIConnecting = true;
                stopConnect();
                ConnectionReporter.INSTANCE.report(13);
                com.belvodex.vpn.common.ad.NativeBannerHelper.preload(HomeActivity.this);
            }
        } else {
            ServerConnector.connect(getApplicationContext(), activeServer, false);
        }

    }

    /**
     * Null-checked because it is public and the guide view exists only after initUI has run.
     */
    public void hideHomeGuideTimeView() {
        if (mViewHomeTimeGuide != null) {
            mViewHomeTimeGuide.setVisibility(View.GONE);
        }
    }

    /**
     * Shows a toast and returns true while a connect or stop is in progress, and callers then skip
     * their action. The stopping warning appears when isUIConnected is still true, since Stopping
     * leaves that flag set.
     */
    public Boolean isConnectingOrStopping() {
        if (isUIConnecting) {
            if (isUIConnected) {
                ToastUtil.show(R.string.vpn_is_stoping_warning_str);
            } else {
                ToastUtil.show(R.string.vpn_is_connecting_warning_str);
            }
            return true;
        }
        return false;
    }
}
