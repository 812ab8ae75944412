/*
 * Inflates its own layout and is tied to a host activity by initVM. A tap goes through
 * setClickListenerFromSource, and the rewarded-ad callback adds time for a full view. The matching
 * dialog then opens through whenResumed, which defers it until the host is resumed.
 */
package com.belvodex.vpn.gottime.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.belvodex.master.unblock.proxy.R;
import com.belvodex.vpn.common.cloud.CloudConfigManager;
import com.belvodex.vpn.dialog.time.TimeResultDialogFragment;
import com.belvodex.vpn.dialog.time.TimeUnFinishVideoDialogFragment;
import com.belvodex.vpn.gottime.vm.CreditViewModel;
import com.belvodex.vpn.vip.VipManager;
import com.bribeza.base.util.ToastUtil;

import fentemex.RewardedManager;

/**
 * The video add-time button: it shows a rewarded video; watched to its end, the video grants the
 * cloud config's video seconds and the result dialog, closed early the unfinished-video dialog.
 */
public class VpnVideoAdRewardHomeView extends LinearLayout {
    /**
     * The same scene name is used to preload and to show, which ties the load to this button.
     */
    private static final String AD_SCENE = "ad_scenes_get_video";

    private final TextView mTvVideoTime;
    private AppCompatActivity mActivity;

    public VpnVideoAdRewardHomeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setBackgroundResource(R.color.color_FFBC22);
        LayoutInflater.from(context).inflate(R.layout.view_video_ad_reward_home, this);
        // Looked up once after inflation; setVideoText writes straight into it.
        mTvVideoTime = findViewById(R.id.tv_video_reward_time);
    }

    /** Binds the host screen, whose dialogs the reward opens, and starts loading a video. */
    public void initVM(CreditViewModel creditViewModel, AppCompatActivity activity) {
        mActivity = activity;
        RewardedManager.preloadIfNeeded(activity, AD_SCENE);
    }

    public void setVideoText(String text) {
        mTvVideoTime.setText(text);
    }

    /**
     * Shows the video, from a tap on this button (false) or from a launch of the screen with
     * source 1002 (true). Without a loaded video a load starts and a toast asks to try again.
     */
    public void setClickListenerFromSource(boolean fromLaunchSource) {
        // initVM must run first: without a host activity no video is shown, only a load and the
        // toast.
        if (mActivity == null || !RewardedManager.isAnyReady(mActivity)) {
            RewardedManager.preloadIfNeeded(getContext(), AD_SCENE);
            ToastUtil.show(R.string.video_ads_is_loading_txt);
            return;
        }
        RewardedManager.show(mActivity, AD_SCENE, (rewarded, showTime, rewardTime, activity) -> {
            if (rewarded) {
                // Read when the reward arrives, so the seconds granted and the seconds shown in
                // the dialog always match.
                int seconds = CloudConfigManager.getInstance().getConfig().getVpnTimeVideoSec();
                VipManager.getInstance().addTime(seconds);
                whenResumed(() -> TimeResultDialogFragment.showTimeResultDialogFragment(mActivity.getSupportFragmentManager(), seconds));
            } else {
                whenResumed(() -> TimeUnFinishVideoDialogFragment.showUnFinishVideoDialogFragment(mActivity));
            }
        }, null);
    }

    /** The ad page covers the screen when the ad reports; its dialogs open once the screen is back. */
    private void whenResumed(Runnable showDialog) {
        // Runs at once if the host is resumed; otherwise a one-shot observer waits for its next
        // onResume.
        if (mActivity.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            showDialog.run();
            return;
        }
        mActivity.getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onResume(@NonNull LifecycleOwner owner) {
                // Removes itself before running, so the dialog opens once and a later resume does
                // not show it again.
                owner.getLifecycle().removeObserver(this);
                showDialog.run();
            }
        });
    }
}
