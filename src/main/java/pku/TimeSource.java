/*
 * Supplies the current time in milliseconds to code that takes a clock.
 */
package pku;

public interface TimeSource {

    long currentTimeMillis();
}
