/*
 * Checks the activities that show a single layout and the generated binding class of one such
 * layout. The first test reads every activity the manifest declares and keeps those whose class
 * name matches STATIC. It opens each one with Robolectric and expects tv_text to be present and
 * non-empty. The other two tests inflate or bind the layout directly, checking what the binding
 * holds and how bind fails on a layout without tv_text.
 */
package com.belvodex.vpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.belvodex.master.unblock.proxy.R;
import com.belvodex.vpn.databinding.BestlineComBestlineVpnZocngn13ActivityMetexa0Binding;
import java.util.regex.Pattern;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The activities that show one layout, and the binding classes of those layouts. */
@RunWith(RobolectricTestRunner.class)
public class StaticScreensTest {

    /**
     * Matches a full class name directly inside one of the listed packages; classes in deeper
     * sub-packages do not match because \w never matches a dot.
     */
    private static final Pattern STATIC = Pattern.compile("com\\.belvodex\\.vpn\\.(dzfffv21|ejurzl11|eyppcn13|"
            + "firstscreens|ghhiem12|hjtkky24|hnuyfp15|ionudg6|jbbtzd3|primaryscreens|screens|secondaryscreens|"
            + "secondscreens|thirdscreens|views|xpptbfb31)\\.\\w+");

    @Test
    public void everyStaticScreenOfTheManifestShowsItsText() throws Exception {
        ActivityInfo[] activities = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_ACTIVITIES)
                .activities;
        int opened = 0;
        for (ActivityInfo info : activities) {
            // Activities in other packages are skipped and not counted.
            if (!STATIC.matcher(info.name).matches()) {
                continue;
            }
            // try-with-resources closes each controller, so one activity is destroyed before the
            // next is built.
            try (ActivityController<? extends Activity> controller =
                    Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity.class)).setup()) {
                TextView text = controller.get().findViewById(R.id.tv_text);
                assertNotNull(info.name, text);
                assertTrue(info.name, text.getText().length() > 0);
            }
            opened++;
        }
        // The expected count is fixed, so the test fails when a matching activity is added or
        // removed, or when the pattern stops matching one.
        assertEquals(51, opened);
    }

    @Test
    public void bindingBindsItsInflatedLayout() {
        LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());
        LinearLayout parent = new LinearLayout(RuntimeEnvironment.getApplication());
        BestlineComBestlineVpnZocngn13ActivityMetexa0Binding binding =
                BestlineComBestlineVpnZocngn13ActivityMetexa0Binding.inflate(inflater, parent, true);
        assertSame(parent.getChildAt(0), binding.getRoot());
        assertSame(binding.getRoot().findViewById(R.id.tv_text), binding.tvText);
    }

    @Test
    public void bindNamesTheMissingView() {
        LinearLayout empty = new LinearLayout(RuntimeEnvironment.getApplication());
        // bind on a view without tv_text must throw; getting to the next line means it accepted
        // the layout.
        try {
            BestlineComBestlineVpnZocngn13ActivityMetexa0Binding.bind(empty);
            throw new AssertionError("bind() accepted a layout without tv_text");
        } catch (NullPointerException e) {
            // The message must end with the missing view's resource name, for example
            // "...id/tv_text".
            assertTrue(e.getMessage(), e.getMessage().endsWith("id/tv_text"));
        }
    }
}
