/*
 * Keeps a static map from session id to SessionState, created on the first register. register
 * reuses or creates the entry for the id, resets it with finish(false), then restarts it as active
 * with the current time and the given callback.
 */
package renvanix;

import java.util.HashMap;

public class SessionRegistry {

    public static HashMap<String, SessionState> sessions;

    public static void register(String sessionId, unscale.yalung_2 callback) {
        if (sessions == null) {
            sessions = new HashMap<>();
        }
        SessionState state = find(sessionId);
        if (state == null) {
            state = new SessionState();
            sessions.put(sessionId, state);
        }
        // finish zeroes the timestamp and clears the finished flag, so a reused entry is reset
        // before start records the new time.
        state.finish(false);
        state.start(true, System.currentTimeMillis());
        state.setCallback(callback);;
    }

    /**
     * Returns null when the map has not been created yet or the id is absent.
     */
    private static SessionState find(String sessionId) {
        if (sessions != null && sessions.containsKey(sessionId)) {
            return sessions.get(sessionId);
        }
        return null;
    }

}
