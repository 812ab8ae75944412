/*
 * Base body for backend POSTs. Its constructor gathers device and app identifiers from the
 * Application context at the moment of creation. Gson serialises the fields under the short wire
 * names given in the annotations.
 */
package com.bribeza.networklibrary.http.librequest;

import android.content.Context;
import android.os.Build;

import com.bribeza.base.app.BaseApplication;
import com.bribeza.networklibrary.common.util.DeviceUtils;
import com.google.gson.annotations.SerializedName;

import java.util.Locale;

/**
 * The body of a POST to the app's backend: the common device and app fields, filled when it is
 * made; subclasses add the fields of their call.
 */
public class BaseRequest {
    @SerializedName("device_id")
    public String deviceId;
    @SerializedName("gaid")
    public String gaid;
    @SerializedName("mcc")
    public String mcc;
    @SerializedName("mnc")
    public String mnc;
    @SerializedName("lang")
    public String lang;
    @SerializedName("country")
    public String country;
    @SerializedName("pkg")
    public String pkg;
    @SerializedName("cv")
    public String versionName;
    /**
     * Platform API level of the running device, set by the field initializer before the
     * constructor body runs.
     */
    @SerializedName("os")
    public int os = Build.VERSION.SDK_INT;

    public BaseRequest() {
        Context context = BaseApplication.Companion.getContext();
        deviceId = DeviceUtils.getDeviceId(context);
        gaid = DeviceUtils.getSavedGaid();
        mcc = DeviceUtils.getMcc(context);
        mnc = DeviceUtils.getMnc(context);
        lang = DeviceUtils.getLanguage(context);
        Locale locale = DeviceUtils.getLocale(context);
        // A null locale yields an empty country rather than a crash.
        country = locale == null ? "" : locale.getCountry();
        pkg = context.getPackageName();
        // A failed package lookup leaves versionName null, and the request is still built.
        try {
            versionName = context.getPackageManager().getPackageInfo(pkg, 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
