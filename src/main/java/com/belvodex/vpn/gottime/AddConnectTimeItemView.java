/*
 * Provides a panel with two ways to add connect time: a normal button that requests free credit
 * behind a countdown, and a premium video button. The constructor context is cast to
 * AppCompatActivity. initVM then subscribes to activity-scoped ViewModels for the credit result,
 * box status, countdown ticks and cloud config. A tap runs getNormalTime, which checks
 * FreeCreditBox's countdown, logs, reloads an interstitial, restarts the countdown, shows a
 * loading dialog and requests credit. The result comes back through CreditViewModel's LiveData:
 * the dialog is hidden, and on error 0 the time is added and a result dialog is shown. The static
 * isFromNotify flag is shared by every instance and read when that dialog opens.
 */
package com.belvodex.vpn.gottime;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import bunkhouse.CreditRequester;

import com.belvodex.master.unblock.proxy.R;
import com.belvodex.vpn.HomeActivity;
import com.belvodex.vpn.common.bean.CloudConfigResponse;
import com.belvodex.vpn.common.cloud.CloudViewModel;
import com.belvodex.vpn.common.cloud.CloudConfigManager;
import com.belvodex.vpn.common.ui.LoadingDialogFragment;
import com.belvodex.vpn.dialog.time.TimeResultDialogFragment;
import com.belvodex.vpn.gottime.vm.CreditStatusViewModel;
import com.belvodex.vpn.gottime.vm.CreditViewModel;
import com.belvodex.vpn.gottime.widget.VpnVideoAdRewardHomeView;
import com.belvodex.vpn.vip.VipManager;

import indissoluble.FreeCreditBox;

import selbenia.TimeFormatter;

import puka.CreditData;

import recur.ApiResponse;

public class AddConnectTimeItemView extends RelativeLayout {
    private VpnVideoAdRewardHomeView mGetPremiumBtn;
    private VpnVideoAdRewardHomeView mVpnTimeVideo;
    private TextView              mTvVpnTimeNormal;
    private ViewGroup               mGetNormalBtn;
    /**
     * Cast from the constructor context, so a context that is not an AppCompatActivity makes
     * construction throw ClassCastException.
     */
    private AppCompatActivity       mAppCompatActivity;
    /**
     * True while the loading dialog is up. myShowLoading checks it to avoid showing the dialog
     * twice; myHideLoading and the dialog's dismiss listener clear it.
     */
    private boolean                 mIsPageLoading;
    private LoadingDialogFragment   mLoadingDialogFragment;
    private CreditViewModel       mCreditViewModel;

    /**
     * Static and shared by all instances. Only getNormalTimeFromNotify sets it; getNormalTime
     * never resets it, so the last notify call's value carries into later result dialogs.
     */
    public static boolean   isFromNotify = false;

    public AddConnectTimeItemView(Context context) {
        super(context);
        initUI(context);
    }

