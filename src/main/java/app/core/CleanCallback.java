package app.core;

/**
 * Events of the similar-photo service ({@link AlikeDataService}), on the main thread.
 */
public interface CleanCallback {
    void onAllSelectChanged(long allSelectSize);

    void onSelectionChanged(long allSelectSize, int allSelectCount);

    void onCleanFinished(long cleanedSize);
}
