/*
 * Tests the notification cleaner through the PackageScanService held by the ServiceLocator. It
 * covers blocking apps, storing and cancelling their notifications in NotificationManagerService,
 * and the first-start pass that blocks launchable apps outside the important ones. setUp
 * initialises the locator and registers the service's receivers before each test. Stored apps and
 * notifications are read back through NotificationDbHelper. The static helpers build AppInfo
 * values, register launcher activities with the shadow package manager, and wait for background
 * work.
 */
package com.quameza.app.core.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.service.notification.StatusBarNotification;
import android.text.SpannableString;
import android.text.style.StyleSpan;

import app.core.NotificationDbHelper;
import app.core.NotificationObserver;
import app.core.PackageScanService;
import app.core.ServiceLocator;

import com.quameza.app.bean.AppInfo;
import com.quameza.app.bean.NotificationInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNotificationListenerService;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class NotificationCleanerTest {

    private PackageScanService presenter;

    @Before
    public void setUp() {
        ServiceLocator.init(RuntimeEnvironment.getApplication());
        presenter = ServiceLocator.getInstance().get(PackageScanService.class);
        presenter.registerReceivers();
    }

    /**
     * The package name doubles as the app name.
     */
    static AppInfo app(String packageName) {
        AppInfo appInfo = new AppInfo();
        appInfo.setAppName(packageName);
        appInfo.setPackageName(packageName);
        return appInfo;
    }

    /**
     * Registers a MAIN/LAUNCHER activity named after the package plus ".Main", so launcher queries
     * list that package.
     */
    public static void launchable(String packageName) throws Exception {
        ComponentName main = new ComponentName(packageName, packageName + ".Main");
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(main);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(main, filter);
    }

    /**
     * Polls up to 1000 times with 10 ms sleeps, idling the main looper each time. One last idle
     * runs callbacks posted just as the condition turned true. A timeout does not fail here; the
     * asserts that follow do.
     */
    static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void notificationsOfBlockedAppsAreStoredAndCancelled() {
        presenter.blockApp(app("com.spam"));
        // Blocking the same package twice stores it once.
        presenter.blockApp(app("com.spam"));
        assertEquals(1, NotificationDbHelper.getApps().size());

        NotificationManagerService service = Robolectric.buildService(NotificationManagerService.class).create().get();
        ShadowNotificationListenerService shadow = shadowOf(service);
        SpannableString styled = new SpannableString("Sale!");
        // A bold span over "Sale" checks that a styled title is stored as the plain text "Sale!".
        styled.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, 4, 0);
        shadow.addActiveNotification("com.spam", 1, notification(styled, "50% off"));
        shadow.addActiveNotification("com.friend", 2, notification("Hi", "lunch?"));
        List<String> posted = new ArrayList<>();
        presenter.addListener(new NotificationObserver() {
            @Override
            public void onNotificationPosted(StatusBarNotification sbn, boolean isPosted) {
                posted.add(sbn.getPackageName());
            }
        });
        // Each active notification is fed to onNotificationPosted, as the system would post it.
        for (StatusBarNotification sbn : service.getActiveNotifications()) {
            service.onNotificationPosted(sbn);
        }
        shadowOf(Looper.getMainLooper()).idle();

        List<NotificationInfo> stored = NotificationDbHelper.getNotifications();
        // Only the blocked app's notification is stored and removed from the active list. The
        // other app's notification stays.
        assertEquals(1, stored.size());
        assertEquals("com.spam", stored.get(0).getPackageName());
        assertEquals("Sale!", stored.get(0).getTitle());
        assertEquals("50% off", stored.get(0).getText());
        StatusBarNotification[] left = service.getActiveNotifications();
        assertEquals(1, left.length);
        assertEquals("com.friend", left[0].getPackageName());
        // Listeners hear both posts, whether or not the app is blocked.
        assertEquals(2, posted.size());
    }

    @Test
    public void firstStartBlocksAllButTheImportantAppsAndTheListMarksThem() throws Exception {
        launchable("com.spam");
        // This second package is expected to be treated as important and left unblocked by the
        // first-start pass.
        launchable("com.tencent.mm");
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        // The pass finishes off the test thread, so the test waits until at least one blocked app
        // is stored.
        presenter.blockUnwhitelistedApps(pm);
        waitFor(() -> !NotificationDbHelper.getApps().isEmpty());
        List<String> blocked = new ArrayList<>();
        for (AppInfo appInfo : NotificationDbHelper.getApps()) {
            blocked.add(appInfo.getPackageName());
        }
        assertTrue(blocked.contains("com.spam"));
        assertFalse(blocked.contains("com.tencent.mm"));

        // Unblocking the first package and blocking the important one means only the important one
        // should come back selected.
        presenter.removeApp(app("com.spam"));
        List<AppInfo> loaded = new ArrayList<>();
        presenter.addListener(new NotificationObserver() {
            @Override
            public void onAppsLoaded(List<AppInfo> apps) {
                loaded.addAll(apps);
            }
        });
        presenter.blockApp(app("com.tencent.mm"));
        presenter.loadInstalledApps(pm);
        waitFor(() -> !loaded.isEmpty());
        for (AppInfo appInfo : loaded) {
            // The package name serves as the assert message, so a failure names the app whose
            // selection was wrong.
            assertEquals(appInfo.getPackageName(), appInfo.getPackageName().equals("com.tencent.mm"), appInfo.isSelect());
        }
        // The one blocked app is expected last in the loaded list.
        assertEquals("com.tencent.mm", loaded.get(loaded.size() - 1).getPackageName());
    }

    /**
     * Builds a notification on channel "c" with a small icon, the given title and the given text.
     */
    static Notification notification(CharSequence title, String text) {
        return new Notification.Builder(RuntimeEnvironment.getApplication(), "c")
                .setContentTitle(title).setContentText(text).setSmallIcon(android.R.drawable.ic_dialog_info).build();
    }
}
