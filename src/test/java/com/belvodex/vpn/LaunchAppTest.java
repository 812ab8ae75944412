/*
 * Launches an activity under Robolectric and records every screen it reaches. open builds an
 * activity, pushes its controller onto the stack and runs the looper for a while. show first opens
 * any activities started in the meantime and pops finished ones, then hands the top window, and
 * the latest dialog if it is showing, to write. write renders each window to a PNG and prints its
 * view tree through dump. The test method applies each step from launch.steps to the top activity
 * and calls show after every step; the shot counter numbers all files in the order they were
 * taken.
 */
package com.belvodex.vpn;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * "Starts the app" the way a launcher would: resolves the LAUNCHER activity from the manifest (or
 * -Dlaunch.activity=.X), runs it under Robolectric with real (native) graphics, lets the looper run
 * like time passing, writes a PNG of each window (activity and dialog) to target/screenshots and
 * prints the view tree with texts. -Dlaunch.steps="click:id_name,wait:3,back" drives it: after each
 * step the activity it started is opened and its windows are written again. Run with ./run-app.sh.
 * The app runs as on a device with the backend stand-in and a Play Store (DeviceApplication).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", application = DeviceApplication.class)
public class LaunchAppTest {

    /**
     * Controllers of the activities opened so far, the most recent on top; the step loop and show
     * always act on the top one.
     */
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    /**
     * Running count of images written, used as the two-digit file prefix so the files sort in the
     * order they were taken.
     */
    private int shot;

    @Test
    public void launchLauncherActivity_writesScreenshotAndPrintsViewTree() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch;
        String wanted = System.getProperty("launch.activity");
        // A value starting with a dot is taken relative to the package name, so ".HomeActivity"
        // becomes the package name followed by ".HomeActivity"; any other value must be a full
        // class name.
        if (wanted != null && !wanted.isEmpty()) {
            String name = wanted.startsWith(".") ? context.getPackageName() + wanted : wanted;
            launch = new Intent().setClassName(context, name);
        } else {
            // Otherwise the package manager's launch intent is used, which is null when the
            // manifest declares no launcher activity.
            launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        }
        assertNotNull("no LAUNCHER activity in the manifest", launch);
        open(launch);
        File png = show("start");
        assertTrue(png.length() > 0);

