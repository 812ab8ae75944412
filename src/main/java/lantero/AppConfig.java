/*
 * Keeps app settings in one shared ConfigValues object, which getConfig creates on first use and
 * returns on every later call. load reads the "appConfig" asset as a Java properties file and
 * copies the channel, the package name and four event keys into that object. Callers read the
 * fields through getConfig, so every field stays null until a load succeeds.
 */
package lantero;

import android.content.Context;
import android.text.TextUtils;

import java.io.InputStream;
import java.util.Properties;

public class AppConfig {

    private static ConfigValues config;

    public static void load(Context context) {

        // A non-empty package name marks a finished load, so later calls return at once. If the
        // asset has no appPkgName, each call reads the file again.
        if(getConfig() != null && !TextUtils.isEmpty(getConfig().packageName)) {
            return;
        }else {
            try (InputStream input = context.getAssets().open("appConfig")) {

                Properties properties = new Properties();
                properties.load(input);

                String channel = properties.getProperty("cnl");
                String packageName = properties.getProperty("appPkgName");
                String adjustEventShow = properties.getProperty("KEY_ADJUST_EVENT_SHOW");
                String adjustEventClick = properties.getProperty("KEY_ADJUST_EVENT_CLICK");
                String adjustEventLtv = properties.getProperty("KEY_ADJUST_EVENT_LTV");
                String adjustEventAction = properties.getProperty("KEY_ADJUST_EVENT_ACTION");

                getConfig().channel = channel;
                getConfig().packageName = packageName;

                getConfig().adjustEventShow = adjustEventShow;
                getConfig().adjustEventClick = adjustEventClick;
                getConfig().adjustEventLtv = adjustEventLtv;
                getConfig().adjustEventAction = adjustEventAction;

            } catch (Throwable e) {
                // A missing or unreadable asset is only printed, and every field keeps its
                // previous value.
                e.printStackTrace();
            }
        }

    }

    public static ConfigValues getConfig() {
        if(config == null) {
            config = new ConfigValues();
        }
        return config;
    }

    public static class ConfigValues {
        public String channel;
        public String packageName;
        public String adjustEventShow;
        public String adjustEventClick;
        public String adjustEventLtv;
        public String adjustEventAction;
    }

}
