/*
 * Reads the install channel from the bundled app config and tests the running app's debuggable
 * flag, both through BaseApplication's context. It holds no state, so INSTANCE only gives callers
 * one shared object.
 */
package bonapartism;

import android.content.pm.ApplicationInfo;

import com.bribeza.base.app.BaseApplication;

import lantero.AppConfig;

/**
 * The build's channel and debug settings: the install channel "cnl" of the bundled asset
 * "appConfig" (read by lantero.AppConfig), and whether this is a debuggable build.
 */
public class BuildChannel {

    public static final BuildChannel INSTANCE = new BuildChannel();

    /** The install channel. */
    public String getChannel() {
        AppConfig.load(BaseApplication.Companion.getContext());
        return AppConfig.getConfig().channel;
    }

    /** A debuggable build previews the debug states of the user-attribute config. */
    public boolean isDebuggable() {
        return (BaseApplication.Companion.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
