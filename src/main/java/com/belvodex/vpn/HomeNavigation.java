package com.belvodex.vpn;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import bnfl.HomeKeys;

import com.belvodex.master.unblock.proxy.R;
import com.belvodex.vpn.common.appproxy.ProxyAppsActivity;
import com.belvodex.vpn.common.more.AboutActivity;
import com.belvodex.vpn.common.more.faq.FAQActivity;
import com.belvodex.vpn.common.more.feedback.FeedbackActivity;
import com.belvodex.vpn.common.more.share.ShareActivity;
import com.belvodex.vpn.common.ui.GuideView;
import com.belvodex.vpn.dialog.RegionsLimitDialogFragment;
import com.belvodex.vpn.gottime.AddConnectTimeItemView;
import com.belvodex.vpn.tool.RateDialogFragment;
import com.belvodex.vpn.vpn.TimeRemindDialogFragment;
import com.github.shadowsocks.Core;
import com.bribeza.base.auth.BaseAuthManager;
import com.bribeza.base.auth.bean.User;

import java.util.Calendar;

import kentish.AdShowListener;

import welvalio.CacheManager;

/**
 * Static home-screen helpers: daily-open reporting, the VIP guide overlay, the disconnect ad and
 * menu navigation. All state is static and shared between activities.
 */
