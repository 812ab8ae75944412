package com.belvodex.vpn.gottime.vm;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import indissoluble.prepubertal_2;

import puka.yalung_2;

import recur.ApiResponse;

/**
 * The results of the credit requests (code 0 grants the normal time).
 */
public class CreditViewModel extends ViewModel {

    public LiveData<ApiResponse<yalung_2>> getBoxCreditLiveData() {
        return prepubertal_2.ufological().getCreditLiveData();
    }
}
