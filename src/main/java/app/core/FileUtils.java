package app.core;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Deletes, moves and measures files and folders; a folder counts with everything in it.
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

    /**
     * Renames, or copies and deletes when the two folders lie on different volumes; a copy whose
     * source cannot be deleted is removed again.
     */
    public static boolean move(File source, File target) {
        if (!source.exists()) {
            return false;
        }
        if (source.renameTo(target)) {
            return true;
        }
        try {
            FileChannelCopier.copy(new FileInputStream(source).getChannel(), new FileOutputStream(target).getChannel());
        } catch (IOException e) {
            target.delete();
            return false;
        }
        target.setLastModified(source.lastModified());
        if (!source.delete()) {
            target.delete();
            return false;
        }
        return true;
    }

    /** The whole file as UTF-8 text. */
    public static String readText(File file) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            byte[] data = new byte[(int) file.length()];
            int read = 0;
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return new String(data, 0, read, StandardCharsets.UTF_8);
        }
    }
}