public class HomeNavigation {
    public static boolean homePaused = false;
    private static final String HOME_ACTIVITY_LAUNCH_SRC_KEY = "home_activity_launch_src";
    private static final String KEY_CONNECT_COUNT = "sp_key_app_user_connect_count";
    public static boolean showDisconnectAdOnSummary;
    public static Boolean vipEnabled = false;
    public static boolean launchPending = false;
    private static GuideView guideView = null;
    private static AnimatorSet guideAnimator = null;
    private static boolean guideShowing = false;
    /**
     * These two flags coordinate the disconnect ad with disconnectTimer; see startDisconnectAd.
     */
    public static boolean disconnectAdShown = false;
    public static boolean disconnectAdPending = false;
    // Stops the VPN after two seconds unless the disconnect ad has been shown by then
    private static final CountDownTimer disconnectTimer = new CountDownTimer(2000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            // When the ad closes first, its callback cancels this timer, so stopService runs once,
            // not twice.
            if (!HomeNavigation.disconnectAdShown) {
                HomeNavigation.disconnectAdPending = false;
                Core.INSTANCE.stopService();
            }
        }
    };

    /**
     * Mutates and returns the same Calendar; the default lenient
     * calendar rolls the last day of a year into the next year.
     */
    private static Calendar addOneDay(Calendar calendar) {
        calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR) + 1);
        return calendar;
    }

    // Days elapsed since the first open, counted from the midnight after it
    private static int computeDayIndex(long launchTime, long now) {
        // 86400000 ms is one day and integer division drops partial days. Example: first open
        // 10:00, now 09:00 two days later: 33 h past the next midnight gives 1. Before that
        // midnight the negative result truncates to 0.
        int index = (int) ((now - startOfNextDay(launchTime)) / 86400000);
        return lantero.DayUtils.isSameDay(launchTime, now) ? index + 1 : index + 2;
    }

    /**
     * 1003 tags the normal-button launch; the video button uses 1002 and openHome 6003 under the
     * same extra key.
     */
    public static void startFromNormalButton(Activity activity, Class<?> clazz) {
        Intent intent = new Intent(activity, clazz);
        intent.putExtra(HOME_ACTIVITY_LAUNCH_SRC_KEY, 1003);
        com.bribeza.base.util.ActivityUtils.startActivity(activity, intent);
    }

    public static void startFromVideoButton(Activity activity, Class<?> clazz) {
        Intent intent = new Intent(activity, clazz);
        intent.putExtra(HOME_ACTIVITY_LAUNCH_SRC_KEY, 1002);
        com.bribeza.base.util.ActivityUtils.startActivity(activity, intent);
    }

    /**
     * Stores open times and passes a day index to bunkhouse.yalung_2.ufological: 1 on the
     * first-open path, otherwise derived from the stored first-open time.
     */
    public static void handleHomeEntry(Context context) {
        // 0 means no last-open time has been stored.
        long lastOpenTime = CacheManager.getLong(HomeKeys.lastReportDateKey, 0L);
        long now = System.currentTimeMillis();
        if (lantero.DayUtils.isSameDay(lastOpenTime, now)) {
            return;
        }
        // A zero last-open time also takes this path: first and last open are both reset to now
        // and day 1 is reported.
        if (com.bribeza.base.install.InstallTracker.isFirstLaunch() || lastOpenTime == 0) {
            calmerix.FirstOpenReporter.report(context.getApplicationContext());
            CacheManager.put(HomeKeys.firstOpenDateKey, System.currentTimeMillis());
            CacheManager.put(HomeKeys.lastReportDateKey, System.currentTimeMillis());
            bunkhouse.yalung_2.ufological(context, 1);
            return;
        }
        // -1 means no first-open time; then nothing is stored or reported, and the last-open time
        // stays unchanged.
        long firstOpenTime = CacheManager.getLong(HomeKeys.firstOpenDateKey, -1L);
        if (firstOpenTime == -1) {
            return;
        }
        // Written before reporting, so the early-return check uses this open on the next entry.
        CacheManager.put(HomeKeys.lastReportDateKey, System.currentTimeMillis());
        bunkhouse.yalung_2.ufological(context, computeDayIndex(firstOpenTime, System.currentTimeMillis()));
    }

    // Midnight at the start of the day after the given time
    private static long startOfNextDay(long base) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(base);
        Calendar calendar2 = addOneDay(calendar);
        // Zeroing HOUR_OF_DAY, MINUTE, SECOND and MILLISECOND gives local midnight.
        // Example: 22:30 becomes 00:00 of the following day.
        calendar2.set(Calendar.HOUR_OF_DAY, 0);
        calendar2.set(Calendar.MINUTE, 0);
        calendar2.set(Calendar.SECOND, 0);
        calendar2.set(Calendar.MILLISECOND, 0);
        return calendar2.getTimeInMillis();
    }

    private static void onDismissGuideClick(View view) {
        try {
            guideView.hide();
        } catch (Throwable tr) {
            tr.printStackTrace();
        }
    }

    /**
     * Builds and shows the VIP guide anchored at gotTime. This class never sets guideShowing back
     * to false, so every later showTimeRemindOrGuide takes the dialog path.
     */
    private static void showGuide(Activity activity, Class<?> homeClass, AddConnectTimeItemView gotTime) {
        if (guideView != null) {
            guideView = null;
        }
        guideShowing = true;
        View guideContentView = View.inflate(activity, R.layout.view_vip_home_guide, null);
        ((TextView) guideContentView.findViewById(R.id.guide_bug_vip_text)).setText(Html.fromHtml(activity.getString(R.string.dialog_guide_ads_time2)));
        // getDimension returns pixels as a float; the cast truncates it to an int.
        GuideView newGuide = GuideView.Builder.newInstance(activity).setTargetView(gotTime).setHintView(new TextView(activity)).setCustomGuideView(guideContentView).setOffset(0, 0).setDirection(GuideView.Direction.BOTTOM).setShape(GuideView.MyShape.RECTANGULAR).setRadius((int) activity.getResources().getDimension(R.dimen.vip_remind_corner_radius)).setOnClickExit(false).setBgColor(activity.getResources().getColor(R.color.color_80_000000)).build();
        guideView = newGuide;
        newGuide.show();
        guideContentView.findViewById(R.id.layout_dismiss).setOnClickListener(v -> {
                onDismissGuideClick(v);
            });
        guideContentView.findViewById(R.id.view_empty_get_time_normal).setOnClickListener(v -> {
                onNormalGuideClick(activity, homeClass, v);
            });
        guideContentView.findViewById(R.id.view_empty_get_time_video).setOnClickListener(v -> {
                onVideoGuideClick(activity, homeClass, v);
            });
        // A tap on the overlay itself only hides it; no activity is started.
        guideView.setOnclickListener(new GuideView.OnClickCallback() {
            // click on the guide overlay
            @Override
            public void onClickedGuideView() {
                try {
                    HomeNavigation.guideView.hide();
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        });
    }

    /**
     * The first call shows the guide; later calls show the time-remind dialog and the pulsing
     * circle instead.
     */
    public static void showTimeRemindOrGuide(AppCompatActivity activity, Class<?> homeClass, AddConnectTimeItemView gotTime, View circleAnimationView) {
        if (guideShowing) {
            TimeRemindDialogFragment.showTimeRemindDialogFragment(activity.getSupportFragmentManager());
            // Same keyframes and 1500 ms loop as PulseAnimationHelper. A new set replaces
            // guideAnimator without cancelling the old one, so call dismissGuide between uses.
            guideAnimator = new AnimatorSet();
            guideAnimator.playTogether(ObjectAnimator.ofFloat(circleAnimationView, "scaleY", new float[]{1.0f, 1.11f, 1.0f, 1.0f, 1.1f, 1.0f, 1.1f, 1.0f}), ObjectAnimator.ofFloat(circleAnimationView, "scaleX", new float[]{1.0f, 1.11f, 1.0f, 1.0f, 1.1f, 1.0f, 1.1f, 1.0f}));
            startGuideAnimation(circleAnimationView);
            return;
        }
        showGuide(activity, homeClass, gotTime);
    }

    /**
     * The activity starts only after hide succeeds; any Throwable is printed and the start is
     * skipped.
     */
    private static void onNormalGuideClick(Activity activity, Class<?> homeClass, View view) {
        try {
            guideView.hide();
            startFromNormalButton(activity, homeClass);
        } catch (Throwable tr) {
            tr.printStackTrace();
        }
    }

    private static void onVideoGuideClick(Activity activity, Class<?> homeClass, View view) {
        try {
            guideView.hide();
            startFromVideoButton(activity, homeClass);
        } catch (Throwable tr) {
            tr.printStackTrace();
        }
    }

    /**
     * If either is null, nothing starts and the view's visibility is unchanged.
     */
    private static void startGuideAnimation(View circleAnimationView) {
        if (circleAnimationView != null && guideAnimator != null) {
            for (Animator animator : guideAnimator.getChildAnimations()) {
                if (animator instanceof ValueAnimator) {
                    ValueAnimator valueAnimator = (ValueAnimator) animator;
                    valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
                    valueAnimator.setRepeatMode(ValueAnimator.RESTART);
                }
            }
            circleAnimationView.setPivotX(0.0f);
            circleAnimationView.setPivotY(0.0f);
            guideAnimator.setDuration(1500L);
            guideAnimator.start();
            circleAnimationView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Tolerates a null animator or guide; only circleAnimationView must be non-null.
     */
    public static void dismissGuide(@NonNull View circleAnimationView) {
        TimeRemindDialogFragment.hideTimeRemindDialogFragment();
        if (guideAnimator != null) {
            guideAnimator.cancel();
        }
        circleAnimationView.setVisibility(View.GONE);
        if (guideView != null) {
            guideView.hide();
        }
    }

    public static int getConnectCount() {
        // 0 when no count has been stored.
        return CacheManager.getInt(KEY_CONNECT_COUNT, 0);
    }

    public static void incrementConnectCount() {
        CacheManager.put(KEY_CONNECT_COUNT, getConnectCount() + 1);
    }

    /**
     * Order: mark pending, request the ad, then start the 2 s timer. If the ad closes, its
     * callback stops the VPN; if the timer fires while no ad is showing, the timer stops it.
     */
    public static void startDisconnectAd(Activity activity) {
        disconnectAdPending = true;
        fentemex.InterstitialManager.show(activity, "ad_scenes_disconnect", new AdShowListener() {
            @Override
            public void onAdClicked(String adCacheId, String adPlatformType, String adUnitId) {
            }

            // ad shown
            @Override
            public void onAdShown(String adCacheId, String adPlatformType, String adUnitId) {
                // Makes the timer skip its stop, leaving the stop to the close callback.
                HomeNavigation.disconnectAdShown = true;
            }

            // ad closed
            @Override
            public void onAdClosed(String adCacheId, String adPlatformType, String adUnitId) {
                // Reset so the next disconnect starts with no ad marked as shown.
                HomeNavigation.disconnectAdShown = false;
                HomeNavigation.disconnectAdPending = false;
                // Cancelled first so the timer cannot call stopService a second time.
                HomeNavigation.disconnectTimer.cancel();
                Core.INSTANCE.stopService();
            }
        });
        disconnectTimer.start();
    }

    public static void showRegionsLimit(AppCompatActivity activity) {
        RegionsLimitDialogFragment.showRegionsLimitDialogFragment(activity.getSupportFragmentManager());
    }

    /**
     * viewId is a menu code from 1 to 6, not a resource id; any other value does nothing.
     */
    public static void handleMenuItem(int viewId, AppCompatActivity context) {
        switch (viewId) {
            case 1:
                com.bribeza.base.util.ActivityUtils.startActivity(context, ProxyAppsActivity.class);
                return;
            case 2:
                FeedbackActivity.openFeedBackActivity(context, "https://docs.google.com/forms/d/e/FEEDBACK_FORM_ID/viewform?usp=sf_link");
                return;
            case 3:
                RateDialogFragment.showFiveStarsDialogFragment(context.getApplicationContext(), context.getSupportFragmentManager());
                return;
            case 4:
                com.bribeza.base.util.ActivityUtils.startActivity(context, ShareActivity.class);
                return;
            case 5:
                com.bribeza.base.util.ActivityUtils.startActivity(context, FAQActivity.class);
                return;
            case 6:
                com.bribeza.base.util.ActivityUtils.startActivity(context, AboutActivity.class);
                return;
            default:
                return;
        }
    }

    /**
     * A null context is ignored.
     */
    public static void openHome(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, HomeActivity.class);
        intent.putExtra(HOME_ACTIVITY_LAUNCH_SRC_KEY, 6003);
        com.bribeza.base.util.ActivityUtils.startActivity(context, intent);
    }

    public static void goToLauncherHome(AppCompatActivity activity) {
        try {
            // MAIN with CATEGORY_HOME brings up the launcher, moving this app to the background; a
            // failed start is printed and swallowed.
            Intent intent = new Intent("android.intent.action.MAIN");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addCategory("android.intent.category.HOME");
            activity.startActivity(intent);
        } catch (Throwable tr) {
            tr.printStackTrace();
        }
    }

    /**
     * Shows the UID at once when available; otherwise the callback is attached before
     * loginAsVisitor() is called, so keep that order.
     */
    public static void showUid(final TextView uidView) {
        BaseAuthManager.Holder baseAuthManager = BaseAuthManager.Holder;
        User user = baseAuthManager.getCurrentUser();
        if (user != null && !TextUtils.isEmpty(user.getUid())) {
            uidView.setText("UID: " + user.getUid());
        } else {
            baseAuthManager.getAuthManager().addAuthStateListener(new com.bribeza.base.auth.AuthCallback() {
                // user loaded
                @Override
                public void onCallback() {
                    // Reads the user again; the text stays unchanged if the UID is still empty.
                    User baseUser = BaseAuthManager.Holder.getCurrentUser();
                    if (baseUser != null && !TextUtils.isEmpty(baseUser.getUid())) {
                        uidView.setText("UID: " + baseUser.getUid());
                    }
                }
            });
            baseAuthManager.getAuthManager().loginAsVisitor();
        }
    }

    public static void openPage(Activity context, String url) {
        fentemex.InterstitialManager.reload(context, url);
    }
}
