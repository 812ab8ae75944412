/*
 * Keeps one RegistrationState per referrer type in a static map that is created on first use;
 * register reuses or creates the entry and resets it for a new registration.
 */
package dradavel;

import java.util.HashMap;

public class CallbackRegistry {
    public static HashMap<String, RegistrationState> states;

    public static void register(String referrerType, unscale.yalung_2 listener) {
        if (states == null) {
            states = new HashMap<>();
        }
        RegistrationState state = find(referrerType);
        if (state == null) {
            state = new RegistrationState();
            states.put(referrerType, state);
        }
        // setCompleted also zeroes the timestamp, so it has to run before markRegistered stores
        // the current time.
        state.setCompleted(false);
        state.markRegistered(true, System.currentTimeMillis());
        state.setListener(listener);
    }

    private static RegistrationState find(String referrerType) {
        if (states != null && states.containsKey(referrerType)) {
            return states.get(referrerType);
        }
        return null;
    }
}
