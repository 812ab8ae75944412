package com.belvodex.vpn;

import android.app.Application;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.belvodex.vpn.vip.VipManager;

/**
 * Forwards VPN status pairs from a listener registered with VipManager into LiveData
 * for as long as this ViewModel lives.
 */
public class HomeViewModel extends AndroidViewModel {
    private MutableLiveData<Pair<Integer, Long>> mConnectLiveData;
    private VipManager.StatusListener vpnStatusListener;

    public HomeViewModel(@NonNull Application application) {
        super(application);
        this.mConnectLiveData = new MutableLiveData<>();
        // postValue may be called from any thread, so the listener's calling thread does not
        // matter.
        VipManager.StatusListener statusListener = statusInfo -> {
            HomeViewModel.this.getConnectLiveData().postValue(statusInfo);
        };
        // Kept so onCleared passes this same instance to removeStatusListener.
        this.vpnStatusListener = statusListener;
        VipManager.getInstance().addStatusListener(statusListener);
    }

    public MutableLiveData<Pair<Integer, Long>> getConnectLiveData() {
        return this.mConnectLiveData;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        VipManager.getInstance().removeStatusListener(this.vpnStatusListener);
    }
}
