package selbenia;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The time texts of the add-time labels (J9, J10), the countdown (J9) and the session length (J4). */
public class TimeFormatterTest {

    @Test
    public void amountsNameTheirNonZeroParts() {
        assertEquals("20 min", TimeFormatter.formatSeconds(1200));
        assertEquals("1 h 30 min", TimeFormatter.formatSeconds(5400));
        assertEquals("1 h 5 s", TimeFormatter.formatSeconds(3605));
        assertEquals("0 s", TimeFormatter.formatSeconds(0));
    }

    @Test
    public void durationCountsHoursPastADay() {
        assertEquals("00:01:30", TimeFormatter.formatDuration(90));
        assertEquals("25:01:01", TimeFormatter.formatDuration(90061));
    }

    @Test
    public void countdownRoundsUpToWholeSeconds() {
        assertEquals("5", TimeFormatter.formatCountdown(4001));
        assertEquals("4", TimeFormatter.formatCountdown(4000));
        assertEquals("0", TimeFormatter.formatCountdown(-20));
    }
}
