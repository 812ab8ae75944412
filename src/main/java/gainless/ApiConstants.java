/*
 * The login URL is built at each call, so it reads Urls.baseUrl then and not when the class loads.
 */
package gainless;

import bnfl.Urls;

/**
 * Constants of the app's backend API.
 */
public class ApiConstants {

    /** The response header that marks an encrypted body and carries its key (recur.ResponseHandler). */
    public static final String SIGNATURE_HEADER = "X-Signature";

    /** The visitor-login URL. */
    public static String visitorLoginUrl() {
        return Urls.baseUrl + "/user/visitor";
    }
}
