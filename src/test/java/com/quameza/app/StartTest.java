/*
 * Follows the real start path: the splash activity, the consent dialog, then home. setUp grants
 * the phone and storage permissions and builds the launcher intent. Two tests pass that intent to
 * StartScreen.open, which agrees to consent and waits out the splash. The third builds the splash
 * itself so it can refuse. Each test then reads the activities the splash started from its shadow.
 */
package com.quameza.app;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import androidx.viewpager.widget.ViewPager;

import app.core.AppStatusService;
import app.core.ServiceLocator;

import com.cloud.wifi.fifth.app.R;
import com.quameza.app.main.HomeActivity;
import com.quameza.app.main.security.SecurityScanActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start: the launcher, the privacy consent, then home. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private Application app;
    private Intent launch;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    @Test
    public void agreeingLeadsFromTheLauncherToHome() throws Exception {
        // No @Config application is set here, so the manifest's HApplication runs, unlike the
        // other suites that use a plain Application.
        assertTrue(app instanceof HApplication);
        Activity splash = StartScreen.open(launch);
        // After agreeing, AppStatusService is expected to be initialized.
        assertTrue(ServiceLocator.getInstance().get(AppStatusService.class).initialized);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        Activity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        ViewPager pages = home.findViewById(R.id.view_pager);
        assertTrue(pages.isShown());
        // Home's pager is expected to be visible and to hold two pages.
        assertEquals(2, pages.getAdapter().getCount());
    }

    @Test
    public void anInstallSceneOpensTheScanOverHome() throws Exception {
        // The "pull_install" scene in intent_extra_scene makes the splash start the security scan
        // as well as home.
        Activity splash = StartScreen.open(new Intent(launch).putExtra("intent_extra_scene", "pull_install"));
        // The latest start comes first: the scan, then home under it.
        Intent scan = shadowOf(splash).getNextStartedActivity();
        assertEquals(SecurityScanActivity.class.getName(), scan.getComponent().getClassName());
        assertEquals(HomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // Clearing the task here would close the home screen just started under it.
        assertEquals(0, scan.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);
    }

    @Test
    public void refusingThePolicyFollowsTheServedConfig() throws Exception {
        // The splash is built directly rather than through open, which would agree to the consent
        // dialog.
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // One second of looper time lets the consent dialog appear before its refuse button is
        // clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Dialog policy = ShadowDialog.getLatestDialog();
        policy.findViewById(R.id.btn_consent_refuse).performClick();
        // Ten seconds let the splash finish after the refusal.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // The shipped config has exit_on_refuse false: home opens all the same, but the use of the
        // app is not reported.
        assertEquals(HomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertFalse(ServiceLocator.getInstance().get(AppStatusService.class).initialized);
    }
}
