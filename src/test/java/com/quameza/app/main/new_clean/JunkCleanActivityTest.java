package com.quameza.app.main.new_clean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import app.core.BoostPrefs;
import app.core.ServiceLocator2;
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

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class JunkCleanActivityTest {

    @Test
    public void scansShowsTheTreeAndCleansTheSelectedJunk() throws Exception {
        ServiceLocator2.init(RuntimeEnvironment.getApplication());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        BoostPrefs engine = ServiceLocator2.getInstance().get(BoostPrefs.class);
        File log = new File(engine.root, "logs/app.log");
        log.getParentFile().mkdirs();
        Files.write(log.toPath(), new byte[3000]);

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        JunkCleanActivity.start(caller, "main");
        Intent intent = shadowOf(caller).getNextStartedActivity();
        ActivityController<JunkCleanActivity> controller = Robolectric.buildActivity(JunkCleanActivity.class, intent).setup();
        JunkCleanActivity activity = controller.get();
        Looping.until(() -> activity.recyclerView.getAdapter() instanceof JunkTreeAdapter);

        JunkTreeAdapter tree = (JunkTreeAdapter) activity.recyclerView.getAdapter();
        assertEquals(7, tree.getItemCount());
        assertEquals("已选 2.9KB", activity.tvSelectedSize.getText().toString());
        assertTrue(activity.button.isEnabled());

        // Back offers to clean first; accepting cleans as the button does.
        activity.onBackPressed();
        assertTrue(activity.detentionDialog.isShowing());
        activity.detentionDialog.findViewById(R.id.tv_detention_confirm).performClick();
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
}
