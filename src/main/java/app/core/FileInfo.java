/*
 * Pairs a file from the download scan with its category and type codes and a selection flag; name,
 * path, size and dates are read from the file system on every call, not stored.
 */
package app.core;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * A file found by the download scan: category 1 other, 2 media, 3 document, 4 archive, 5 apk;
 * file type 6 picture, 7 video, 8 audio (media), otherwise the category.
 */
public class FileInfo {
    public static final int TYPE_PICTURE = 6;
    public static final int TYPE_VIDEO = 7;
    public static final int TYPE_AUDIO = 8;

    public final File file;
    public final int category;
    public final int fileType;
    public boolean selected;

    public FileInfo(File file, int category, int fileType) {
        this.file = file;
        this.category = category;
        this.fileType = fileType;
    }

    public File getFile() {
        return file;
    }

    public String getName() {
        return file.getName();
    }

    public String getPath() {
        return file.getAbsolutePath();
    }

    public long getSize() {
        // A file that no longer exists gives 0, as File.length does.
        return file.length();
    }

    public long getModified() {
        return file.lastModified();
    }

    public String getDate() {
        // Formats as year-month-day and 24-hour time in the device's default locale; a missing
        // file has lastModified 0, so the epoch is shown.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(file.lastModified()));
    }

    public int getCategory() {
        return category;
    }

    public int getFileType() {
        return fileType;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
