/*
 * Single method that returns an int; its meaning is left to implementors.
 */
package telbeza;

public interface NumberProvider {
    int getNumber();
}