        String steps = System.getProperty("launch.steps", "");
        // An empty property splits into one empty step, which is skipped, so with no steps only
        // the start screen is written.
        for (String step : steps.split(",")) {
            step = step.trim();
            if (step.isEmpty()) {
                continue;
            }
            // Steps act on the current top of the stack, which the previous show may have changed.
            Activity activity = stack.peek().get();
            if (step.startsWith("click:")) {
                // getIdentifier returns 0 for an unknown id name, so findView finds nothing and
                // the assertion below names the failing step.
                int id = activity.getResources().getIdentifier(step.substring(6), "id", context.getPackageName());
                View view = findView(activity, id);
                assertNotNull("no view " + step, view);
                view.performClick();
            } else if (step.startsWith("wait:")) {
                // "wait:3" moves the looper 3 × 1000 = 3000 ms forward in virtual time.
                idle(Long.parseLong(step.substring(5)) * 1000);
            } else if (step.equals("back")) {
                // Any other step word is ignored; it still gets the idle and the screenshot below.
                activity.onBackPressed();
            }
            // Half a second of looper time lets what the step started, such as new activities or
            // dialogs, happen before show looks for it.
            idle(500);
            // The step becomes the file label with its colon replaced, so "click:btn_ok" is
            // written as "click-btn_ok".
            show(step.replace(':', '-'));
        }
        // Closing the controllers from the top down takes each activity through the end of its
        // lifecycle before the test ends.
        while (!stack.isEmpty()) {
            stack.pop().close();
        }
    }

    /**
     * The class is loaded from the intent's component, so the intent must name one; show only
     * passes intents whose component is set.
     */
    private void open(Intent intent) throws Exception {
        Class<? extends Activity> activityClass =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup takes the activity through create, start and resume and makes it visible; the
        // second of looper time that follows lets its start-up posts run.
        stack.push(Robolectric.buildActivity(activityClass, intent).setup());
        idle(1000);
    }

    private void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Follows the activities started meanwhile, drops finished ones, then writes every window. */
    private File show(String label) throws Exception {
        Intent next;
        // Empties the queue of started intents: those inside this app's package are opened and
        // pushed, and any other is only printed because it cannot be run here.
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (next.getComponent() != null && next.getComponent().getPackageName().equals(
                    RuntimeEnvironment.getApplication().getPackageName())) {
                open(next);
            } else {
                System.out.println("Started outside the app: " + next);
            }
        }
        // The bottom activity is never popped, so a window is always left to write even when that
        // activity is finishing.
        while (stack.size() > 1 && stack.peek().get().isFinishing()) {
            stack.pop().close();
        }
        Activity activity = stack.peek().get();
        File png = write(activity.getClass().getSimpleName(), label, activity.getWindow().getDecorView());
        // Only the most recent dialog is captured; it is written under the activity's name with a
        // "-dialog" suffix.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            write(activity.getClass().getSimpleName() + "-dialog", label, dialog.getWindow().getDecorView());
        }
        return png;
    }

    private File write(String name, String label, View decor) throws Exception {
        // A view that has not been laid out reports zero size; the Math.max clamp to 1 keeps
        // createBitmap from rejecting it.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()),
                Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The screenshot.dir property overrides the output folder; the result of mkdirs is ignored
        // because the folder may already exist.
        File dir = new File(System.getProperty("screenshot.dir", "target/screenshots"));
        dir.mkdirs();
        // For example, the third image, taken of HomeActivity after the step "back", is named
        // "02-HomeActivity-back.png".
        File png = new File(dir, String.format("%02d-%s-%s.png", shot++, name, label));
        try (OutputStream out = new FileOutputStream(png)) {
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, out));
        }
        StringBuilder tree = new StringBuilder();
        dump(decor, 0, tree);
        System.out.println("[" + label + "] " + name + " (" + decor.getWidth() + "x" + decor.getHeight()
                + " px), screenshot: " + png.getAbsolutePath());
        System.out.print(tree);
        return png;
    }

    /**
     * Looks in the latest dialog first when it is showing, so click steps can reach dialog
     * buttons; otherwise it searches the activity.
     */
    private static View findView(Activity activity, int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View view = dialog != null && dialog.isShowing() ? dialog.findViewById(id) : null;
        return view != null ? view : activity.findViewById(id);
    }

    /**
     * Writes one line per view, indented two spaces per level: class name, id, position and size,
     * visibility when not VISIBLE, and text for TextViews. It then recurses into the children in
     * order.
     */
    private static void dump(View v, int depth, StringBuilder out) {
        out.append("  ".repeat(depth)).append(v.getClass().getName());
        if (v.getId() != View.NO_ID) {
            try {
                out.append(" id/").append(v.getResources().getResourceEntryName(v.getId()));
            } catch (RuntimeException ignored) {
                // Ids that have no resource entry, such as ones set at runtime, make
                // getResourceEntryName throw, so the raw value is printed in hex instead.
                out.append(" id=0x").append(Integer.toHexString(v.getId()));
            }
        }
        out.append(" [").append(v.getLeft()).append(',').append(v.getTop()).append(' ')
                .append(v.getWidth()).append('x').append(v.getHeight()).append(']');
        if (v.getVisibility() != View.VISIBLE) {
            out.append(v.getVisibility() == View.GONE ? " GONE" : " INVISIBLE");
        }
        if (v instanceof TextView) {
            out.append(" \"").append(((TextView) v).getText()).append('"');
        }
        out.append('\n');
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                dump(g.getChildAt(i), depth + 1, out);
            }
        }
    }
}
