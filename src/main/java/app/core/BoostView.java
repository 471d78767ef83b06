package app.core;

/**
 * The screen a {@link BoostPresenter} reports to, on the main thread: onScanStart, onItemFound
 * for each app, onScanComplete; onItemRemoved for each app a boost stopped.
 */
public interface BoostView {

    default void onScanStart() {
    }

    void onItemFound(AppItem item);

    void onItemRemoved(AppItem item);

    void onScanComplete();

    /** The whole list changed; read it again from the presenter. */
    default void refreshList() {
    }
}
