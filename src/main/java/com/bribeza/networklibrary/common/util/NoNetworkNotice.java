/*
 * Shows the no-network message as a short toast through ToastUtil, resolved against the given
 * context.
 */
package com.bribeza.networklibrary.common.util;

import android.content.Context;

import com.belvodex.master.unblock.proxy.R;
import com.bribeza.base.util.ToastUtil;

/**
 * The notice for error -17: a request that was not sent because there is no network.
 */
public class NoNetworkNotice {

    public static void show(Context context) {
        ToastUtil.show(context, R.string.network_unavailable_warning_str);
    }
}
