/*
 * Eagerly created singleton holding the application context of whatever context is set; passing
 * null clears it.
 */
package syrotra;

import android.annotation.SuppressLint;
import android.content.Context;

public class AppContextHolder {
  @SuppressLint("StaticFieldLeak")
  private static AppContextHolder instance = new AppContextHolder();
  private Context context;

  private AppContextHolder() {
  }

  public static AppContextHolder getInstance() {
    return instance;
  }

  /**
   * Storing getApplicationContext keeps this static instance from holding an Activity.
   */
  public void setContext(Context newContext) {
    Context appContext;
    if (newContext != null) {
      appContext = newContext.getApplicationContext();
    } else {
      appContext = null;
    }
    this.context = appContext;
  }

  public Context getContext() {
    return this.context;
  }
}
