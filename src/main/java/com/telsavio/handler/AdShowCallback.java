package com.telsavio.handler;

import android.app.Activity;

public interface AdShowCallback {

    /**
     * Receives whether the ad showed, plus its revenue, load time and activity.
     */
    void onShow(boolean show, long adRevenue, long loadtime, Activity adUnitViewObj);
}
