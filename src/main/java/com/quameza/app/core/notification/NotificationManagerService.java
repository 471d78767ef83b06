/*
 * Listens for notifications posted and removed on the device and passes them to the shared
 * PackageScanService. onCreate fetches that service from ServiceLocator and registers this
 * listener with it, and onDestroy clears the link. A posted notification whose package is in the
 * stored app list is logged, saved with its title, text and post time, and cancelled from the
 * status bar. Every post or removal then refreshes the active notifications and is forwarded with
 * a flag: true for posted, false for removed.
 */
package com.quameza.app.core.notification;

import app.core.Analytics;
import app.core.NotificationDbHelper;
import app.core.PackageScanService;
import app.core.PrefsService;
import app.core.ServiceLocator;
import app.core.SplashTexts;

import android.app.Notification;
import android.os.Build;
import android.os.Bundle;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.util.Log;

import com.quameza.app.bean.AppInfo;
import com.quameza.app.bean.NotificationInfo;

import java.util.List;

public class NotificationManagerService extends NotificationListenerService {
    public PackageScanService notificationCallback;

    @Override
    public void onCreate() {
        super.onCreate();
        PrefsService prefs = ServiceLocator.getInstance().get(PrefsService.class);
        notificationCallback = ServiceLocator.getInstance().get(PackageScanService.class);
        // onDestroy sets this reference back to null.
        notificationCallback.setNotificationService(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (notificationCallback != null) {
            notificationCallback.setNotificationService(null);
        }
    }

    @Override
    public void onListenerConnected() {
        super.onListenerConnected();
        // The flag is cleared after logging, so the permission event is sent once per pending
        // request.
        if (SplashTexts.pendingPermission) {
            Analytics.logEvent("notification", "permission", null);
            SplashTexts.pendingPermission = false;
        }
        if (notificationCallback != null) {
            // Active notifications are loaded here because a listener can only query them once it
            // is connected.
            notificationCallback.loadActiveNotifications();
        }
    }

    @Override
    public void onListenerDisconnected() {
        super.onListenerDisconnected();
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        Notification notification = sbn.getNotification();
        String packageName = sbn.getPackageName();
        long postTime = sbn.getPostTime();
        Bundle extras = notification.extras;
        CharSequence title = extras.getCharSequence(Notification.EXTRA_TITLE);
        CharSequence content = extras.getCharSequence(Notification.EXTRA_TEXT);
        List<AppInfo> list = NotificationDbHelper.getApps();
        // The loop does not stop at a match, so each matching entry in the app list stores and
        // cancels the notification again.
        for (AppInfo info : list) {
            if (packageName.equals(info.getPackageName())) {
                Log.d("NLS", packageName + " 拦截：" + title + ": " + content);
                // Title and content are null when the notification lacks those extras, and they
                // are stored as they are.
                NotificationDbHelper.insertNotification(new NotificationInfo(packageName, title, content, postTime));
                if (notificationCallback != null) {
                    notificationCallback.reloadNotifications();
                }
                // A failure to cancel is ignored, so the stored record and the refresh below still
                // take effect.
                try {
                    // SDK_INT above 20 means API 21 and later, where cancelling by key exists;
                    // older versions cancel by package, tag and id.
                    if (Build.VERSION.SDK_INT > 20) {
                        cancelNotification(sbn.getKey());
                    } else {
                        cancelNotification(sbn.getPackageName(), sbn.getTag(), sbn.getId());
                    }
                } catch (Exception e) {

                }
            }
        }
        // This runs for every posted notification, matched or not.
        if (notificationCallback != null) {
            notificationCallback.loadActiveNotifications();
            notificationCallback.onNotificationPosted(sbn, true);
        }
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
        if (notificationCallback != null) {
            notificationCallback.loadActiveNotifications();
            // The false flag marks a removal, where a post passes true.
            notificationCallback.onNotificationPosted(sbn, false);
        }
    }

}
