package core;

/**
 * Events of the download manager, on the main thread.
 */
public interface CleanCallback {
    /** Files were deleted or selected elsewhere. */
    void onDataChanged();

    void onScanComplete();
}
