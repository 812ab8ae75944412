package com.belvodex.vpn.gottime.vm;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import indissoluble.prepubertal_2;

/**
 * The state of the free-credit box: its countdown seconds and whether it is ready again.
 */
public class CreditStatusViewModel extends ViewModel {

    public LiveData<Boolean> getBoxStatusLiveData() {
        return prepubertal_2.ufological().getStatusLiveData();
    }

    public LiveData<Integer> getBoxCountDownLiveData() {
        return prepubertal_2.ufological().getCountDownLiveData();
    }
}
