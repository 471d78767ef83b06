/*
 * Reports total and available bytes of the external storage directory, and the same values as text
 * from the platform Formatter. Each call builds a new StatFs, so every figure is read fresh.
 */
package core;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.text.format.Formatter;

/**
 * Total and free bytes of the shared storage, read with StatFs.
 */
public class StorageManager {
    private final Context context;

    public StorageManager(Context context) {
        this.context = context;
    }

    private StatFs statFs() {
        return new StatFs(Environment.getExternalStorageDirectory().getAbsolutePath());
    }

    public long getTotalSize() {
        return statFs().getTotalBytes();
    }

    public long getUsableSize() {
        // Available bytes are those free to apps, which can be fewer than all free blocks.
        return statFs().getAvailableBytes();
    }

    public String getTotalText() {
        return Formatter.formatFileSize(context, getTotalSize());
    }

    public String getAvailableText() {
        return Formatter.formatFileSize(context, getUsableSize());
    }
}
