/*
 * Holds process-wide connection status, region code and a country-code list in static fields, so
 * any class can set and read them without an instance; values last only while the process lives.
 */
package com.telsavio.handler;

import java.util.ArrayList;
import java.util.List;

public class ConnectState {

    private static List<String> countryCodes;

    public static List<String> getCountryCodes() {
        // When the field is null or empty, a fresh four-code list is built on each call, so
        // changes made to the returned list are not kept.
        return countryCodes == null || countryCodes.size() == 0 ? new ArrayList<String>() {{
            add("US");
            add("UK");
            add("JP");
            add("CA");
        }} : countryCodes;
    }

    private static boolean connected = false;

    public static void setConnected(boolean connectedState) {
        connected = connectedState;
    }

    public static boolean isConnected() {
        return connected;
    }

    private static String regionCode = "";

    public static void setRegionCode(String regionCode) {
        ConnectState.regionCode = regionCode;
    }

    public static String getRegionCode() {
        return regionCode;
    }
}
