/*
 * Ties a native ad's cleanup and paused flag to the lifecycle of the page holding it: onDestroy
 * detaches and releases the ad and clears its callback, while pause and resume toggle the flag.
 */
package com.telsavio.telsavio.ad.bean;

import agroecological.NativeAdHelper;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * 监听原生广告所在页面生命周期的观察者
 */
class NativeAdObjectLifecycleObserver implements DefaultLifecycleObserver {


    /**
     * Must be set before the owner's lifecycle fires any callback, since every callback here reads
     * it.
     */
    NativeAdObject adObject;

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        NativeAdHelper.detach(adObject.adContainer, adObject.adListener);
        NativeAdHelper.release(adObject.adContainer, adObject.adListener);
        NativeAdHelper.setCallback(adObject.adContainer, null);
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        adObject.paused = true;
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        adObject.paused = false;
    }
}
