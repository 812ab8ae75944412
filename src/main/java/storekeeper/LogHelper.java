package storekeeper;

public class LogHelper {

    // The message itself is not written anywhere.
    public static void log(String tag, String message) {
        new StringBuilder().append("BF/").append(tag);
    }

    /**
     * Like the two-argument form; the throwable is ignored too.
     */
    public static void log(String tag, String message, Throwable throwable) {
        new StringBuilder().append("BF/").append(tag);
    }
}
