/*
 * Every method has an empty body except getValue, which always returns -1, so calls have no
 * effect.
 */
package jalmetix;

public final class Trace {

    public static void report(String tag, Object lock, Object value, Object value1) {

    }

    public static void record(String tag, Object lock, Object value) {

    }

    public static int getValue(String tag) {
        return -1;
    }

    public static void setValue(String tag, int value) {

    }

    public static void reset() {

    }

    public static void begin(String tag) {

    }
}
