package gainless;

import bnfl.Urls;

/**
 * Constants of the app's backend API.
 */
public class prepubertal_2 {

    /** The response header that marks an encrypted body and carries its key (recur.ResponseHandler). */
    public static final String prepubertal = "X-Signature";

    /** The visitor-login URL. */
    public static String feather() {
        return Urls.baseUrl + "/user/visitor";
    }
}
