/*
 * Plays CourseAnimActivity and checks the intent it hands to CompletePageActivity, then builds
 * result pages from such intents and reads their info line; an older result page is checked for
 * cards that start other features. Results travel only through intent extras: optimize_type, from,
 * and a size string.
 */
package com.quameza.app.main.anim;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.cloud.wifi.fifth.app.R;
import com.quameza.app.main.result.CompletePageActivity;
import com.quameza.app.main.result.CompletePageActivityOld;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The animation plays for its type, then the result page shows that type's result. */
@RunWith(RobolectricTestRunner.class)
public class CourseAnimActivityTest {

    /**
     * Both result page classes show their message in a view with this id.
     */
    private static String info(Activity page) {
        return ((TextView) page.findViewById(R.id.tv_optimize_info)).getText().toString();
    }

    @Test
    public void coolingAnimationEndsOnTheCoolingResult() throws Exception {
        Intent start = new Intent(ApplicationProvider.getApplicationContext(), CourseAnimActivity.class)
                .putExtra("course_anim_type", 2).putExtra("from", "main");
        CourseAnimActivity anim = Robolectric.buildActivity(CourseAnimActivity.class, start).setup().get();
        // The composition loads on Lottie's own thread, so real time passes too.
        for (int i = 0; i < 1000 && !anim.isFinishing(); i++) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue(anim.isFinishing());
        Intent result = shadowOf(anim).getNextStartedActivity();
        assertEquals(CompletePageActivity.class.getName(), result.getComponent().getClassName());
        // Animation type 2 is passed on as optimize_type, and "from" passes through unchanged.
        assertEquals(2, result.getIntExtra("optimize_type", -1));
        assertEquals("main", result.getStringExtra("from"));

        Activity page = Robolectric.buildActivity(CompletePageActivity.class, result).setup().get();
        // The count of apps is matched as digits rather than a fixed number; the text itself is
        // the failure message.
        assertTrue(info(page), info(page).matches("已关闭 \\d+ 个发热应用"));
        // Within the cool-down a second run reports the phone as already optimized.
        page = Robolectric.buildActivity(CompletePageActivity.class, result).setup().get();
        assertEquals(page.getString(R.string.complete_info_over), info(page));
    }

    @Test
    public void cleanResultShowsTheCleanedSize() {
        // startWithSize starts from the application context, so the intent is read from the
        // application's queue; with type 0 the size string "12MB" appears inside the message.
        CompletePageActivity.startWithSize(ApplicationProvider.getApplicationContext(), 0, "12MB", "main");
        Intent result = shadowOf(ApplicationProvider.<android.app.Application>getApplicationContext()).getNextStartedActivity();
        Activity page = Robolectric.buildActivity(CompletePageActivity.class, result).setup().get();
        assertEquals("已清理 12MB 垃圾", info(page));
    }

    @Test
    public void olderResultPageListsCardsThatOpenTheirFeatures() {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), CompletePageActivityOld.class)
                .putExtra("optimize_type", 3);
        CompletePageActivityOld page = Robolectric.buildActivity(CompletePageActivityOld.class, intent).setup().get();
        // Advances one second so the page's delayed work has run before the info and cards are
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(info(page), info(page).matches("已关闭 \\d+ 个耗电应用"));
        RecyclerView cards = page.recyclerView;
        assertTrue(cards.getChildCount() > 1);
        // The test needs more than one child so that index 1 exists; clicking it finishes the page
        // and starts a screen tagged from "card".
        cards.getChildAt(1).performClick();
        assertTrue(page.isFinishing());
        assertEquals("card", shadowOf(page).getNextStartedActivity().getStringExtra("from"));
    }
}
