/*
 * Single-method callback through which the implementer is asked to close.
 */
package calrivex;

public interface CloseListener {
    void close();
}
