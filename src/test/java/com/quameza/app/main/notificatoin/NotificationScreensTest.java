/*
 * Robolectric tests that drive the notification screens through the app's services and database.
 * Each test first sets up the ServiceLocator and the package receivers. The tests cover the path
 * from the notification list through deletion and the end screen to the result text, the prompt
 * shown without listener access, adding an app to the block list, and the toolbar clean action
 * from its PendingIntent to the result page. The helpers poll the looper for background work and
 * lay out lists so their rows exist.
 */
package com.quameza.app.main.notificatoin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.core.NotificationDbHelper;
import app.core.PackageScanService;
import app.core.ServiceLocator;
import app.core.SpHelper;

import com.cloud.wifi.fifth.app.R;
import com.quameza.app.SplashActivity;
import com.quameza.app.bean.AppInfo;
import com.quameza.app.bean.NotificationInfo;
import com.quameza.app.core.notification.NotificationManagerService;
import com.quameza.app.core.notification.NotificationService;
import com.quameza.app.main.anim.CourseAnimActivity;
import com.quameza.app.main.result.CompletePageActivity;
import com.quameza.app.main.notificatoin.applist.AppListActivity;
import com.quameza.app.main.notificatoin.applist.AppListFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class NotificationScreensTest {

    @Before
    public void setUp() {
        ServiceLocator.init(RuntimeEnvironment.getApplication());
        // The receivers are registered before each test because the block-list and toolbar tests
        // depend on package events and broadcasts.
        ServiceLocator.getInstance().get(PackageScanService.class).registerReceivers();
    }

    /**
     * Polls up to 1000 times with a 10 ms sleep, about ten seconds. It does not fail on timeout
     * and leaves the check to the caller's next assertion.
     */
    static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static View row(RecyclerView list, int position) {
        // A RecyclerView creates no rows until it is measured and laid out. findViewByPosition
        // returns null for a position outside the 1080 by 1920 area.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getLayoutManager().findViewByPosition(position);
    }

    @Test
    public void deletesOnlyTheTickedNotificationsThenShowsTheCount() throws Exception {
        // Listing the app's listener service in this secure setting is what grants notification
        // access.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), "enabled_notification_listeners",
                RuntimeEnvironment.getApplication().getPackageName() + "/" + NotificationManagerService.class.getName());
        for (int i = 1; i <= 3; i++) {
            // Three rows for one package, with the last argument running from 1 to 3.
            NotificationDbHelper.insertNotification(new NotificationInfo("com.spam", "title " + i, "text " + i, i));
        }
        NotificationListActivity list = Robolectric.buildActivity(NotificationListActivity.class,
                new Intent().putExtra("from", "tool")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The access prompt stays hidden because access was granted above.
        assertEquals(View.GONE, list.linStub.getVisibility());
        Intent bar = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        NotificationService barService = Robolectric.buildService(NotificationService.class, bar).create().get();
        // The list screen starts NotificationService, and building it from that intent shows it
        // posts foreground notification 21.
        assertEquals(21, shadowOf(barService).getLastForegroundNotificationId());
        DetailFragment detail = (DetailFragment) list.getSupportFragmentManager().findFragmentById(R.id.fl_container);
        assertEquals("共有3条消息", detail.tvSelectSize.getText().toString());
        // The list loads again, as when a blocked notification arrives.
        detail.presenter.reloadNotifications();
        View first = row(detail.recyclerView, 0);
        // Title 3, inserted last, is at position 0, ahead of the two older rows.
        assertEquals("title 3", ((TextView) first.findViewById(R.id.title)).getText().toString());

        // Every row starts ticked. Unticking one drops the count to 2 and clears the select-all
        // box.
        first.findViewById(R.id.item_checkbox).performClick();
        assertEquals("共有2条消息", detail.tvSelectSize.getText().toString());
        assertFalse(detail.checkbox.isChecked());
        detail.notificationBtnDelete.performClick();

        Intent end = shadowOf(list).getNextStartedActivity();
        assertEquals(2, end.getIntExtra("clean_size", 0));
        // The database delete runs off the main thread, so this waits for it before reading what
        // is left.
        waitFor(() -> NotificationDbHelper.getNotifications().size() == 1);
        List<NotificationInfo> left = NotificationDbHelper.getNotifications();
        assertEquals(1, left.size());
        // Only the unticked row survives.
        assertEquals("title 3", left.get(0).getTitle());

        NotificationEndActivity endScreen = Robolectric.buildActivity(NotificationEndActivity.class, end).setup().get();
        // Moving the clock past two seconds lets the end screen start the completion screen and
        // finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        Intent complete = shadowOf(endScreen).getNextStartedActivity();
        assertTrue(endScreen.isFinishing());
        CompleteNotificaionActivity done = Robolectric.buildActivity(CompleteNotificaionActivity.class, complete).setup().get();
        assertEquals("已清理2条", done.tvOptimizeInfo.getText().toString());
    }

    @Test
    public void withoutAccessThePromptSendsTheUserToSettings() {
        NotificationListActivity list = Robolectric.buildActivity(NotificationListActivity.class).setup().get();
        assertEquals(View.VISIBLE, list.linStub.getVisibility());
        list.tvStart.performClick();
        // Without the setting, the prompt is visible and its button opens the system screen for
        // listener access.
        assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS", shadowOf(list).getNextStartedActivity().getAction());
    }

    @Test
    public void tickingAnAppInTheBlockListBlocksIt() throws Exception {
        // The shared helper makes com.spam a launchable app, so it shows in the list.
        com.quameza.app.core.notification.NotificationCleanerTest.launchable("com.spam");
        AppListActivity screen = Robolectric.buildActivity(AppListActivity.class).setup().get();
        RecyclerView apps = screen.findViewById(R.id.recycler_view);
        // The adapter is attached only after apps load in the background.
        waitFor(() -> apps.getAdapter() != null);
        List<AppInfo> rows = ((AppListFragment.AppListAdapter) apps.getAdapter()).items;
        View spamRow = null;
        for (int i = 0; i < rows.size(); i++) {
            if ("com.spam".equals(rows.get(i).getPackageName())) {
                spamRow = row(apps, i);
            }
        }
        ((CheckBox) spamRow.findViewById(R.id.checkbox)).performClick();
        List<AppInfo> blocked = NotificationDbHelper.getApps();
        assertEquals(1, blocked.size());
        assertEquals("com.spam", blocked.get(0).getPackageName());
        // The row also shows its blocked marker.
        assertEquals(View.VISIBLE, spamRow.findViewById(R.id.tv_select_gone).getVisibility());
    }

    @Test
    public void toolbarCleanButtonEndsOnAResultText() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // The permissions and the turned-off dialog flag let the launch path go straight on
        // without prompts.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SpHelper.putBoolean("should_show_dialog", false);
        ServiceLocator.getInstance().get(PackageScanService.class).buildPersistentNotification();
        // FLAG_NO_CREATE returns the existing PendingIntent or null, so send succeeds only if the
        // persistent notification registered request code 3.
        PendingIntent.getBroadcast(app, 3, new Intent("com.cloud.wifi.fifth.app.action.notification.clean"),
                PendingIntent.FLAG_NO_CREATE).send();
        shadowOf(Looper.getMainLooper()).idle();

        // Delivering the broadcast starts the splash screen; the test builds it from that intent.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // Drops the splash screen's first started intent; the second leads to the animation.
        shadowOf(splash).getNextStartedActivity();
        CourseAnimActivity anim = Robolectric.buildActivity(CourseAnimActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        // The composition loads on Lottie's own thread, so real time passes too.
        for (int i = 0; i < 1000 && !anim.isFinishing(); i++) {
            Thread.sleep(10);
            // Real sleep is needed for the composition to load, and the clock advances 50 ms per
            // pass until the animation finishes.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        Intent result = shadowOf(anim).getNextStartedActivity();
        // Type 0 selects the optimized message shown on the result page.
        assertEquals(0, result.getIntExtra("optimize_type", -1));
        CompletePageActivity done = Robolectric.buildActivity(CompletePageActivity.class, result).setup().get();
        assertEquals("已经优化到最佳状态", done.tvOptimizeInfo.getText().toString());
    }
}
