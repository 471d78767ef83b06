package app.core;

/**
 * Scans WeChat's cache and media folders and cleans the safe group.
 */
public interface IWeChatCleanManager {
    void addListener(IWeChatCleanListener listener);

    /** Detaches the screen. */
    void removeListener();

    void startScan();

    /** Deletes the selected rows of the safe group. */
    void clean();
}
