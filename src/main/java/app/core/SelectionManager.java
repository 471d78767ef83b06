package app.core;

/**
 * Downloaded pictures (saved from chats or shot in WeChat) found by the WeChat scan.
 */
public class SelectionManager {
    private static final SelectionManager INSTANCE = new SelectionManager();
    private final Selection selection = new Selection();

    public static SelectionManager getInstance() {
        return INSTANCE;
    }

    public Selection getSelection() {
        return selection;
    }

    public static class Selection extends ScannedFiles {
    }
}
