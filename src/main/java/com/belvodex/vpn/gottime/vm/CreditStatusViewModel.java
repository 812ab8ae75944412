/*
 * Passes through the FreeCreditBox singleton's LiveData, so the data lives in that singleton and
 * outlasts this ViewModel; a new instance sees the same values.
 */
package com.belvodex.vpn.gottime.vm;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import indissoluble.FreeCreditBox;

/**
 * The state of the free-credit box: its countdown seconds and whether it is ready again.
 */
public class CreditStatusViewModel extends ViewModel {

    public LiveData<Boolean> getBoxStatusLiveData() {
        return FreeCreditBox.getInstance().getStatusLiveData();
    }

    public LiveData<Integer> getBoxCountDownLiveData() {
        return FreeCreditBox.getInstance().getCountDownLiveData();
    }
}
