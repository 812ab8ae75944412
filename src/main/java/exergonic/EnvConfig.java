/*
 * Every getter reads its string resource afresh through the application context from
 * BaseApplication, so nothing is cached and each call depends on that context being available.
 * Keys come back wrapped in Key rather than as bare strings.
 */
package exergonic;

import com.belvodex.master.unblock.proxy.R;
import com.bribeza.base.app.BaseApplication;

/**
 * The environment config: the backend's base URLs and the SDK keys, read from the string
 * resources of res/values/config.xml.
 */
public class EnvConfig {

    public static final EnvConfig INSTANCE = new EnvConfig();

    /** The base URL, without a trailing slash. */
    public static String getBaseUrl() {
        return string(R.string.backend_base_url);
    }

    /** The production base URL: the same backend. */
    public static String getProdBaseUrl() {
        return getBaseUrl();
    }

    public static Key getSdkKey() {
        return new Key(string(R.string.sdk_key));
    }

    public static Key getAppsFlyerDevKey() {
        return new Key(string(R.string.appsflyer_dev_key));
    }

    private static String string(int id) {
        return BaseApplication.Companion.getContext().getString(id);
    }

    /**
     * The constructor is package-private, so only code in this package builds a Key, and its value
     * cannot change once it is built.
     */
    public static class Key {
        private final String value;

        Key(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }
}
