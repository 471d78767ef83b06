package app.core;

/**
 * The app-list half of {@link NotificationObserver}: onLoadingChanged while the installed apps
 * load, then onAppsLoaded.
 */
public class LoadCallback implements NotificationObserver {

    public void onLoadingChanged(boolean needWait) {
    }

    @Override
    public void onAppsLoading(boolean loading) {
        onLoadingChanged(loading);
    }
}
