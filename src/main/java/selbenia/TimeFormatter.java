/*
 * Turns whole-second and millisecond counts into display text: a spaced unit form, a fixed
 * HH:MM:SS clock and a countdown rounded up to whole seconds.
 */
package selbenia;

import java.util.Locale;

/**
 * Texts for connection time.
 */
public class TimeFormatter {

    /** An amount of time such as "+N" labels show: "1 h 30 min", "20 min", "45 s". */
    public static String formatSeconds(int seconds) {
        // 5400 gives 1 hour, 30 minutes and 0 seconds, hence "1 h 30 min". 3605 gives "1 h 5 s",
        // because a zero minutes part is skipped.
        int hours = seconds / 3600;
        int minutes = seconds % 3600 / 60;
        int secs = seconds % 60;
        StringBuilder text = new StringBuilder();
        if (hours > 0) {
            text.append(hours).append(" h");
        }
        if (minutes > 0) {
            text.append(text.length() > 0 ? " " : "").append(minutes).append(" min");
        }
        // The seconds part is also written when nothing came before it, so 0 gives "0 s" rather
        // than an empty string.
        if (secs > 0 || text.length() == 0) {
            text.append(text.length() > 0 ? " " : "").append(secs).append(" s");
        }
        return text.toString();
    }

    /** A duration as HH:MM:SS. */
    public static String formatDuration(int seconds) {
        // Hours do not wrap at 24, so 90000 gives "25:00:00". Locale.US keeps ASCII digits on
        // every device.
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }

    /** The whole seconds left of a countdown in milliseconds, rounded up: 4001 ms gives "5". */
    public static String formatCountdown(long millis) {
        // Adding 999 before the integer division rounds up, so exactly 1000 ms stays "1". Zero or
        // negative time shows "0".
        return String.valueOf(millis <= 0 ? 0 : (millis + 999) / 1000);
    }
}
