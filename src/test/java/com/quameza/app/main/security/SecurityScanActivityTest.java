/*
 * Robolectric tests for the security scan and its end screen. The first test plants text on the
 * clipboard so the scan finds two risks. It clears one, checks that a visit to lock setup without
 * enabling it keeps the other, then fixes everything and follows the screens to the result page
 * with type 9. The second test checks that the end screen still moves on when its delay passes
 * while it is paused.
 */
package com.quameza.app.main.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import app.core.FeatureConfig;
import app.core.PreferenceUtils;
import app.core.ServiceLocator;

import com.quameza.app.main.lock.AppLockGuideActivity;
import com.quameza.app.main.result.CompletePageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SecurityScanActivityTest {

    @Test
    public void findsTheClipboardAndLockRisksAndFixesThem() {
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // Text on the clipboard is what the scan counts as a clipboard risk.
        clipboard.setPrimaryClip(ClipData.newPlainText("", "card 1234"));
        PreferenceUtils.putBoolean("first_security", false);

        ActivityController<SecurityScanActivity> controller = Robolectric.buildActivity(SecurityScanActivity.class,
                new Intent().putExtra("from", "home")).setup();
        SecurityScanActivity scan = controller.get();
        // Twelve seconds of looper time carry the scan through to its result view.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12));
        assertEquals(View.VISIBLE, scan.rlSecond.getVisibility());
        assertEquals("2风险", scan.tvStatuDetail.getText().toString());
        assertEquals(View.VISIBLE, scan.linAppLock.getVisibility());
        assertEquals(View.VISIBLE, scan.linClipbrd.getVisibility());

        scan.linClipbrd.performClick();
        // The tap empties the clipboard text and lowers the count from 2 to 1.
        assertTrue(TextUtils.isEmpty(clipboard.getPrimaryClip().getItemAt(0).getText()));
        assertEquals("1风险", scan.tvStatuDetail.getText().toString());
        shadowOf(Looper.getMainLooper()).idle();
        // Opening lock setup and coming back without turning it on leaves that risk counted.
        for (int i = 0; i < 2; i++) {
            scan.linAppLock.performClick();
            assertEquals(AppLockGuideActivity.class.getName(), shadowOf(scan).getNextStartedActivity().getComponent().getClassName());
            // Returning from lock setup without turning it on, twice, leaves the count at 1.
            controller.pause().resume();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("1风险", scan.tvStatuDetail.getText().toString());

        scan.tvBottomClick.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // Fixing marks feature 9 optimized before moving to the end screen.
        assertTrue(ServiceLocator.getInstance().get(FeatureConfig.class).isOptimized(9));
        Intent end = shadowOf(scan).getNextStartedActivity();
        assertEquals(SecurityEndActivity.class.getName(), end.getComponent().getClassName());
        assertTrue(scan.isFinishing());

        SecurityEndActivity endScreen = Robolectric.buildActivity(SecurityEndActivity.class, end).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        Intent result = shadowOf(endScreen).getNextStartedActivity();
        assertNotNull(result);
        assertEquals(CompletePageActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(9, result.getIntExtra("optimize_type", 0));
        // The from extra given to the scan screen reaches the result page.
        assertEquals("home", result.getStringExtra("from"));
    }

    @Test
    public void endScreenLeftDuringItsAnimationGoesOnToTheResultOnReturn() {
        // Not setup(): making the screen visible runs its animation frames past the two seconds.
        ActivityController<SecurityEndActivity> controller = Robolectric.buildActivity(SecurityEndActivity.class,
                new Intent().putExtra("from", "home")).create().start().resume();
        // Pausing before the two-second delay ends, then resuming, must still lead to the result
        // page and finish.
        controller.pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        controller.resume();
        Intent result = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(CompletePageActivity.class.getName(), result.getComponent().getClassName());
        assertTrue(controller.get().isFinishing());
    }
}
