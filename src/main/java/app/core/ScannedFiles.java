package app.core;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * A live list of files found by the WeChat scan with their total bytes, as the chat-file screens
 * read it. The screens remove deleted files from the list, so the total is read off the list.
 */
public class ScannedFiles {
    public final List<File> files = new ArrayList<>();

    public List<File> getFiles() {
        return files;
    }

    public List<File> getFileList() {
        return files;
    }

    public long getTotalSize() {
        long totalSize = 0;
        for (File file : files) {
            totalSize += file.length();
        }
        return totalSize;
    }

    public void set(List<File> found) {
        files.clear();
        files.addAll(found);
    }
}
