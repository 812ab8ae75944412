/*
 * Holds the header names, header value and ad-config address that the ad library's requests share;
 * AD_CONFIG_URL takes Urls.adConfigUrl as it stands when this class initialises.
 */
package boll;

import bnfl.Urls;

/**
 * Constants of the ad library's requests.
 */
public class AdRequestConstants {

    /** The response header that marks an encrypted body and carries its key. */
    public static final String ENCRYPTED_BODY_HEADER = "X-Host-Name";

    /** The request header sent with every call, and its value. */
    public static final String ACCEPT_HEADER = "Accept";
    public static final String ACCEPT_VALUE = "application/json";

    /** The ad-config URL. */
    public static final String AD_CONFIG_URL = Urls.adConfigUrl;
}
