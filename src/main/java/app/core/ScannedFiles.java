package app.core;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * A live list of files found by the WeChat scan with their total bytes, as the chat-file screens
 * read it.
 */
public class ScannedFiles {
    public final List<File> files = new ArrayList<>();
    public long totalSize;

    public List<File> getFiles() {
        return files;
    }

    public List<File> getFileList() {
        return files;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public long getSize() {
        return totalSize;
    }

    public void set(List<File> found) {
        files.clear();
        files.addAll(found);
        totalSize = 0;
        for (File file : found) {
            totalSize += file.length();
        }
    }

    /** Drops a file (after a delete) and its bytes. */
    public void remove(File file) {
        if (files.remove(file)) {
            totalSize = Math.max(0, totalSize - file.length());
        }
    }
}
