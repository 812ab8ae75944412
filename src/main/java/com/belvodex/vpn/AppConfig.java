package com.belvodex.vpn;

/**
 * App-wide switches.
 */
public class AppConfig {
    /** When set, the splash screen opens Home at once instead of after its loading messages. */
    public static boolean skipSplash = false;
}
