package app.core;

import java.io.File;
import java.util.List;

/**
 * Short videos found by the WeChat scan: chat videos, saved videos and videos shot in WeChat.
 */
public class FileStore {
    private static final FileStore INSTANCE = new FileStore();
    private final Snapshot snapshot = new Snapshot();

    public static FileStore instance() {
        return INSTANCE;
    }

    public static FileStore getInstance() {
        return INSTANCE;
    }

    public Snapshot current() {
        return snapshot;
    }

    public Snapshot getSnapshot() {
        return snapshot;
    }

    /** getFiles: chat videos; getSavedFiles: saved videos; getTaskedFiles: shot videos. */
    public static class Snapshot extends ScannedFiles {
        public final ScannedFiles saved = new ScannedFiles();
        public final ScannedFiles tasked = new ScannedFiles();

        public List<File> getSavedFiles() {
            return saved.getFiles();
        }

        public long getSavedTotalSize() {
            return saved.getTotalSize();
        }

        public List<File> getTaskedFiles() {
            return tasked.getFiles();
        }

        public long getTaskedTotalSize() {
            return tasked.getTotalSize();
        }
    }
}
