/*
 * Runs the hot-splash screen: showHotSplashPage starts it from the Application context, onCreate
 * picks the layout and prepares the text switcher, and selectActivity schedules the hand-off and
 * starts the text rotation. updateTvInfo and switchServerInfo call each other through delayed
 * posts 1.5 s apart, advancing one text per step until the array ends. Layout, text size, colour
 * and texts come from HotSplashConfig and the wait from HotSplashState, each with a built-in
 * default.
 */
package com.telsavio.handler.hotsplash;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.telsavio.handler.HotSplashConfig;
import com.belvodex.master.unblock.proxy.R;

/**
 * Full-screen page that rotates loading texts for the configured wait, then opens the running hint
 * dialog or the ad scene and closes itself.
 */
public class HotSplashPageActivity extends AppCompatActivity {

    /**
     * Texts shown in order, from HotSplashConfig or two built-in lines; stays null when the layout
     * has no switcher.
     */
    private String[] mHotSplashStrs;

    private TextSwitcher mTvSwLoadingInfo;
    /**
     * Index into mHotSplashStrs of the text shown now.
     */
    private int mTvLoadingIndex = 0;

    /**
     * Wait before the hand-off when HotSplashConfig has set none.
     */
    private static final long HOT_SPLASH_WAIT_TIME_IN_MS = 4000;

    private void selectActivity(boolean needRunningDialog) {
        // Created in onCreate, so the Handler uses the main looper; the wait is the HotSplashState
        // value when positive, else 4000 ms, so setWaitTime(0) gives 4 s.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Requests no transition animation for the switch away from the splash.
                overridePendingTransition(0, 0);
                if (needRunningDialog) {
                    VpnRunningHintDialogActivity.launch(getApplication());
                } else {
                    fentemex.InterstitialManager.show(HotSplashPageActivity.this, "ad_scenes_hot_splash", null);
                }
                // Finishing after the hand-off removes the splash, so it is not left behind the
                // next screen.
                finish();
            }
        }, HotSplashState.getWaitTime() > 0 ? HotSplashState.getWaitTime() : HOT_SPLASH_WAIT_TIME_IN_MS);
        // Shows the first text right away; the rotation runs alongside the pending hand-off.
        updateTvInfo();
    }

    public static void showHotSplashPage(Application application, boolean needDialog) {
        try {
            Intent intent = new Intent(application.getApplicationContext(), HotSplashPageActivity.class);
            // Read back in onCreate; when absent it defaults to false, which leads to the
            // interstitial instead of the dialog.
            intent.putExtra("need_show_running_dialog", needDialog);
            // NEW_TASK is needed because the start comes from an Application context rather than
            // an activity; failures are only printed.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            application.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void switchServerInfo() {
        try {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The index grows before the bounds check: with two texts, index 0 shows at
                    // once, index 1 after 1.5 s, and index 2 after another 1.5 s ends the chain.
                    mTvLoadingIndex++;
                    if (mHotSplashStrs != null) {
                        if (mTvLoadingIndex >= mHotSplashStrs.length) {
                            return;
                        }
                        updateTvInfo();
                    }
                }
            }, 1500);
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    /**
     * Without a switcher in the layout there is nothing to show, so no rotation starts and only
     * the hand-off runs.
     */
    private void updateTvInfo() {
        try {
            if (mTvSwLoadingInfo == null) {
                return;
            }
            // Any exception here is caught and printed, which also stops further steps of the
            // chain.
            mTvSwLoadingInfo.setText(mHotSplashStrs[mTvLoadingIndex]);
            switchServerInfo();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An id of zero or less means none was configured, so the bundled layout is used.
        if (HotSplashConfig.splashLayoutRes > 0) {
            setContentView(HotSplashConfig.splashLayoutRes);
        } else {
            setContentView(R.layout.activity_splash);
        }
        // A configured layout needs this id for texts to appear; otherwise the page just waits and
        // hands off.
        mTvSwLoadingInfo = findViewById(R.id.tv_sw_loading_info);
        if (mTvSwLoadingInfo != null) {
            String[] loadingTexts = HotSplashConfig.loadingTexts;
            // A null or empty configured array falls back to the two built-in lines.
            if (loadingTexts != null && loadingTexts.length != 0) {
                mHotSplashStrs = loadingTexts;
            } else {
                mHotSplashStrs = new String[]{
                        "Detecting server signal",
                        "Detecting server speed"
                };
            }
            mTvSwLoadingInfo.setFactory(new ViewSwitcher.ViewFactory() {
                @Override
                public View makeView() {
                    TextView textView = new TextView(getApplicationContext());
                    // Size is in dip; a configured value of zero or less falls back to 20.
                    if (HotSplashConfig.textSize > 0) {
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, HotSplashConfig.textSize);
                    } else {
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
                    }
                    // Colour is applied only when configured; otherwise the TextView keeps its
                    // default.
                    if (HotSplashConfig.textColorRes > 0) {
                        textView.setTextColor(getResources().getColor(HotSplashConfig.textColorRes));
                    }
                    textView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
                    return textView;
                }
            });
        }
        // The extra set by showHotSplashPage chooses between the running dialog and the
        // interstitial.
        selectActivity(getIntent().getBooleanExtra("need_show_running_dialog", false));
    }

    /**
     * Left empty so back cannot close the page before the hand-off runs.
     */
    @Override
    public void onBackPressed() {
    }
}
