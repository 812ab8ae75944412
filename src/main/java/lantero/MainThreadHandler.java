/*
 * Shares one main-looper Handler, built at class load, for posting work to the UI thread from any
 * thread.
 */
package lantero;

import android.os.Handler;
import android.os.Looper;

public class MainThreadHandler {

    private static Handler handler;

    static {
        handler = new Handler(Looper.getMainLooper());
    }

    public static synchronized Handler getHandler() {
        return handler;
    }

}
