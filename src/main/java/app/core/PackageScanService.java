package app.core;

import android.app.Notification;
import android.content.Context;
import android.content.pm.PackageManager;
import android.service.notification.StatusBarNotification;

import androidx.lifecycle.LifecycleOwner;

import com.quameza.app.bean.AppInfo;
import com.quameza.app.bean.NotificationInfo;
import com.quameza.app.core.notification.NotificationManagerService;

import java.util.List;

/**
 * The notification cleaner: the block list, the notifications intercepted from blocked apps, the
 * persistent bar. Implemented by {@link NotificationBarPresenter}; results reach the
 * {@link NotificationObserver}s on the main thread.
 */
public interface PackageScanService {

    void addListener(NotificationObserver listener);

    void addListener(LifecycleOwner owner, NotificationObserver listener);

    void removeListener(NotificationObserver listener);

    /** Adds the app to the block list. */
    void blockApp(AppInfo appInfo);

    /** Takes the app off the block list. */
    void removeApp(AppInfo appInfo);

    int countLaunchableApps(PackageManager packageManager);

    void deleteNotifications(List<NotificationInfo> notifications);

    void refreshNotification(List<NotificationInfo> list);

    Notification buildPersistentNotification();

    void reloadNotifications();

    void loadInstalledApps(PackageManager packageManager);

    void loadActiveNotifications();

    void setNotificationService(NotificationManagerService notificationService);

    void onNotificationPosted(StatusBarNotification statusBarNotification, boolean posted);

    void registerReceivers();

    /** Deletes every stored notification. */
    void deleteAllNotifications();

    /** Puts every launchable app but the fixed important ones on the block list. */
    void blockUnwhitelistedApps(PackageManager packageManager);

    void openNotificationSettings(Context context);
}
