/*
 * Keeps one countdown and the latest credit result as LiveData for every observer. startCountDown
 * stores an end time on the elapsed-realtime clock and schedules tick on the main thread. tick
 * republishes the whole seconds left until the end passes, then sets the status to true.
 * isCountDownOver and getCountDownLeft read the same end time directly, so they stay correct
 * between ticks.
 */
package indissoluble;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import androidx.lifecycle.MutableLiveData;

import com.bribeza.base.app.BaseApplication;

import iadl.Result;

import puka.CreditData;

import recur.ApiResponse;

/**
 * The free-credit box: the countdown that gates the normal add-time button, and the results of
 * the credit requests. The LiveData live here, so every screen's view models show the same box.
 */
public class FreeCreditBox {
    private static FreeCreditBox instance;

    /**
     * Captured at construction so that getInstance can tell whether the Application has changed
     * since this box was made.
     */
    private final Application app = BaseApplication.Companion.getContext();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final MutableLiveData<ApiResponse<CreditData>> creditLiveData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> statusLiveData = new MutableLiveData<>();
    private final MutableLiveData<Integer> countDownLiveData = new MutableLiveData<>();
    /**
     * Starts at 0, so before any countdown the time left is negative and isCountDownOver is true.
     */
    private long countDownEnd;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            long left = getCountDownLeft();
            // Rounds up to whole seconds: 2500 ms left shows 3, 1 ms shows 1, and 0 shows 0.
            countDownLiveData.setValue((int) ((left + 999) / 1000));
            if (left > 0) {
                // Waits at most a second and never past the end: starting from 2500 ms, the ticks
                // at 2500, 1500, 500 and 0 ms left show 3, 2, 1 and 0.
                handler.postDelayed(this, Math.min(1000L, left));
            } else {
                statusLiveData.setValue(true);
            }
        }
    };

    /** One box a running app: a new Application (as each test of the app has) gets a new one. */
    public static synchronized FreeCreditBox getInstance() {
        if (instance == null || instance.app != BaseApplication.Companion.getContext()) {
            instance = new FreeCreditBox();
        }
        return instance;
    }

    /** True once the countdown is over: a credit may be requested. */
    public boolean isCountDownOver() {
        return getCountDownLeft() <= 0;
    }

    /** Starts a countdown of ms milliseconds; its seconds and its end go to the LiveData. */
    public void startCountDown(Context context, long ms) {
        // elapsedRealtime keeps counting through deep sleep and ignores changes to the wall clock.
        countDownEnd = SystemClock.elapsedRealtime() + ms;
        statusLiveData.postValue(false);
        // Removing any pending tick first keeps a restarted countdown from running two tick chains
        // at once.
        handler.removeCallbacks(tick);
        handler.post(tick);
    }

    /** The milliseconds left of the countdown, 0 or less when it is over. */
    public long getCountDownLeft() {
        return countDownEnd - SystemClock.elapsedRealtime();
    }

    /** Hands a credit result to the observers (the backend's answers are ApiResponses). */
    public void postCreditResult(Result<CreditData> result) {
        // Callers must pass an ApiResponse, or the cast throws ClassCastException; postValue
        // allows the call from any thread.
        creditLiveData.postValue((ApiResponse<CreditData>) result);
    }

    public MutableLiveData<ApiResponse<CreditData>> getCreditLiveData() {
        return creditLiveData;
    }

    public MutableLiveData<Boolean> getStatusLiveData() {
        return statusLiveData;
    }

    public MutableLiveData<Integer> getCountDownLiveData() {
        return countDownLiveData;
    }
}
