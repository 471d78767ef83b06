package app.core;

/**
 * Byte counts as one display string, such as "1.5MB" (see {@link SizeFormatter}).
 */
public class SizeText {

    public static String format(long size) {
        return SizeFormatter.formatSize(size, true);
    }

    public static String formatSize(long size) {
        return format(size);
    }

    /** The size of the file at a path; a missing file counts as 0B. */
    public static String formatFileSize(String path) {
        return SizeFormatter.formatFileSize(path);
    }

    public static String formatPathSize(String path) {
        return SizeFormatter.formatFileSize(path);
    }
}
