/*
 * Holds the completion flag, the registration flag and time, and the listener of one registration.
 * setCompleted clears the time, so callers set completion before they mark registration.
 */
package dradavel;

public class RegistrationState {
    private boolean completed;
    private boolean registered = false;
    private long timestamp = 0;
    private unscale.yalung_2 listener;

    public void markRegistered(boolean registered, long timestamp) {
        this.registered = registered;
        this.timestamp = timestamp;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
        this.timestamp = 0L;
    }

    public void setListener(unscale.yalung_2 listener) {
        this.listener = listener;
    }
}
