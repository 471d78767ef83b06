package core;

import app.core.ScannedFiles;

/**
 * Favourite (collected) pictures found by the WeChat scan.
 */
public class SelectHolder {
    private static final SelectHolder INSTANCE = new SelectHolder();
    private final Selection selection = new Selection();

    public static SelectHolder getInstance() {
        return INSTANCE;
    }

    public Selection getSelection() {
        return selection;
    }

    public static class Selection extends ScannedFiles {
    }
}
