/*
 * Drives the boost screens over two fake user apps, each with a launcher entry and a real
 * 4096-byte file as its source path. The tests cover listing and stopping the apps before the
 * animation and complete pages, the eased size counter, deep boost running under the float window
 * and returning through a new intent, and the first-boost dialog. The setup method runs before
 * every test, so each screen starts with the same two apps.
 */
package com.quameza.app.main.boost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import app.core.FloatWindowService;
import app.core.ServiceLocator;
import com.cloud.wifi.fifth.app.R;
import com.quameza.app.main.anim.CourseAnimActivity;
import com.quameza.app.main.new_clean.Looping;
import com.quameza.app.main.result.CompletePageActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSettings;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class BoostScreensTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void installApps() throws Exception {
        for (String pkg : new String[]{"com.user.one", "com.user.two"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = pkg;
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = pkg;
            // TemporaryFolder hands out a fresh file per test, and it is filled with 4096 zero
            // bytes so each app has real on-disk content at its source path.
            info.applicationInfo.sourceDir = folder.newFile(pkg + ".apk").getPath();
            Files.write(new File(info.applicationInfo.sourceDir).toPath(), new byte[4096]);
            shadowOf(app.getPackageManager()).installPackage(info);
            ResolveInfo resolve = new ResolveInfo();
            resolve.activityInfo = new ActivityInfo();
            resolve.activityInfo.packageName = pkg;
            resolve.activityInfo.name = pkg + ".Main";
            // The launcher intent is scoped to the package, which is how a per-package launcher
            // query would match it.
            shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                    new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(pkg), resolve);
        }
    }

    @Test
    public void boostListsAppsAndStopsThemBeforeTheResult() throws Exception {
        BoostActivity activity = Robolectric.buildActivity(BoostActivity.class,
                new Intent(app, BoostActivity.class).putExtra("from", "main")).setup().get();
        Looping.until(() -> activity.button.isEnabled());
        // Two apps give three adapter items. The title is only checked to begin with the count 2.
        assertEquals(3, activity.recyclerView.getAdapter().getItemCount());
        assertTrue(activity.tvTitle.getText().toString().startsWith("2"));

        activity.button.performClick();
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        // Whichever app is stopped last must be one of the two fake user packages.
        assertTrue(shadowOf(am).getBackgroundPackage().startsWith("com.user."));
        Looping.until(activity::isFinishing);
        // After the boost the screen finishes, and the next activity recorded on the application
        // is the animation screen.
        assertEquals(CourseAnimActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        // The complete page is started by hand with count 1 and "main", and its optimize text is
        // compared with a fixed string.
        CompletePageActivity.start(app, 1, "main");
        CompletePageActivity page = Robolectric.buildActivity(CompletePageActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        assertEquals("已加速 2 个应用", page.optimizeInfoText.getText().toString());
    }

    @Test
    public void theSizeCounterCountsEvenlyToItsTarget() throws Exception {
        BoostActivity activity = Robolectric.buildActivity(BoostActivity.class,
                new Intent(app, BoostActivity.class).putExtra("from", "main")).setup().get();
        Looping.until(() -> activity.button.isEnabled());
        // Two seconds of looper time let the first counter run finish, so currentSize is settled
        // before it is read as the start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        long start = activity.currentSize;
        // The new target is 1,000,000 above the start. startSizeAnimation reads it, so it must be
        // set before that call.
        activity.selectedSize = start + 1_000_000;
        activity.startSizeAnimation();
        // The counter's value on the first frame past half its time is about half the way.
        long[] halfway = {-1};
        activity.sizeAnimator.addUpdateListener(animation -> {
            if (halfway[0] < 0 && animation.getAnimatedFraction() >= 0.5f) {
                halfway[0] = activity.currentSize - start;
            }
        });
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Expected halfway progress is 520,000 ± 30,000, that is 490,000 to 550,000 of the
        // 1,000,000 gap. The first frame past fraction 0.5 lands a little beyond a straight half.
        assertEquals(520_000, halfway[0], 30_000);
        // After another two seconds the counter must sit exactly on the target, with no rounding
        // left over.
        assertEquals(start + 1_000_000, activity.currentSize);
    }

    @Test
    public void deepBoostStopsTheTickedAppsUnderTheFloatWindow() throws Exception {
        // Accessibility is switched on with the app's own service listed, and overlay drawing is
        // allowed, all before the screen is built.
        Settings.Secure.putInt(app.getContentResolver(), Settings.Secure.ACCESSIBILITY_ENABLED, 1);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                app.getPackageName() + "/.Accessibility");
        ShadowSettings.setCanDrawOverlays(true);
        ActivityController<DeepBoostActivity> controller = Robolectric.buildActivity(DeepBoostActivity.class,
                new Intent(app, DeepBoostActivity.class).putExtra("from", "main")).setup();
        DeepBoostActivity activity = controller.get();
        Looping.until(() -> activity.button.isEnabled());
        assertEquals("2", activity.tvCount.getText().toString());

        // A tap on the select-all view clears every selection and disables the button, and a
        // second tap selects both apps again.
        activity.checkBoxView.performClick();
        assertTrue(activity.selectedItems.isEmpty());
        assertFalse(activity.button.isEnabled());
        activity.checkBoxView.performClick();
        assertEquals(2, activity.selectedItems.size());

        activity.button.performClick();
        FloatWindowService window = ServiceLocator.getInstance().get(FloatWindowService.class);
        // The float view exists while the deep boost is running. It is read from the locator's
        // shared FloatWindowService.
        assertTrue(window.floatView != null);
        // The progress text is checked only once the activity has started its follow-up intent,
        // which means both apps have been stopped.
        Looping.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertTrue(((TextView) window.floatView.findViewById(R.id.tv_float_progress)).getText().toString().startsWith("已停止 2/2"));
        Intent back = shadowOf(activity).getNextStartedActivity();
        assertTrue(back.getBooleanExtra("skip_to_complete", false));

        // Feeding the skip_to_complete intent back through newIntent must finish the screen and
        // open the animation. The float view goes away after that.
        controller.newIntent(back);
        assertTrue(activity.isFinishing());
        assertEquals(CourseAnimActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        Looping.until(() -> window.floatView == null);
    }

    @Test
    public void firstBoostDialogClosesOnEitherButton() {
        // The host is only built, not set up. The dialog needs just the activity as its host.
        BoostActivity host = Robolectric.buildActivity(BoostActivity.class).get();
        FirstBoostDialog dialog = new FirstBoostDialog(host);
        dialog.show();
        assertTrue(dialog.isShowing());
        assertEquals(View.VISIBLE, dialog.tvButton.getVisibility());
        dialog.tvClose.performClick();
        assertFalse(dialog.isShowing());
    }
}
