package com.bribeza.base.util;

import android.util.Log;

/**
 * Debug log.
 */
public class indicate {

    public static void yalung(String tag, String msg) {
        Log.d(tag, msg);
    }
}
