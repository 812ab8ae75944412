/*
 * Maps a request's error code to success: only zero succeeds.
 */
package boll;

/**
 * Error codes of the ad library's requests.
 */
public class AdErrorCodes {

    /** Whether the code means success. */
    public static boolean isSuccess(int error) {
        return error == 0;
    }
}
