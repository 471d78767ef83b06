package app.core;

import java.io.File;
import java.nio.file.Files;

/**
 * Deletes files and folders and measures them; a folder counts with everything in it.
 */
public class FileUtils {

    public static boolean delete(String path) {
        return delete(path, false);
    }

    /** Deletes the file, or the folder with everything in it; keepDir leaves the emptied folder. */
    public static boolean delete(String path, boolean keepDir) {
        return path != null && delete(new File(path), keepDir);
    }

    public static boolean delete(File file, boolean keepDir) {
        File[] children = file.isDirectory() && !Files.isSymbolicLink(file.toPath()) ? file.listFiles() : null;
        boolean ok = true;
        if (children != null) {
            for (File child : children) {
                ok &= delete(child, false);
            }
        }
        if (keepDir && file.isDirectory()) {
            return ok;
        }
        return file.delete() && ok;
    }

    public static long getSize(String path) {
        return path == null ? 0 : getSize(new File(path));
    }

    public static long getSize(File file) {
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] children = Files.isSymbolicLink(file.toPath()) ? null : file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getSize(child);
            }
        }
        return size;
    }
}
