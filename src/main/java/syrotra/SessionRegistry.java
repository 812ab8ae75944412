/*
 * Eagerly created singleton keeping two lists of ad sessions: every added one, and those started.
 * The first active session starts ViewabilityManager, and removing the last one stops it.
 */
package syrotra;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

public class SessionRegistry {
  private static SessionRegistry instance = new SessionRegistry();
  private final ArrayList<extremist.mongoose_2> allSessions = new ArrayList<>();
  private final ArrayList<extremist.mongoose_2> activeSessions = new ArrayList<>();

  private SessionRegistry() {
  }

  public static SessionRegistry getInstance() {
    return instance;
  }

  public boolean hasActiveSessions() {
    return activeSessions.size() > 0;
  }

  public void removeSession(extremist.mongoose_2 session) {
    boolean hadSessions = hasActiveSessions();
    allSessions.remove(session);
    activeSessions.remove(session);
    if (hadSessions && !hasActiveSessions()) {
      ViewabilityManager.getInstance().stop();
    }
  }

  public void addSession(extremist.mongoose_2 session) {
    allSessions.add(session);
  }

  /**
   * ArrayList allows duplicates. Starting A twice and removing A once leaves one copy active, so
   * stop does not run.
   */
  public void startSession(extremist.mongoose_2 session) {
    boolean hadSessions = hasActiveSessions();
    activeSessions.add(session);
    if (!hadSessions) {
      ViewabilityManager.getInstance().start();
    }
  }

  /**
   * The returned views are read-only but live, so iterating while sessions are added or removed
   * can throw ConcurrentModificationException.
   */
  public Collection<extremist.mongoose_2> getAllSessions() {
    return Collections.unmodifiableCollection(allSessions);
  }

  public Collection<extremist.mongoose_2> getActiveSessions() {
    return Collections.unmodifiableCollection(activeSessions);
  }
}
