package boll;

import bnfl.Urls;

/**
 * Constants of the ad library's requests.
 */
public class yalung_2 {

    /** The response header that marks an encrypted body and carries its key. */
    public static final String yalung = "X-Host-Name";

    /** The request header sent with every call, and its value. */
    public static final String prepubertal = "Accept";
    public static final String ufological = "application/json";

    /** The ad-config URL. */
    public static final String curve = Urls.adConfigUrl;
}
