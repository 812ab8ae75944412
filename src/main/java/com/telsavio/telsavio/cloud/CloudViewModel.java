/*
 * Exposes as LiveData whether CloudConfigManager has delivered a freshly fetched config. It
 * registers a listener for the ViewModel's lifetime and removes it in onCleared, so the singleton
 * stops holding it.
 */
package com.telsavio.telsavio.cloud;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

public class CloudViewModel extends AndroidViewModel {

    /**
     * Stays unset until a successful fetch completes after construction. A fetch that finished
     * earlier does not set it.
     */
    private MutableLiveData<Boolean> mCloudStatusLiveData = new MutableLiveData<>();

    public CloudViewModel(Application application) {
        super(application);
        CloudConfigManager.getInstance().addListener(mCloudFinishListener);
    }

    public MutableLiveData<Boolean> getCloudStatusLiveData() {
        return mCloudStatusLiveData;
    }

    /**
     * Field initializers run before the constructor body, so this listener is already assigned
     * when the constructor registers it.
     */
    private abridgement.ValuesCallback<napoli.AdConfig> mCloudFinishListener = new abridgement.ValuesCallback<napoli.AdConfig>() {
        @Override
        public void onValues(napoli.AdConfig... cloudConfigs) {
            // postValue accepts calls from any thread. The value is always true, so it only
            // signals that a config arrived.
            getCloudStatusLiveData().postValue(true);
        }
    };

    @Override
    protected void onCleared() {
        super.onCleared();

        CloudConfigManager.getInstance().removeListener(mCloudFinishListener);
    }

}
