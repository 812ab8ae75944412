/*
 * A plain pair of an integer code and a message text.
 */
package evlerix;

public class StatusMessage {
    public int code;
    public String message;

    public StatusMessage(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
