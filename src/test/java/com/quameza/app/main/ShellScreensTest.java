/*
 * Covers four small pieces outside the home screen, each test standing alone: the about page's
 * labels, the overlay-permission guidance dialog, the home-screen widget with its prompt rule, and
 * the web page activity. Results are read from Robolectric shadows: started intents, the latest
 * dialog and toast, the widget's views and the web view's last loaded URL.
 */
package com.quameza.app.main;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.provider.Settings;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import app.core.PreferenceUtils;

import com.cloud.wifi.fifth.app.R;
import com.quameza.app.SplashActivity;
import com.quameza.app.main.widget.GuidanceDialog;
import com.quameza.app.receiver.AppWidgetInfoReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The small screens of the shell: about, web page, the guidance dialog and the home-screen widget. */
@RunWith(RobolectricTestRunner.class)
public class ShellScreensTest {

    @Test
    public void aboutShowsTheAppAndItsVersion() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals(about.getString(R.string.app_name), ((TextView) about.findViewById(R.id.tv_app_name)).getText().toString());
        // The expected version is a literal, not read from the package.
        assertEquals("v1.0", ((TextView) about.findViewById(R.id.tv_app_version)).getText().toString());
    }

    @Test
    public void overlayGuidanceSendsToTheOverlaySetting() {
        AboutActivity host = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // With type 2, confirm starts ACTION_MANAGE_OVERLAY_PERMISSION for a result, so it is read
        // with getNextStartedActivityForResult rather than getNextStartedActivity.
        GuidanceDialog.showDialog(host, 2);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_guidance_confirm).performClick();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(host).getNextStartedActivityForResult().intent.getAction());
        // The toast text is the guide string formatted with the app name.
        assertEquals(host.getString(R.string.guide_toast_permission, host.getString(R.string.app_name)), ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void widgetOpensTheSplashForABoost() {
        Application app = ApplicationProvider.getApplicationContext();
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        // createWidget runs the provider for the new widget; the preference check right after
        // shows that placing it sets widget_add.
        int id = widgets.createWidget(AppWidgetInfoReceiver.class, R.layout.layout_app_widget_info);
        assertTrue(PreferenceUtils.getBoolean("widget_add", false));
        // getViewFor returns the widget's inflated views, so clicking launch fires its intent,
        // which lands in the application's started-activity queue rather than an activity's.
        widgets.getViewFor(id).findViewById(R.id.launch).performClick();
        Intent launch = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        assertEquals("pull_boost", launch.getStringExtra("intent_extra_scene"));
        // Placed, it is not offered again.
        PreferenceUtils.putInt("intoHome", 2);
        assertFalse(AppWidgetInfoReceiver.shouldShowWidgetPrompt(app, true));
    }

    @Test
    public void widgetIsOfferedOnTheSecondVisitOncePerDay() {
        Application app = ApplicationProvider.getApplicationContext();
        PreferenceUtils.putInt("intoHome", 2);
        // Two calls in a row with the count at 2: the first (false) returns true and the second
        // (true) returns false, so the assertions rely on this call order.
        assertTrue(AppWidgetInfoReceiver.shouldShowWidgetPrompt(app, false));
        assertFalse(AppWidgetInfoReceiver.shouldShowWidgetPrompt(app, true));
    }

    @Test
    public void webPageLoadsItsUrlUnderItsTitle() {
        String url = "file:///android_asset/privacy_policy.html";
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), WebViewActivity.class)
                .putExtra("url", url).putExtra("title", "Privacy");
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        assertEquals("Privacy", web.getTitle().toString());
        // shadowOf on the web view gives ShadowWebView, which records the URL passed to loadUrl
        // without rendering it.
        assertEquals(url, shadowOf(web.webView).getLastLoadedUrl());
    }
}
