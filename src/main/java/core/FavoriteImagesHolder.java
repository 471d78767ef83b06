/*
 * One process-wide instance holds a single Selection, so every caller of getInstance reads and
 * changes the same object.
 */
package core;

import app.core.ScannedFiles;

/**
 * Favourite (collected) pictures found by the WeChat scan.
 */
public class FavoriteImagesHolder {
    private static final FavoriteImagesHolder INSTANCE = new FavoriteImagesHolder();
    private final Selection selection = new Selection();

    public static FavoriteImagesHolder getInstance() {
        return INSTANCE;
    }

    public Selection getSelection() {
        return selection;
    }

    public static class Selection extends ScannedFiles {
    }
}
