package app.core;

/**
 * Progress of a {@link BoostManager} run, on the main thread: onItemScanned for each app stopped,
 * then onFinish, or onCancel when the run was released first, or onError.
 */
public interface BoostCallback {

    void onItemScanned(ScanItem scanItem, int totalItems);

    void onFinish(boolean success);

    void onCancel();

    void onError();
}
