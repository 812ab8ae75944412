/*
 * Short toast helpers; the overloads without a Context use BaseApplication's static context, so
 * they only work after the Application's onCreate.
 */
package com.bribeza.base.util;

import android.content.Context;
import android.widget.Toast;

import com.bribeza.base.app.BaseApplication;

/**
 * Short toasts; without a context they use the Application's.
 */
public class ToastUtil {

    public static void show(int resId) {
        // Same as the Context overload, with the application context.
        show(BaseApplication.Companion.getContext(), resId);
    }

    public static void show(String text) {
        Toast.makeText(BaseApplication.Companion.getContext(), text, Toast.LENGTH_SHORT).show();
    }

    public static void show(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }
}
