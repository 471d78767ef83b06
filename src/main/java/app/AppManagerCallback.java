package app;

import java.util.List;

/**
 * Events of the app manager, on the main thread.
 */
public interface AppManagerCallback {
    /** The list was loaded. */
    void onRefresh();

    /** The app at index was uninstalled and has left list. */
    void onItemRemoved(List<AppInfo> list, int index);

    /** The app at index was uninstalled; list still holds it at index. */
    void onUninstallSuccess(List<AppInfo> list, int index);

    /** An app was installed or updated and the list was loaded again. */
    void onUpdate();
}
