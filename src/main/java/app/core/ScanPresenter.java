/*
 * Runs one deep-clean scan at a time. startScan tells listeners onScanStart on the main thread,
 * then walks the tree on a single worker thread into three lists indexed by group tag. It then
 * posts the results back to the main thread, where each listener gets addGroup for tags 0, 1 and 2
 * and then onScanFinished. The scanning flag links startScan and the final post.
 */
package app.core;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.LifecycleOwner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The deep-clean scan: walks the shared storage on a worker thread for big files, .apk files and
 * .log files, and hands each kind to its listeners on the main thread as a group (0 big files,
 * 1 apks, 2 logs), between onScanStart and onScanFinished.
 */
public class ScanPresenter {

    public static final int GROUP_BIG_FILE = 0;
    public static final int GROUP_APK = 1;
    public static final int GROUP_LOG = 2;
    /**
     * 10 × 1024 × 1024 = 10,485,760 bytes; files at least this size count as big.
     */
    public static final long BIG_FILE_SIZE = 10L * 1024 * 1024;
    /**
     * walk descends only while depth < 12, so directories down to 12 levels below root are listed
     * and deeper ones are skipped.
     */
    public static final int MAX_DEPTH = 12;

    public interface ScanListener {
        void onScanStart();

        void addGroup(int tag, List<CleanItem> items);

        void onScanFinished();
    }

    public final File root;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public final ListenerSet<ScanListener> listeners = new ListenerSet<>();
    /**
     * Set on the caller's thread and cleared on the main thread, so it is volatile to be seen
     * across threads.
     */
    public volatile boolean scanning;

    public ScanPresenter(Context context) {
        this(Environment.getExternalStorageDirectory());
    }

    public ScanPresenter(File root) {
        this.root = root;
    }

    public void addListener(LifecycleOwner owner, ScanListener listener) {
        listeners.addListener(owner, listener);
    }

    public void removeListener(ScanListener listener) {
        listeners.removeListener(listener);
    }

    public boolean isScanning() {
        return scanning;
    }

    public void startScan() {
        // A call while a scan is running is ignored and adds no second onScanStart.
        if (scanning) {
            return;
        }
        scanning = true;
        // Posted before the worker starts, and the main handler runs posts in order, so
        // onScanStart always comes before the results post.
        mainHandler.post(() -> {
            for (ScanListener l : listeners) {
                l.onScanStart();
            }
        });
        executor.execute(() -> {
            List<List<CleanItem>> groups = new ArrayList<>();
            for (int i = 0; i < 3; i++) {
                groups.add(new ArrayList<>());
            }
            if (root != null) {
                walk(root, 0, groups);
            }
            // scanning is cleared before listeners hear the results, so a listener may start a new
            // scan from onScanFinished. Each listener gets its own copy of each group list.
            mainHandler.post(() -> {
                scanning = false;
                for (ScanListener l : listeners) {
                    for (int tag = 0; tag < groups.size(); tag++) {
                        l.addGroup(tag, new ArrayList<>(groups.get(tag)));
                    }
                    l.onScanFinished();
                }
            });
        });
    }

    public final void walk(File dir, int depth, List<List<CleanItem>> groups) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            // Symbolic links are skipped, so a link cannot lead the walk into a loop or count a
            // file twice.
            if (Files.isSymbolicLink(file.toPath())) {
                continue;
            }
            if (file.isDirectory()) {
                if (depth < MAX_DEPTH) {
                    walk(file, depth + 1, groups);
                }
                continue;
            }
            String name = file.getName().toLowerCase(Locale.ROOT);
            // The extension wins over size: a 50 MB .log goes to logs and a 3 KB .apk to apks, a
            // 12 MB .mp4 goes to big files, and a 2 MB .mp4 to none. Lower-casing with Locale.ROOT
            // makes ".APK" count too.
            int tag = name.endsWith(".apk") ? GROUP_APK : name.endsWith(".log") ? GROUP_LOG
                    : file.length() >= BIG_FILE_SIZE ? GROUP_BIG_FILE : -1;
            if (tag >= 0) {
                DiskCache item = new DiskCache();
                item.setName(file.getName());
                item.setSize(file.length());
                item.addPath(file.getPath());
                List<CleanItem> group = groups.get(tag);
                group.add(item);
            }
        }
        // Sorting happens once, after the top-level call has finished all recursion, with the
        // largest file first in each group.
        if (depth == 0) {
            for (List<CleanItem> group : groups) {
                Collections.sort(group, (a, b) -> Long.compare(b.getSize(), a.getSize()));
            }
        }
    }
}
