/*
 * Single-method callback that hands an int orientation to the implementer.
 */
package calrivex;

public interface OrientationListener {
    void setOrientation(int orientation);
}
