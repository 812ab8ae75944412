/*
 * Draws random long and double values from a non-negative range through one shared
 * java.util.Random. Reversed or negative bounds are rejected with IllegalArgumentException.
 */
package com.bribeza.networklibrary.common.util;

import java.util.Random;

public class RandomUtils {

    /** A shared random number generator. */
    private static final Random random = new Random();

    /**
     * @return A long number within a range
     */
    public static long randomLong(long min, long max) {
        ArgumentChecks.checkArgument(max >= min, "Start value must be smaller or equal to end value.");
        ArgumentChecks.checkArgument(min >= 0, "Both range values must be non-negative.");

        if (min == max) {
            return min;
        }
        // The cast truncates toward zero, so with min 2 and max 5 a draw of 4.7 becomes 4.
        return (long) randomDouble(min, max);
    }

    /**
     * @return A double number within a range
     */
    public static double randomDouble(double min, double max) {
        ArgumentChecks.checkArgument(max >= min, "Start value must be smaller or equal to end value.");
        ArgumentChecks.checkArgument(min >= 0, "Both range values must be non-negative.");

        if (min == max) {
            return min;
        }
        // nextDouble is in [0, 1), so min 1.0, max 3.0 and a draw of 0.25 give 1.5.
        return min + ((max - min) * random.nextDouble());
    }
}
