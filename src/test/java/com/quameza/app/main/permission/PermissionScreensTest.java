/*
 * Robolectric tests for the permission guide screens and the dialogs shown over a host activity.
 * The first test checks that the accessibility guide waits until its service appears in the secure
 * settings, then goes home and finishes. The second test records each dialog's callback in one
 * list and asserts they arrive in the order the dialogs are used.
 */
package com.quameza.app.main.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import app.core.AppAccessibilityService;

import com.cloud.wifi.fifth.app.R;
import com.quameza.app.main.HomeActivity;
import com.quameza.app.main.security.CompleteSecurityActivity;
import com.quameza.app.main.security.dialog.LockTiptDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PermissionScreensTest {

    @Test
    public void accessibilityGuideGoesHomeOnceTheServiceIsOn() {
        GuideAccessibilityActivity guide = Robolectric.buildActivity(GuideAccessibilityActivity.class).setup().get();
        guide.findViewById(R.id.bt_action).performClick();
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, shadowOf(guide).getNextStartedActivity().getAction());
        // Two seconds with the service off produce nothing, so the guide keeps waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(shadowOf(guide).getNextStartedActivity());
        assertFalse(guide.isFinishing());
        // Writing the flattened component into the enabled services setting turns the service on
        // for the guide's check.
        Settings.Secure.putString(guide.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                new ComponentName(guide, AppAccessibilityService.class).flattenToString());
        // Within 600 ms of the change, the guide opens HomeActivity and finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(HomeActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guide.isFinishing());

        GuideAnimActivity anim = Robolectric.buildActivity(GuideAnimActivity.class).setup().get();
        anim.findViewById(R.id.rel_content).performClick();
        // A tap anywhere on the content closes the animation screen.
        assertTrue(anim.isFinishing());
    }

    @Test
    public void dialogsShowOverTheirHostAndReport() {
        CompleteSecurityActivity host = Robolectric.buildActivity(CompleteSecurityActivity.class).setup().get();
        List<String> events = new ArrayList<>();

        PermissionEnsureDialog ensure = new PermissionEnsureDialog(host);
        ensure.permissionName = "悬浮窗";
        ensure.permissionKey = "overlay";
        ensure.resultCallback = granted -> events.add("ensure " + granted);
        ensure.show(true, false);
        // The content text is built from permissionName.
        assertEquals("是否已开启悬浮窗权限？", ensure.tvContent.getText().toString());
        // Confirming dismisses the dialog and reports true to resultCallback.
        ensure.findViewById(R.id.tv_ensure).performClick();
        assertFalse(ensure.isShowing());
        // Runs anything the dismissal posted, so the ensure event is recorded before the next
        // dialog.
        shadowOf(Looper.getMainLooper()).idle();

        GuideProgressDialog progress = new GuideProgressDialog(host);
        progress.listener = () -> events.add("progress done");
        progress.show(false, false);
        // The progress dialog closes itself within 3.2 seconds and calls its listener.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3200));
        assertFalse(progress.isShowing());

        TipPermissionActivity tip = new TipPermissionActivity(host);
        tip.listener = new TipPermissionActivity.PermissionChoiceListener() {
            @Override
            public void onAgree() {
                events.add("agree");
            }

            @Override
            public void onDisagree() {
                events.add("disagree");
            }
        };
        tip.show(false, false);
        // The title contains the host's app name string.
        assertTrue(((TextView) tip.findViewById(R.id.tv_title)).getText().toString().contains(host.getString(R.string.app_name)));
        tip.findViewById(R.id.tv_argee).performClick();
        // One event per dialog, in the order they were shown.
        assertEquals(List.of("ensure true", "progress done", "agree"), events);

        LockTiptDialog lockTip = new LockTiptDialog(host);
        lockTip.show(true, true);
        assertEquals("还有一个问题", lockTip.tvDialogTitle.getText().toString());
    }
}
