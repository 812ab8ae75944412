/*
 * Turns CloudConfigManager's completion notice into a LiveData flag: the listener posts true on
 * each result. It is registered when the model is built and removed in onCleared, so the manager
 * stops calling it once the model is cleared.
 */
package com.belvodex.vpn.common.cloud;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.belvodex.vpn.common.bean.CloudConfigResponse;

public class CloudViewModel extends AndroidViewModel {

    private com.bribeza.networklibrary.common.util.ResultCallback<CloudConfigResponse> mCloudFinishListener = new com.bribeza.networklibrary.common.util.ResultCallback<CloudConfigResponse>() {

        @Override
        public void onResult(CloudConfigResponse... cloudConfigResponses) {
            // postValue rather than setValue lets the listener fire from a background thread.
            getCloudStatusLiveData().postValue(true);
        }
    };

    private MutableLiveData<Boolean> mCloudStatusLiveData;


    public CloudViewModel(Application application) {
        super(application);

        // The LiveData must exist before the listener is added on the next line, since a result
        // delivered at once would otherwise read a null field.
        mCloudStatusLiveData = new MutableLiveData<>();

        CloudConfigManager.getInstance().addListener(mCloudFinishListener);
    }

    public MutableLiveData<Boolean> getCloudStatusLiveData() {
        return mCloudStatusLiveData;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        CloudConfigManager.getInstance().removeListener(mCloudFinishListener);
    }

}
