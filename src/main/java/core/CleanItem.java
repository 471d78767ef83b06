package core;

import app.core.FileInfo;

import java.io.File;

/**
 * A row of the download lists: one downloaded file.
 */
public class CleanItem extends FileInfo {
    public CleanItem(File file, int category, int fileType) {
        super(file, category, fileType);
    }
}
