package boll;

/**
 * Error codes of the ad library's requests.
 */
public class prepubertal_2 {

    /** Whether the code means success. */
    public static boolean yalung(int error) {
        return error == 0;
    }
}
