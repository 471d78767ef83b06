/*
 * Keeps a foreground service alive with a persistent notification built by PackageScanService.
 * onCreate builds the notification and promotes the service with id 21; a null notification or an
 * exception stops the service. onStartCommand shows the stored notification again and returns
 * START_STICKY, and binding is not supported.
 */
package com.quameza.app.core.notification;

import app.core.PackageScanService;
import app.core.ServiceLocator;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class NotificationService extends Service {
    public Notification foregroundNotification;

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            // 启动前台服务
            PackageScanService notificationCallback = ServiceLocator.getInstance().get(PackageScanService.class);
            // Stored in a field because onStartCommand shows it again.
            foregroundNotification = notificationCallback.buildPersistentNotification();
            if (foregroundNotification == null) {
                stopSelf();
                return;
            }
            // onStartCommand uses the same id 21, so repeated calls update this notification
            // rather than adding another.
            startForeground(21, foregroundNotification);
        } catch (Exception e) {
            // A failure to build or show the notification stops the service in the same way.
            e.printStackTrace();
            stopSelf();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passing true also removes the notification.
        stopForeground(true);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Without a notification the service already stopped itself in onCreate
        if (foregroundNotification != null) {
            startForeground(21, foregroundNotification);
        }
        // START_STICKY asks the system to recreate the service after it is killed, which runs
        // onCreate again and rebuilds the notification.
        return START_STICKY;
    }
}
