/*
 * Sends the device's locale country and MCC to the region check endpoint and posts the result code
 * to LiveData for an observer to act on.
 */
package com.bribeza.base.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.bribeza.networklibrary.common.util.DeviceUtils;

import java.util.HashMap;
import java.util.Map;

import bnfl.Urls;

/**
 * Asks the backend whether the app may be used in the user's region: 9 means blocked, 0 allowed.
 * An unanswered check posts nothing.
 */
public class RegionsLimitViewModel extends AndroidViewModel {
    private final MutableLiveData<Integer> regionsLimitLivedata = new MutableLiveData<>();

    public RegionsLimitViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<Integer> getRegionsLimitLivedata() {
        return regionsLimitLivedata;
    }

    public void isAppEnable() {
        Map<String, String> args = new HashMap<>();
        args.put("country", DeviceUtils.getLocale(getApplication()).getCountry());
        args.put("mcc", DeviceUtils.getMcc(getApplication()));
        recur.RequestManager.getInstance().get(Urls.baseUrl + "/region/check", args, Object.class, result -> {
            // Only a success result or error 9 is posted, so any other failure leaves the LiveData
            // unchanged and an observer sees nothing new.
            if (result.isSuccess() || result.getError() == 9) {
                // setValue requires the callback to run on the main thread; LiveData throws
                // otherwise.
                regionsLimitLivedata.setValue(result.getError());
            }
        });
    }
}
