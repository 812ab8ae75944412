package com.belvodex.vpn.vpn;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.belvodex.master.unblock.proxy.R;
import com.belvodex.vpn.common.bean.CloudConfigResponse;
import com.belvodex.vpn.common.cloud.CloudConfigManager;
import com.belvodex.vpn.HomeNavigation;
import com.belvodex.vpn.vip.VipManager;
import com.bribeza.base.widget.BaseDialogFragment;

import kentish.RewardedLoadListener;

import cyrovel.Entry;

/**
 * Reminder dialog for remaining VPN time. The static field tracks at most one shown instance.
 */
public class TimeRemindDialogFragment extends BaseDialogFragment {
    private TextView mBtnGetTime;
    private LinearLayout mVipBuyBtn;
    private View mImgGetTime;
    private static TimeRemindDialogFragment mRemindDialogFragment;
    private com.belvodex.vpn.vip.VpnTimeObserver mVpnTimeObserver;

    /**
     * Unregisters itself on the first callback and refreshes the button, so it acts only once.
     */
    private RewardedLoadListener mIAdVideoLoadListener = new RewardedLoadListener() {
        @Override
        public void onAdLoaded(Context context, Entry ad, String placementId, int lifecycleListenerSize) {
            fentemex.RewardedManager.clearDispatcher(mIAdVideoLoadListener);
            initBtnUI();
        }

        @Override
        public void ufological() {

        }

        @Override
        public void onAdLoadFailed(Context context, String placementId, String rewardName, int rewardAmount, String userID, String ext) {

        }
    };

    private TextView mTvRemindTime;

    /**
     * Does nothing when no instance is tracked. Dismiss failures are only logged.
     */
    public static void hideTimeRemindDialogFragment() {
        if (mRemindDialogFragment == null) {
            return;
        }
        try {
            mRemindDialogFragment.dismiss();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Also unregisters the listener, so it never outlives the dialog.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        fentemex.RewardedManager.clearDispatcher(mIAdVideoLoadListener);
    }

    /**
     * Uses getView(), so it must run after onCreateView. The click handler unboxes the tag set by
     * initBtnUI.
     */
    private void initEvent() {
        mVipBuyBtn = getView().findViewById(R.id.ll_vip_get_more_time);
        getView().findViewById(R.id.img_cot_time_remind_close).
                setOnClickListener(v -> dismiss());
        getView().findViewById(R.id.rl_get_time_btn).setOnClickListener(v -> {
            bunkhouse.sarpanch_2.yalung(getContext());
            if ((Boolean) mBtnGetTime.getTag()) {
                //有视频广告
                HomeNavigation.startFromVideoButton(getActivity(), getActivity().getClass());
            } else {
                //没有视频广告
                HomeNavigation.startFromNormalButton(getActivity(), getActivity().getClass());
            }
            dismiss();
        });
        // The buy button is always hidden.
        mVipBuyBtn.setVisibility(View.GONE);
    }

    private void initUI() {

        mBtnGetTime = getView().findViewById(R.id.tv_time_get_it);
        mImgGetTime = getView().findViewById(R.id.img_time_get_it);
        mTvRemindTime = getView().findViewById(R.id.tv_credit_remind_title);
        TextView mTvUpdate = getView().findViewById(R.id.ll_update_info);

        // Remaining time is in milliseconds and is shown in seconds. Above one hour (3,600,000 ms)
        // a generic text is shown instead. For example, 1,800,000 ms is formatted from 1800 s.
        String vpnTimeRemind = selbenia.TimeFormatter.formatSeconds((int) (VipManager.getInstance().getRemainingTime() / 1000));
        if (VipManager.getInstance().getRemainingTime() > 60 * 60 * 1000) {
            mTvUpdate.setText(getResources().getString(R.string.dialog_vpn_get_time_desc));
        } else {
            mTvUpdate.setText(getResources().getString(R.string.dialog_vpn_stop_remind_desc, vpnTimeRemind));
        }
        initBtnUI();
        // Registered after the first refresh; the callback refreshes the button again.
        fentemex.RewardedManager.setDispatcher(mIAdVideoLoadListener);
    }

    /**
     * The tag is true with video seconds when an ad is available, and false with normal seconds
     * otherwise.
     */
    private void initBtnUI() {
        CloudConfigResponse cloudConfigResponse = CloudConfigManager.getInstance().getConfig();
        if (fentemex.RewardedManager.isAnyReady(getContext())) {
            //有广告
            mBtnGetTime.setText("+" + selbenia.TimeFormatter.formatSeconds(cloudConfigResponse.getVpnTimeVideoSec()));
            mBtnGetTime.setTag(true);
            mImgGetTime.setVisibility(View.VISIBLE);
        } else {
            //没有广告
            mBtnGetTime.setText("+" + selbenia.TimeFormatter.formatSeconds(cloudConfigResponse.getVpnTimeNormalSec()));
            mBtnGetTime.setTag(false);
            mImgGetTime.setVisibility(View.GONE);
        }
    }

    private void initVM() {
        mVpnTimeObserver = new com.belvodex.vpn.vip.VpnTimeObserver(R.color.color_202125, R.color.color_FF0000);
        mVpnTimeObserver.bind(getActivity(), mTvRemindTime);
    }

    private void initWindowParams() {
        if (getDialog() == null) {
            return;
        }
        Window window = getDialog().getWindow();
        if (window == null) {
            return;
        }

        WindowManager.LayoutParams attribute = window.getAttributes();
        attribute.width = WindowManager.LayoutParams.MATCH_PARENT;
        attribute.height = WindowManager.LayoutParams.WRAP_CONTENT;
        attribute.gravity = Gravity.CENTER;
        // With centre gravity, a negative y shifts the dialog 200 pixels above centre.
        attribute.y = -200;

        window.setAttributes(attribute);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Order matters: initUI sets mTvRemindTime, which initVM binds, and the window exists only
        // once the dialog does.
        super.onActivityCreated(savedInstanceState);
        initEvent();
        initWindowParams();
        initUI();
        initVM();
        bunkhouse.sarpanch_2.feather(getContext());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Window features must be requested before content is added, hence here before inflating.
        // The transparent background lets the layout's own background show.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        fentemex.RewardedManager.preloadIfNeeded(getActivity(), "ad_scenes_remind_get_time");
        return inflater.inflate(R.layout.dialog_time_cot, container);
    }

    @Override
    public void onResume() {
        super.onResume();
        mVpnTimeObserver.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with mVpnTimeObserver.start() in onResume.
        mVpnTimeObserver.stop();
    }

    /**
     * The back key, an outside touch or the screen's end closes the dialog without dismiss(), so
     * the listener and the tracked instance are released here too.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        fentemex.RewardedManager.clearDispatcher(mIAdVideoLoadListener);
        if (mRemindDialogFragment == this) {
            mRemindDialogFragment = null;
        }
    }

    public static void showTimeRemindDialogFragment(FragmentManager fragmentManager) {
        // Any tracked instance is dismissed first, so only the newest dialog stays referenced.
        if (mRemindDialogFragment != null) {
            mRemindDialogFragment.dismiss();
            mRemindDialogFragment = null;
        }
        mRemindDialogFragment = new TimeRemindDialogFragment();
        mRemindDialogFragment.show(fragmentManager, TimeRemindDialogFragment.class.getSimpleName());
    }
}
