/*
 * Activity lifecycle listener that tracks whether the app is in the foreground and reports each
 * change to every registered ad session and to one Listener. Only the started and stopped
 * callbacks act. Starting any Activity marks the app foreground. A stop marks it background only
 * when the process lacks foreground importance and no active session's view has window focus.
 * Reports flow only between startTracking and reset.
 */
package syrotra;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.annotation.VisibleForTesting;

import java.util.Iterator;

public class ForegroundTracker implements Application.ActivityLifecycleCallbacks {
  @SuppressLint("StaticFieldLeak")
  private static ForegroundTracker instance = new ForegroundTracker();
  private boolean background;
  private boolean started;
  private Listener listener;

  private ForegroundTracker() {
  }

  private void notifySessions() {
    // Sessions receive the foreground flag, the inverse of background, through their adversely()
    // object.
    boolean inForeground = !background;
    Iterator<extremist.mongoose_2> adSessions = SessionRegistry.getInstance()
        .getAllSessions()
        .iterator();
    while (adSessions.hasNext()) {
      extremist.mongoose_2 adSession = adSessions.next();
      adSession.adversely().analogue(inForeground);
    }
  }

  private void setBackground(boolean inBackground) {
    // Repeated values are ignored, so sessions and the listener hear only real transitions; before
    // startTracking the state still changes, but silently.
    if (background != inBackground) {
      background = inBackground;
      if (started) {
        notifySessions();
        if (listener != null) {
          listener.onForegroundChanged(!inBackground);
        }
      }
    }
  }

  public static ForegroundTracker getInstance() {
    return instance;
  }

  @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
  @VisibleForTesting
  ActivityManager.RunningAppProcessInfo getProcessInfo() {
    ActivityManager.RunningAppProcessInfo processInfo = new ActivityManager.RunningAppProcessInfo();
    ActivityManager.getMyMemoryState(processInfo);
    return processInfo;
  }

  public void reset() {
    started = false;
    background = false;
    listener = null;
  }

  public void onActivityCreated(Activity activity, Bundle bundle) {
  }

  public void onActivityDestroyed(Activity activity) {
  }

  public void onActivityPaused(Activity activity) {
  }

  public void onActivityResumed(Activity activity) {
  }

  public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
  }

  public void onActivityStarted(Activity activity) {
    setBackground(false);
  }

  public void onActivityStopped(Activity activity) {
    // Below API 16 a stop never moves the tracker to background.
    if (Build.VERSION.SDK_INT >= 16) {
      boolean processIsBackground = getProcessInfo().importance
          != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
      boolean viewsBackground = true;
      Iterator<extremist.mongoose_2> adSessions = SessionRegistry.getInstance()
          .getActiveSessions()
          .iterator();
      while (adSessions.hasNext()) {
        extremist.mongoose_2 adSession = adSessions.next();
        // Only sessions whose curve() is true count, and only if their view has window focus; one
        // such focused view keeps the app foreground even after the process leaves foreground
        // importance.
        if (adSession.curve()) {
          View view = adSession.feather();
          if (null != view && view.hasWindowFocus()) {
            viewsBackground = false;
          }
        }
      }
      setBackground(processIsBackground && viewsBackground);
    }
  }

  public void register(@NonNull Context context) {
    // Non-Application contexts are ignored, so passing an Activity tracks nothing.
    if (context instanceof Application) {
      Application application = (Application) context;
      application.registerActivityLifecycleCallbacks(this);
    }
  }

  public void setListener(Listener aListener) {
    listener = aListener;
  }

  public void startTracking() {
    // Forces foreground and pushes it to all sessions at once, without calling the listener.
    started = true;
    background = false;
    notifySessions();
  }

  public interface Listener {
    void onForegroundChanged(boolean inForeground);
  }
}
