/*
 * Static holder for the hot-splash look: layout ids, text size and colour, info text and loading
 * texts, all set in one configure call. The splash page and the hint dialog read these fields and
 * use their own defaults when a value is zero or empty.
 */
package com.telsavio.handler;

import androidx.annotation.ColorRes;
import androidx.annotation.LayoutRes;

import com.telsavio.handler.hotsplash.HotSplashState;

public class HotSplashConfig {

    public static void configure(long maxTimeToWaitInMs,
                          int textSize,
                          @ColorRes int textColorRes,
                          @LayoutRes int splashLayoutRes, @LayoutRes int dialogLayoutRes, String vpnStartedStr, String[] adLoadingTexts) {
        HotSplashConfig.splashLayoutRes = splashLayoutRes;
        HotSplashConfig.textSize = textSize;
        HotSplashConfig.textColorRes = textColorRes;
        HotSplashConfig.dialogLayoutRes = dialogLayoutRes;
        infoText = vpnStartedStr;
        loadingTexts = adLoadingTexts;
        // The hot-splash page reads the wait from HotSplashState.
        HotSplashState.setWaitTime(maxTimeToWaitInMs);
    }

    /**
     * Fields stay zero or null until configure runs; readers treat an id or size of zero or less
     * as unset.
     */
    @LayoutRes public static int splashLayoutRes;
    @LayoutRes public static int dialogLayoutRes;
    public static int textSize;
    public static int textColorRes;
    public static String infoText;
    public static String[] loadingTexts;
}
