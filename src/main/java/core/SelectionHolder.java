package core;

import app.core.ScannedFiles;

/**
 * Chat pictures found by the WeChat scan.
 */
public class SelectionHolder {
    private static final SelectionHolder INSTANCE = new SelectionHolder();
    private final Selection selection = new Selection();

    public static SelectionHolder getInstance() {
        return INSTANCE;
    }

    public Selection getSelection() {
        return selection;
    }

    public static class Selection extends ScannedFiles {
    }
}
