/*
 * Returns the device model, brand and OS release string straight from android.os.Build fields.
 */
package com.bribeza.networklibrary.common.util;

import android.os.Build;

public class DeviceInfo {
    public static String getModel(){
        return Build.MODEL;
    }

    public static String getOsVersion(){
        return Build.VERSION.RELEASE;
    }

    public static String getBrand(){
        return Build.BRAND;
    }
}
