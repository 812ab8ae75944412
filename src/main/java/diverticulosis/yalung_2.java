package diverticulosis;

/**
 * Error codes of the app's backend API.
 */
public class yalung_2 {

    /** Whether the code means success. */
    public static boolean yalung(int error) {
        return error == 0;
    }
}
