/*
 * Static holder of the session id most recently written by ReferrerHandler.load.
 */
package dradavel;

public class SessionState {
    public static String sessionId;
}
