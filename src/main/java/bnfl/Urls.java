/*
 * Builds endpoint URL strings by appending fixed paths to two base URLs, which are read once from
 * the environment config when the class initialises. hostList gathers those bases and both asset
 * hosts.
 */
package bnfl;

import java.util.Arrays;
import java.util.List;

public class Urls {

    public static String baseUrl;

    public static String prodBaseUrl;

    // Base URLs must be set before the derived URLs below are built
    static {
        exergonic.EnvConfig config = exergonic.EnvConfig.INSTANCE;
        baseUrl = config.getBaseUrl();
        prodBaseUrl = config.getProdBaseUrl();
    }

    public static String cdnBusinessUrl = "http://static.assets.example";

    public static String cloudfrontUrl = "http://mirror.assets.example";

    /**
     * Static initialisers run in textual order, so this field sees prodBaseUrl only because the
     * static block above runs first; placed earlier, it would be built from null.
     */
    public static final String businessConfigUrl = prodBaseUrl + "/prod/app/business/config";

    public static final String oldUserConfigUrl = baseUrl + "/cfg/olduser";

    public static final String newUserConfigUrl = baseUrl + "/cfg/newuser";

    public static String lowUserConfigUrl = baseUrl + "/cfg/lowuser";

    public static String vipConfigUrl = baseUrl + "/cfg/vip";

    public static String adConfigUrl = baseUrl + "/cfg/ad";

    public static String vipStatusUrl = baseUrl + "/vip/status";

    public static String wantUrl = baseUrl + "/want";

    public static String usageUserUrl = baseUrl + "/usage/user";

    public static String connectUserUrl = baseUrl + "/connect/user";

    public static String vipSubscriptionListUrl = baseUrl +"/vip/subscription_list";

    public static final String banUtmUrl = baseUrl + "/chat/ban_utm";

    public static final String utmSourceUrl = baseUrl + "/chat/utm_source";

    public static List<String> hostList() {

        // The list reads the fields at call time, so reassigned hosts show up, but derived URLs
        // keep their old base. Arrays.asList returns a fixed-size list.
        return Arrays.asList(baseUrl, prodBaseUrl, cdnBusinessUrl, cloudfrontUrl);
    }

}
