package exergonic;

import com.belvodex.master.unblock.proxy.R;
import com.bribeza.base.app.BaseApplication;

/**
 * The environment config: the backend's base URLs and the SDK keys, read from the string
 * resources of res/values/config.xml.
 */
public class yalung_2 {

    public static final yalung_2 yalung = new yalung_2();

    /** The base URL, without a trailing slash. */
    public static String prepubertal() {
        return string(R.string.backend_base_url);
    }

    /** The production base URL: the same backend. */
    public static String sarpanch() {
        return prepubertal();
    }

    public static Key ufological() {
        return new Key(string(R.string.sdk_key));
    }

    public static Key under() {
        return new Key(string(R.string.appsflyer_dev_key));
    }

    private static String string(int id) {
        return BaseApplication.Companion.yalung().getString(id);
    }

    public static class Key {
        private final String value;

        Key(String value) {
            this.value = value;
        }

        public String prepubertal() {
            return value;
        }
    }
}
