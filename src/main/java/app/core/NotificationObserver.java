/*
 * Lists callbacks for loading notifications, loading installed apps, active notifications and
 * posted notifications. Each has an empty default body, so an observer overrides only the ones it
 * needs.
 */
package app.core;

import android.service.notification.StatusBarNotification;

import com.quameza.app.bean.AppInfo;
import com.quameza.app.bean.NotificationInfo;

import java.util.List;

/**
 * What {@link PackageScanService} reports; every callback arrives on the main thread.
 */
public interface NotificationObserver {

    default void onNotificationsLoading(boolean loading) {
    }

    default void onNotificationsEmpty() {
    }

    default void onNotificationsLoaded(List<NotificationInfo> notifications) {
    }

    /**
     * LoadCallback forwards this callback to its own onLoadingChanged.
     */
    default void onAppsLoading(boolean loading) {
    }

    default void onAppsLoaded(List<AppInfo> apps) {
    }

    default void onActiveNotificationsLoaded(List<StatusBarNotification> notifications) {
    }

    default void onNotificationPosted(StatusBarNotification notification, boolean posted) {
    }
}
