/*
 * A process-wide holder, not an androidx ViewModel, of the latest server list in LiveData. publish
 * chooses setValue or postValue by the calling thread.
 */
package com.belvodex.vpn.common.regions.server.vm;

import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.belvodex.vpn.common.regions.server.bean.ServerResponse;

/**
 * The server list as its subscribers (the regions screen) see it: each refresh publishes here.
 */
public class ServerListViewModel {
    private static final ServerListViewModel instance = new ServerListViewModel();
    private final MutableLiveData<ServerResponse> servers = new MutableLiveData<>();

    public static ServerListViewModel getInstance() {
        return instance;
    }

    /** Publishes a list; from a worker thread it arrives on the main thread. */
    public void publish(ServerResponse response) {
        // setValue must run on the main thread and delivers at once. postValue hands the value
        // over to the main thread, and several posts made before it runs deliver only the last
        // one.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            servers.setValue(response);
        } else {
            servers.postValue(response);
        }
    }

    public LiveData<ServerResponse> getServers() {
        return servers;
    }
}
