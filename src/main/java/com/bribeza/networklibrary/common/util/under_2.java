package com.bribeza.networklibrary.common.util;

import android.content.Context;

import com.belvodex.master.unblock.proxy.R;
import com.bribeza.base.util.ToastUtil;

/**
 * The notice for error -17: a request that was not sent because there is no network.
 */
public class under_2 {

    public static void sarpanch(Context context) {
        ToastUtil.show(context, R.string.network_unavailable_warning_str);
    }
}
