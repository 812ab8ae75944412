/*
 * Holds one static string that any class can read or reassign, starting as "none".
 */
package lighter;

public class yalung_2 {
    public static String yalung = "none";
}
