package core;

import java.io.File;

/**
 * File deletes and sizes.
 */
public class FileUtils {
    /** Deletes a file, or a folder with everything in it; true when nothing is left. */
    public static boolean delete(String path) {
        return path != null && delete(new File(path));
    }

    private static boolean delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        return file.delete() || !file.exists();
    }

    /** The file's length in bytes, 0 when it is missing. */
    public static long getFileSize(String path) {
        return path == null ? 0 : new File(path).length();
    }

    public static long size(String path) {
        return getFileSize(path);
    }

    public static long getSize(String path) {
        return getFileSize(path);
    }
}
