package app.core;

import com.quameza.app.bean.NotificationInfo;

import java.util.List;

/**
 * The stored-notification half of {@link NotificationObserver}, under the names the list screen
 * uses: onScanStart when there is none, onScanResult with the list, onLoadingChanged.
 */
public class ScanCallback implements NotificationObserver {

    public void onScanStart() {
    }

    public void onScanResult(List<NotificationInfo> data) {
    }

    public void onLoadingChanged(boolean isLoading) {
    }

    @Override
    public void onNotificationsLoading(boolean loading) {
        onLoadingChanged(loading);
    }

    @Override
    public void onNotificationsEmpty() {
        onScanStart();
    }

    @Override
    public void onNotificationsLoaded(List<NotificationInfo> notifications) {
        onScanResult(notifications);
    }
}
