/*
 * Mutable record of one session. start marks it active with a time, finish sets the finished flag
 * and zeroes the time, and setCallback stores the listener. SessionRegistry calls finish and then
 * start on every register.
 */
package renvanix;

public class SessionState {

    private boolean active = false;
    private long timestamp = 0;
    private boolean finished;
    private unscale.yalung_2 callback;

    public void start(boolean ad, long host_ad_timestamp) {
        this.active = ad;
        this.timestamp = host_ad_timestamp;
    }

    public void finish(boolean reason) {
        this.finished = reason;
        this.timestamp = 0;
    }

    public void setCallback(unscale.yalung_2 callback) {
        this.callback = callback;
    }
}
