/*
 * Makes a page draw behind a transparent status bar by setting two layout flags on the decor view
 * and making the bar's colour transparent.
 */
package slopseller;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;

/**
 * System bars of a full-screen page such as the splash.
 */
public class SystemUiHelper {

    /** Lays the page out under a transparent status bar; call it before super.onCreate. */
    public static void setup(Activity activity) {
        Window window = activity.getWindow();
        // LAYOUT_STABLE keeps the reported insets the same whether the bars show or hide, so the
        // layout does not jump.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }
}
