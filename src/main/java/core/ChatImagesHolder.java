/*
 * Keeps one process-wide instance that holds a single Selection, a ScannedFiles subclass shared by
 * every caller of getInstance.
 */
package core;

import app.core.ScannedFiles;

/**
 * Chat pictures found by the WeChat scan.
 */
public class ChatImagesHolder {
    private static final ChatImagesHolder INSTANCE = new ChatImagesHolder();
    private final Selection selection = new Selection();

    public static ChatImagesHolder getInstance() {
        return INSTANCE;
    }

    public Selection getSelection() {
        return selection;
    }

    public static class Selection extends ScannedFiles {
    }
}
