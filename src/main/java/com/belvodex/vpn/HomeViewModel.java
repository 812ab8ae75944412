package com.belvodex.vpn;

import android.app.Application;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.belvodex.vpn.vip.prepubertal_2;

/**
 * Forwards VPN status pairs from a listener registered with prepubertal_2.under() into LiveData
 * for as long as this ViewModel lives.
 */
public class HomeViewModel extends AndroidViewModel {
    private MutableLiveData<Pair<Integer, Long>> mConnectLiveData;
    private prepubertal_2.ufological vpnStatusListener;

    public HomeViewModel(@NonNull Application application) {
        super(application);
        this.mConnectLiveData = new MutableLiveData<>();
        // postValue may be called from any thread, so the listener's calling thread does not
        // matter.
        prepubertal_2.ufological statusListener = statusInfo -> {
            HomeViewModel.this.getConnectLiveData().postValue(statusInfo);
        };
        // Kept so onCleared passes this same instance to curve.
        this.vpnStatusListener = statusListener;
        prepubertal_2.under().prepubertal(statusListener);
    }

    public MutableLiveData<Pair<Integer, Long>> getConnectLiveData() {
        return this.mConnectLiveData;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        prepubertal_2.under().curve(this.vpnStatusListener);
    }
}
