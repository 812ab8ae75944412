/*
 * A launch screen that steps through three loading messages one second apart in a TextSwitcher,
 * then opens HomeActivity after seven seconds. When AppConfig.skipSplash is set, it opens
 * HomeActivity at once. All timed work goes through one Handler, which onDestroy clears so nothing
 * pending fires after the activity is gone.
 */
package com.belvodex.vpn.tool;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.belvodex.master.unblock.proxy.R;
import com.belvodex.vpn.AppConfig;
import com.belvodex.vpn.HomeActivity;
import com.belvodex.vpn.common.cloud.CloudConfigManager;
import com.belvodex.vpn.common.ui.CommonActivity;
import com.bribeza.base.install.AppReviewHelper;
import com.bribeza.base.util.ActivityUtils;

import slopseller.SystemUiHelper;

public class SplashActivity extends CommonActivity {
    /**
     * With messages shown at 0, 1 and 2 seconds, the last one stays on screen for about five
     * seconds before the switch.
     */
    public static final long SPLASH_WAIT_TIME_IN_MS = 7000;

    private TextSwitcher mTvSwLoadingInfo;
    /**
     * Index into mSplashLoadingInfo, advanced only by the delayed step in switchServerInfo.
     */
    private int mTvLoadingIndex = 0;
    private String[] mSplashLoadingInfo = null;
    // Runs the wait and the messages; what is still pending is dropped in onDestroy.
    private final Handler mHandler = new Handler();

    private void selectActivity() {
        if (AppConfig.skipSplash) {
            switchPage();
        } else {
            // The skip path shows no messages. Otherwise the page switch is scheduled first and
            // the messages start right away.
            mHandler.postDelayed(this::switchPage, SPLASH_WAIT_TIME_IN_MS);
            updateTvInfo();
        }
    }

    private void switchPage() {
        Intent nextIntent = new Intent(SplashActivity.this, HomeActivity.class);
        ActivityUtils.startActivity(this, nextIntent);
        // finish() removes the splash, so pressing back from HomeActivity does not return here.
        finish();
    }

    private void switchServerInfo() {
        mHandler.postDelayed(() -> {
            mTvLoadingIndex++;
            // Trace: index 0 is shown at start, 1 after one second, 2 after two. At three seconds
            // the index reaches 3, the length of the array, and the chain stops without scheduling
            // again.
            if (mTvLoadingIndex >= mSplashLoadingInfo.length) {
                return;
            }
            updateTvInfo();
        }, 1000);
    }

    private void updateTvInfo() {
        // If the switcher was not found, setText throws, the error is caught and the message chain
        // stops. The scheduled page switch still happens.
        try {
            mTvSwLoadingInfo.setText(mSplashLoadingInfo[mTvLoadingIndex]);
            switchServerInfo();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // These three calls run before super.onCreate. The review check's callback returns null
        // and ignores its argument.
        SystemUiHelper.setup(this);
        AppReviewHelper.INSTANCE.checkReview((v) -> null);
        CloudConfigManager.getInstance().init(getApplicationContext());

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        try {
            mTvSwLoadingInfo = findViewById(R.id.tv_sw_loading_info);
            // A TextSwitcher calls the factory for each of the two TextViews it alternates
            // between, so both get 20 dip white text at the top center.
            mTvSwLoadingInfo.setFactory(() -> {
                TextView textView = new TextView(getApplicationContext());
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
                textView.setTextColor(getResources().getColor(R.color.white));
                textView.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                return textView;
            });
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        // The messages must be loaded before selectActivity, because updateTvInfo reads them right
        // away.
        mSplashLoadingInfo = new String[]{getApplicationContext().getString(R.string.splash_loading_msg_1), getApplicationContext().getString(R.string.splash_loading_msg_2), getApplicationContext().getString(R.string.splash_loading_msg_3)};
        selectActivity();
    }

    @Override
    protected void onDestroy() {
        // A null token removes every pending callback and message, both the page switch and the
        // next message step.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
