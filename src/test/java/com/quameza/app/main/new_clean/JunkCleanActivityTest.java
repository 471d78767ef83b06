/*
 * Runs JunkCleanActivity from start to end against the JunkEngine that the ServiceLocator
 * provides, after writing two files under the engine's root. The first test waits for the scan
 * tree, checks the selected and headline sizes, and cleans through the back-press dialog. It then
 * checks that a second visit right after the clean finishes straight to the result without
 * scanning. The second test draws the unticked checkbox drawable with native graphics to show that
 * it is visible on a white row.
 */
package com.quameza.app.main.new_clean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Looper;

import app.core.JunkEngine;
import app.core.ServiceLocator;
import com.cloud.wifi.fifth.app.R;
import com.quameza.app.main.anim.CourseAnimActivity;
import core.JunkTreeAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class JunkCleanActivityTest {

    @Test
    public void scansShowsTheTreeAndCleansTheSelectedJunk() throws Exception {
        ServiceLocator.init(RuntimeEnvironment.getApplication());
        // Read and write storage permissions are granted before the screen starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        JunkEngine engine = ServiceLocator.getInstance().get(JunkEngine.class);
        // The two files add up to 3000 + 4000 = 7000 bytes, and 7000 / 1024 = 6.84, which is why
        // "6.8KB" is expected on the screen.
        File log = new File(engine.root, "logs/app.log");
        log.getParentFile().mkdirs();
        Files.write(log.toPath(), new byte[3000]);
        Files.write(new File(engine.root, "logs/old.tmp").toPath(), new byte[4000]);

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        JunkCleanActivity.start(caller, "main");
        Intent intent = shadowOf(caller).getNextStartedActivity();
        ActivityController<JunkCleanActivity> controller = Robolectric.buildActivity(JunkCleanActivity.class, intent).setup();
        JunkCleanActivity activity = controller.get();
        // The wait ends once the scan has replaced the list's adapter with a JunkTreeAdapter.
        Looping.until(() -> activity.recyclerView.getAdapter() instanceof JunkTreeAdapter);

        JunkTreeAdapter tree = (JunkTreeAdapter) activity.recyclerView.getAdapter();
        assertEquals(8, tree.getItemCount());
        assertEquals("已选 6.8KB", activity.tvSelectedSize.getText().toString());
        // The headline's count ends on the whole size found, not on a running size.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The headline splits its figure into a value view and a unit view, so the two are joined
        // before comparing.
        assertEquals("6.8KB", activity.tvValue.getText().toString() + activity.tvSymbolPercent.getText());
        assertTrue(activity.button.isEnabled());

        // Back offers to clean first; accepting cleans as the button does.
        activity.onBackPressed();
        assertTrue(activity.detentionDialog.isShowing());
        activity.detentionDialog.findViewById(R.id.tv_detention_confirm).performClick();
        // Waiting on an empty task submitted to engine.executor lets the cleaning work queued
        // before it run before the disk is checked.
        engine.executor.submit(() -> { }).get();
        assertFalse(log.exists());
        assertTrue(activity.isFinishing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CourseAnimActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(engine.isCleaned());

        // Within the cool-down a new visit replays the cleaned size and leaves for the result.
        JunkCleanActivity again = Robolectric.buildActivity(JunkCleanActivity.class, intent).setup().get();
        Looping.until(again::isFinishing);
        assertEquals(CourseAnimActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertFalse(engine.isScanStarted());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void untickedBoxShowsOnAWhiteRow() {
        // A 48 by 48 white bitmap gets the unticked box drawn over it. Counting non-white pixels
        // along the middle row, y = 24, shows whether the box leaves any visible mark.
        Bitmap row = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
        row.eraseColor(Color.WHITE);
        Drawable box = RuntimeEnvironment.getApplication().getDrawable(R.drawable.icon_unselected);
        box.setBounds(0, 0, 48, 48);
        box.draw(new Canvas(row));
        int shown = 0;
        for (int x = 0; x < 48; x++) {
            shown += row.getPixel(x, 24) != Color.WHITE ? 1 : 0;
        }
        assertTrue(shown > 0);
    }
}
