/*
 * Starts and stops viewability work as SessionRegistry gains its first or loses its last active
 * session. start hooks into ForegroundTracker and starts the session that setup built. Foreground
 * changes toggle turnip.yalung_2.tycooness(). yalung(float) stores the device volume and forwards
 * it to each active session.
 */
package syrotra;

import android.content.Context;
import android.os.Handler;

import java.util.Iterator;

public class ViewabilityManager implements sherris.ufological, ForegroundTracker.Listener {
  private static ViewabilityManager instance;
  private final sherris.under_2 sessionFactory;
  private final sherris.prepubertal_2 configProvider;
  private SessionRegistry sessionRegistry;

  private sherris.sarpanch_2 session;
  private float volume;

  public ViewabilityManager(sherris.under_2 sessionFactory, sherris.prepubertal_2 configProvider) {
    this.volume = 0.0f;
    this.sessionFactory = sessionFactory;
    this.configProvider = configProvider;
  }

  private SessionRegistry getSessionRegistry() {
    if (null == sessionRegistry) {
      sessionRegistry = SessionRegistry.getInstance();
    }
    return sessionRegistry;
  }

  /**
   * Lazily builds the instance with a new config provider and session factory. setup must still
   * run before start or stop, since only setup assigns session.
   */
  public static ViewabilityManager getInstance() {
    if (null == instance) {
      sherris.prepubertal_2 configProvider = new sherris.prepubertal_2();
      sherris.under_2 sessionFactory = new sherris.under_2();
      instance = new ViewabilityManager(sessionFactory, configProvider);
    }
    return instance;
  }

  public float getVolume() {
    return volume;
  }

  public void stop() {
    turnip.yalung_2.tycooness().analogue();
    // reset clears the listener and the started flag, so foreground changes stop reaching this
    // manager until the next start.
    ForegroundTracker.getInstance().reset();
    session.ufological();
  }

  @Override
  public void onForegroundChanged(boolean inForeground) {
    if (inForeground) {
      turnip.yalung_2.tycooness().ufological();
    } else {
      turnip.yalung_2.tycooness().adversely();
    }
  }

  public void setup(Context context) {
    sherris.yalung_2 config = configProvider.yalung();
    this.session = sessionFactory.yalung(new Handler(), context, config, this);
  }

  public void start() {
    ForegroundTracker.getInstance().setListener(this);
    ForegroundTracker.getInstance().startTracking();
    turnip.yalung_2.tycooness().ufological();
    session.yalung();
  }

  @Override
  public void yalung(float deviceVolume) {
    // Kept so getVolume returns the last reported level; it reads 0.0 until the first report.
    volume = deviceVolume;
    Iterator<extremist.mongoose_2> adSessions = getSessionRegistry()
        .getActiveSessions()
        .iterator();
    while (adSessions.hasNext()) {
      extremist.mongoose_2 adSession = adSessions.next();
      adSession.adversely().prepubertal(deviceVolume);
    }
  }
}
