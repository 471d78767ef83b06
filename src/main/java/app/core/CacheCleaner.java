package app.core;

import android.content.Context;

import java.io.File;

/**
 * Deletes the app's own cache files that are older than a week, off the main thread.
 */
public class CacheCleaner {

    public static final long MAX_AGE_MILLIS = 7 * 24 * 60 * 60 * 1000L;

    public final Context context;

    public CacheCleaner(Context context) {
        this.context = context;
    }

    public void start() {
        new Thread(() -> clean(context.getCacheDir(), System.currentTimeMillis() - MAX_AGE_MILLIS)).start();
    }

    /** Deletes files last changed before the time, and the folders they leave empty. */
    public static void clean(File dir, long before) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                clean(file, before);
                String[] left = file.list();
                if (left != null && left.length == 0) {
                    file.delete();
                }
            } else if (file.lastModified() < before) {
                file.delete();
            }
        }
    }
}
