package com.telsavio.handler;

import android.app.Activity;

public interface AdShowCallback {

    /**
     * Receives whether the reward was earned, the show and reward times (ms), and the activity.
     */
    void onShow(boolean rewarded, long showTime, long rewardTime, Activity activity);
}
