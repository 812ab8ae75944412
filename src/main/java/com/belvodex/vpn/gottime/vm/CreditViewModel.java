/*
 * Exposes the FreeCreditBox singleton's credit results as LiveData without holding any of its own,
 * so every instance observes the same stream.
 */
package com.belvodex.vpn.gottime.vm;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import indissoluble.FreeCreditBox;

import puka.CreditData;

import recur.ApiResponse;

/**
 * The results of the credit requests (code 0 grants the normal time).
 */
public class CreditViewModel extends ViewModel {

    public LiveData<ApiResponse<CreditData>> getBoxCreditLiveData() {
        return FreeCreditBox.getInstance().getCreditLiveData();
    }
}
