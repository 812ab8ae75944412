/*
 * Only zero counts as success; every other code is an error.
 */
package diverticulosis;

/**
 * Error codes of the app's backend API.
 */
public class ErrorCodes {

    /** Whether the code means success. */
    public static boolean isSuccess(int error) {
        return error == 0;
    }
}
