/*
 * Holds a single mutable static switch, which starts out false.
 */
package bnfl;

public class Flags {

    public static boolean enabled = false;
}
