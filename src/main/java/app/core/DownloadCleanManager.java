/*
 * One worker thread runs the scan and the file deletions in submission order, while the found
 * list, the data flag and the listener calls live on the main thread. A scan walks every download
 * folder depth-first, posts its sorted results back with onScanComplete, and replaces the previous
 * list. cancelScan interrupts the worker, which then stops walking and posts nothing. Pages and
 * their week split are computed on demand from that one list, and selection totals count across
 * all pages.
 */
package app.core;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.LifecycleOwner;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import core.CleanCallback;
import core.CleanItem;

/**
 * The download manager: scans the download folders of the system and of common apps, sorts the
 * files into pages (1 all, 2 media, 3 documents, 4 archives, 5 apks), each split into files older
 * than a week and newer ones, and deletes the selected files. Callbacks reach the listeners on the
 * main thread.
 */
public class DownloadCleanManager {
    public static final long WEEK_MS = 7L * 24 * 60 * 60 * 1000;
    /**
     * These paths are relative to the storage root: the system download folder plus several apps'
     * own download folders, which may overlap or be absent.
     */
    public static final String[] DOWNLOAD_DIRS = {
            Environment.DIRECTORY_DOWNLOADS, "UCDownloads", "QQBrowser", "baidu/searchbox/downloads",
            "tencent/QQfile_recv", "tencent/MicroMsg/Download",
            "Android/data/com.tencent.mm/MicroMsg/Download"};

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final ListenerSet<CleanCallback> listeners = new ListenerSet<>();
    private final List<CleanItem> items = new ArrayList<>();
    public File root;
    private Future<?> scanTask;
    private boolean hasData;

    public DownloadCleanManager(Context context) {
        root = Environment.getExternalStorageDirectory();
    }

    public void registerListener(LifecycleOwner owner, final CleanCallback callback) {
        listeners.addListener(owner, callback);
    }

    /** When the last page leaves, its results go too, so the next visit scans again. */
    public void unregisterListener(CleanCallback callback) {
        listeners.removeListener(callback);
        if (!listeners.iterator().hasNext()) {
            items.clear();
            hasData = false;
        }
    }

    public boolean isScanning() {
        // True from submit until the task finishes or is cancelled; startScan refuses a new scan
        // during that time.
        return scanTask != null && !scanTask.isDone();
    }

    public boolean hasData() {
        return hasData;
    }

    public void startScan() {
        if (isScanning()) {
            return;
        }
        // Captured before the worker starts, so one scan walks a single root even if root changes
        // meanwhile.
        final File base = root;
        scanTask = executor.submit(() -> {
            final List<CleanItem> found = new ArrayList<>();
            for (String dir : DOWNLOAD_DIRS) {
                collect(new File(base, dir), found);
            }
            // After a cancel the partial list is thrown away, so the previous results stay in
            // place.
            if (Thread.currentThread().isInterrupted()) {
                return;
            }
            // Newest first by modification time.
            Collections.sort(found, (a, b) -> Long.compare(b.getModified(), a.getModified()));
            mainHandler.post(() -> {
                // Replaced on the main thread, where getItems and the size methods read it.
                items.clear();
                items.addAll(found);
                hasData = true;
                for (CleanCallback callback : listeners) {
                    callback.onScanComplete();
                }
            });
        });
    }

    public void cancelScan() {
        if (scanTask != null) {
            scanTask.cancel(true);
        }
    }

    private void collect(File dir, List<CleanItem> found) {
        // A missing or unreadable folder gives null and is skipped.
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // The interrupt from cancelScan is polled before each entry, so a cancel stops the
            // walk within one file.
            if (Thread.currentThread().isInterrupted()) {
                return;
            }
            if (child.isDirectory()) {
                collect(child, found);
            } else if (!containsPath(found, child)) {
                int type = getFileType(child.getName());
                // Pictures, videos and audio (type 6 and up) fold into page 2. Documents, archives
                // and apks keep pages 3 to 5, and other files get 1, so they appear only on page
                // 1.
                int category = type >= FileInfo.TYPE_PICTURE ? 2 : type;
                found.add(new CleanItem(child, category, type));
            }
        }
    }

    private static boolean containsPath(List<CleanItem> found, File file) {
        for (CleanItem item : found) {
            if (item.getFile().equals(file)) {
                return true;
            }
        }
        return false;
    }

    /** 6 picture, 7 video, 8 audio, 3 document, 4 archive, 5 apk, 1 any other file. */
    public static int getFileType(String name) {
        int dot = name.lastIndexOf('.');
        // Only the part after the last dot counts, lower-cased, so photo.JPG is a picture; a name
        // with no dot is type 1.
        String ext = dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.ROOT);
        switch (ext) {
            case "jpg": case "jpeg": case "png": case "gif": case "webp": case "bmp": case "heic":
                return FileInfo.TYPE_PICTURE;
            case "mp4": case "3gp": case "mkv": case "avi": case "mov": case "flv": case "wmv": case "rmvb":
                return FileInfo.TYPE_VIDEO;
            case "mp3": case "wav": case "amr": case "aac": case "flac": case "ogg": case "m4a":
                return FileInfo.TYPE_AUDIO;
            case "doc": case "docx": case "xls": case "xlsx": case "ppt": case "pptx": case "pdf": case "txt": case "wps":
                return 3;
            case "zip": case "rar": case "7z": case "tar": case "gz":
                return 4;
            case "apk":
                return 5;
            default:
                return 1;
        }
    }

    /**
     * The files of a page (1 all, 2 to 5 one category), older than a week when weekBefore is
     * true, else from the last week.
     */
    public List<CleanItem> getItems(int page, boolean weekBefore) {
        // Example: a file changed 10 days ago is older than weekAgo, so it is returned only when
        // weekBefore is true; page 1 ignores the category.
        long weekAgo = System.currentTimeMillis() - WEEK_MS;
        List<CleanItem> result = new ArrayList<>();
        for (CleanItem item : items) {
            if ((page == 1 || item.getCategory() == page) && (item.getModified() < weekAgo) == weekBefore) {
                result.add(item);
            }
        }
        return result;
    }

    public long getTotalSize(int page, boolean weekBefore) {
        long size = 0;
        for (CleanItem item : getItems(page, weekBefore)) {
            size += item.getSize();
        }
        return size;
    }

    /**
     * Counts every selected file, not only those of one page.
     */
    public long getSelectedSize() {
        long size = 0;
        for (CleanItem item : items) {
            if (item.isSelected()) {
                size += item.getSize();
            }
        }
        return size;
    }

    public int getSelectedCount() {
        int count = 0;
        for (CleanItem item : items) {
            if (item.isSelected()) {
                count++;
            }
        }
        return count;
    }

    /** Deletes the selected files; they leave the lists at once. */
    public void cleanSelected() {
        final List<CleanItem> selected = new ArrayList<>();
        for (CleanItem item : items) {
            if (item.isSelected()) {
                selected.add(item);
            }
        }
        // Removed before deletion runs, so the lists and totals drop them at once; the deletion
        // waits behind any scan in progress.
        items.removeAll(selected);
        executor.execute(() -> {
            for (CleanItem item : selected) {
                item.getFile().delete();
            }
        });
        // Listeners hear of the change right away, on the calling thread, before the files are
        // gone.
        for (CleanCallback callback : listeners) {
            callback.onDataChanged();
        }
    }
}