    public AddConnectTimeItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initUI(context);
    }

    public AddConnectTimeItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initUI(context);
    }

    public AddConnectTimeItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initUI(context);
    }

    private void initOnClickListener() {
        mGetNormalBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // getNormalTime needs an AppCompatActivity, so other contexts ignore the tap.
                if (!(getContext() instanceof AppCompatActivity)) {
                    return;
                }

                if (getContext() instanceof HomeActivity) {
                    ((HomeActivity)getContext()).hideHomeGuideTimeView();
                }

                getNormalTime((AppCompatActivity) getContext(), false);
            }
        });

        mGetPremiumBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getContext() instanceof HomeActivity) {
                    ((HomeActivity)getContext()).hideHomeGuideTimeView();
                }
                // The premium button runs its own flow; false is passed as the click source.
                mGetPremiumBtn.setClickListenerFromSource(false);
            }
        });
    }

    private void initUI(Context context) {
        mAppCompatActivity = ((AppCompatActivity) context);
        LayoutInflater.from(context).inflate(R.layout.view_add_connect_time_item, this);

        mGetPremiumBtn = findViewById(R.id.add_connect_time_premium_btn);
        mTvVpnTimeNormal = findViewById(R.id.add_connect_time_normal_btn);
        mGetNormalBtn = findViewById(R.id.ll_add_connect_time_normal_btn);

        // Runs after the views are found, because the listeners and initVM both use mGetNormalBtn
        // and mGetPremiumBtn.
        initOnClickListener();
        initVM();
    }

    private void updateBoxStatus(boolean status, String countDown) {
        // The cloud-config observer passes an empty string, so its call returns here and leaves
        // the button state as it was.
        if (TextUtils.isEmpty(countDown)) return;

        // A finished countdown shows the reward, e.g. "+ " plus the formatted normal seconds, and
        // enables the button. Otherwise the button is disabled and shows the countdown text, such
        // as formatCountdown(3) + " s".
        if (status) {
            String vpnTimeNormal = "+ " + TimeFormatter.formatSeconds(CloudConfigManager.getInstance().getConfig().getVpnTimeNormalSec());
            mTvVpnTimeNormal.setText(vpnTimeNormal);
            mGetNormalBtn.setClickable(true);
        } else {
            mGetNormalBtn.setClickable(false);
            mTvVpnTimeNormal.setText(countDown);
        }
    }

    public ViewGroup getGetNormal() {
        return mGetNormalBtn;
    }

    public VpnVideoAdRewardHomeView getGetPremiumBtn() {
        return mGetPremiumBtn;
    }

    /**
     * The countdown is checked first, so repeat taps only toast. It is restarted before the
     * request is sent, so taps made while the request is in flight are rejected too.
     */
    public void getNormalTime(AppCompatActivity appCompatActivity, boolean isFromVideoClick) {
        Context context = appCompatActivity.getApplicationContext();
        // Set before the countdown check, so even a rejected tap updates the static flag.
        bunkhouse.AddTimeReport.fromVideo = isFromVideoClick;
        if (!FreeCreditBox.getInstance().isCountDownOver()) {
            Toast.makeText(context, "Wait a moment please", Toast.LENGTH_SHORT).show();
            return;
        }
        bunkhouse.AddTimeReport.logRequest(context);
        fentemex.InterstitialManager.reload(context, "ad_scenes_credit_request");
        FreeCreditBox.getInstance().startCountDown(context, 5_000L);
        myShowLoading(appCompatActivity);
        CreditRequester.requestCredit(context);
    }

    /**
     * Follows the same order as getNormalTime, but always reports fromVideo as false and records
     * whether the call came from a notification.
     */
    public void getNormalTimeFromNotify(AppCompatActivity appCompatActivity, boolean isFromNotify) {
        Context context = appCompatActivity.getApplicationContext();
        bunkhouse.AddTimeReport.fromVideo= false;
        AddConnectTimeItemView.isFromNotify = isFromNotify;
        if (!FreeCreditBox.getInstance().isCountDownOver()) {
            Toast.makeText(context, "Wait a moment please", Toast.LENGTH_SHORT).show();
            return;
        }
        bunkhouse.AddTimeReport.logRequest(context);
        fentemex.InterstitialManager.reload(context, "ad_scenes_credit_request");
        FreeCreditBox.getInstance().startCountDown(context, 5_000L);
        myShowLoading(appCompatActivity);
        CreditRequester.requestCredit(context);
    }

    public void initVM() {
        mCreditViewModel = new ViewModelProvider(mAppCompatActivity).get(CreditViewModel.class);
        mCreditViewModel.getBoxCreditLiveData().observe(mAppCompatActivity, new Observer<ApiResponse<CreditData>>() {
            @Override
            public void onChanged(ApiResponse<CreditData> result) {
                // Runs for every result, errors included, so the loading dialog never stays open
                // after a response.
                myHideLoading();

                // 添加时间成功
                if (result.getError() == 0) {
                    bunkhouse.AddTimeReport.logGranted(mAppCompatActivity);
                    // Only error 0 adds time. The amount is the cloud config's normal seconds, the
                    // same value passed to the result dialog.
                    VipManager.getInstance().addTime(CloudConfigManager.getInstance().getConfig().getVpnTimeNormalSec());
                    TimeResultDialogFragment.showTimeResultDialogFragment(mAppCompatActivity.getSupportFragmentManager(),
                            CloudConfigManager.getInstance().getConfig().getVpnTimeNormalSec(),isFromNotify);

                    // After a success, a new response with error set to -1 is posted to
                    // FreeCreditBox.
                    iadl.Result<CreditData> result2 = new ApiResponse<>();
                    result2.setError(-1);
                    FreeCreditBox.getInstance().postCreditResult(result2);
                }
            }
        });

        mGetPremiumBtn.initVM(mCreditViewModel, mAppCompatActivity);

        CreditStatusViewModel creditStatusViewModel = new ViewModelProvider(mAppCompatActivity).get(CreditStatusViewModel.class);
        creditStatusViewModel.getBoxStatusLiveData().observe(mAppCompatActivity, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // The posted Boolean is ignored; the button is re-enabled only when the countdown
                // is over.
                if (FreeCreditBox.getInstance().isCountDownOver()) {
                    mGetNormalBtn.setClickable(true);
                }
            }
        });
        creditStatusViewModel.getBoxCountDownLiveData().observe(mAppCompatActivity, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // The tick value is ignored and the remaining time is read directly. A value of 0
                // or less counts as finished, so a value of 3 gives status false and the text
                // formatCountdown(3) + " s".
                long time = FreeCreditBox.getInstance().getCountDownLeft();
                boolean status = time <= 0;
                updateBoxStatus(status, TimeFormatter.formatCountdown(time) + " s");
            }
        });
        CloudViewModel cloudViewModel = new ViewModelProvider(mAppCompatActivity).get(CloudViewModel.class);
        cloudViewModel.getCloudStatusLiveData().observe(mAppCompatActivity, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                CloudConfigResponse cloudConfig = CloudConfigManager.getInstance().getConfig();

                updateBoxStatus(FreeCreditBox.getInstance().isCountDownOver(), "");
                // Unlike updateBoxStatus, this writes "+" with no space, so the label's spacing
                // depends on which path last ran.
                String vpnTimeNormal = "+" + TimeFormatter.formatSeconds(cloudConfig.getVpnTimeNormalSec());
                mTvVpnTimeNormal.setText(vpnTimeNormal);
                mGetPremiumBtn.setVideoText( "+" + TimeFormatter.formatSeconds(cloudConfig.getVpnTimeVideoSec()));
            }
        });
    }

    public void myHideLoading() {

        // Dismisses only a dialog that is currently shown, but always clears the flag, so the next
        // show is allowed.
        if (null != mLoadingDialogFragment && mLoadingDialogFragment.isShow()) {

            mLoadingDialogFragment.dismiss();
        }
        mIsPageLoading = false;
    }

    public void myShowLoading(AppCompatActivity activity) {

        if (mIsPageLoading) {
            return;
        }

        // Created once and reused; its dismiss listener clears the flag when the user closes the
        // dialog.
        if (null == mLoadingDialogFragment) {
            mLoadingDialogFragment = new LoadingDialogFragment();
            mLoadingDialogFragment.setOnDismissListener(dialog -> {
                mIsPageLoading = false;
            });
        }

        // With a null activity, the dialog is created but not shown, and the flag stays false.
        if (null == activity) {
            return;
        }

        // A showNow failure is caught and printed; the flag stays false, so a later call can try
        // again.
        try {
            mLoadingDialogFragment.showNow(activity.getSupportFragmentManager(), "");
            mIsPageLoading = true;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Lets the host refresh the normal button on resume, since the countdown may have finished
     * while the view was not being updated.
     */
    public void onResume() {
        long time = FreeCreditBox.getInstance().getCountDownLeft();
        updateBoxStatus(time <=0, TimeFormatter.formatCountdown(time) + " s");
    }
}
