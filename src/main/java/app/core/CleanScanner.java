/*
 * Runs the video-clean scan and deletions on one worker thread, so a clean waits for any scan in
 * progress. Results reach listeners only through the main-thread handler, which delivers them in
 * the order they were posted, so every path report arrives before the two totals. The volatile
 * cancelled flag is checked when an event is delivered, not while scanning, and startScan clears
 * it. Scan times are kept in the private video_clean preferences.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;

import androidx.lifecycle.LifecycleOwner;

import com.cloud.wifi.fifth.app.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The video-clean scan over {@link JunkFileScanner}: on a worker thread it reports each file it
 * finds, then the video caches and the junk files with their sizes, all on the main thread; clean
 * deletes the given paths and then reports onScanStart.
 */
public class CleanScanner {

    public final Context context;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * A single thread, so scans and deletes never overlap and run in the order they were
     * submitted.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public final ListenerSet<ScanListener> listeners = new ListenerSet<>();
    public volatile boolean cancelled;

    public CleanScanner(Context context) {
        this.context = context;
    }

    /** The rows of the scan list: the whole scan, the video caches and the junk files. */
    public List<GroupItem> getScanItems() {
        // Builds a fresh mutable list on each call, so callers may reorder or trim it.
        return new ArrayList<>(Arrays.asList(
                new GroupItem(R.drawable.icon_shipinhuancun, R.string.video_clean_text),
                new GroupItem(R.drawable.icon_shipinhuancun, R.string.video_short_title),
                new GroupItem(R.drawable.icon_lajiwenjian, R.string.junk_file_title)));
    }

    public void addListener(LifecycleOwner owner, ScanListener listener) {
        listeners.addListener(owner, listener);
    }

    public void removeListener(ScanListener listener) {
        listeners.removeListener(listener);
    }

    public void setScanTime(long time) {
        // apply writes in the background, while reads through the same preferences object see the
        // new value at once.
        prefs().edit().putLong("scan_time", time).apply();
    }

    public final SharedPreferences prefs() {
        return context.getSharedPreferences("video_clean", Context.MODE_PRIVATE);
    }

    /** Stops the reports of a running scan. */
    public void cancel() {
        cancelled = true;
    }

    public void startScan() {
        cancelled = false;
        executor.execute(() -> {
            List<Pair<String, List<File>>> found = JunkFileScanner.getInstance().scanJunkFiles();
            List<String> videos = new ArrayList<>();
            List<String> junk = new ArrayList<>();
            long videoSize = 0;
            long junkSize = 0;
            if (found != null) {
                for (Pair<String, List<File>> pair : found) {
                    // Only the group keyed files_video counts as video cache; the files of every
                    // other group count as junk.
                    boolean video = "files_video".equals(pair.first);
                    for (File file : pair.second) {
                        final String path = file.getPath();
                        final long size = file.length();
                        if (video) {
                            videos.add(path);
                            videoSize += size;
                        } else {
                            junk.add(path);
                            junkSize += size;
                        }
                        // Each file becomes its own main-thread report; path and size are copied
                        // to final locals for the lambda.
                        post(l -> l.onPathScanned(path, size));
                    }
                }
            }
            final long videoTotal = videoSize;
            final long junkTotal = junkSize;
            // The copy is made inside the event, so each listener gets its own list and cannot
            // change another's.
            post(l -> l.onVideoCacheFinished(videoTotal, new ArrayList<>(videos)));
            post(l -> l.onJunkFinished(junkTotal, new ArrayList<>(junk)));
        });
    }

    public void clean(Context context, List<String> paths) {
        // Copied so that later changes to the caller's list do not change what gets deleted.
        final List<String> copy = new ArrayList<>(paths);
        executor.execute(() -> {
            for (String path : copy) {
                new File(path).delete();
            }
            // Posted straight to the handler rather than through post, so cancel does not drop it.
            mainHandler.post(() -> {
                for (ScanListener l : listeners) {
                    l.onScanStart();
                }
            });
        });
    }

    public interface Event {
        void send(ScanListener listener);
    }

    public final void post(Event event) {
        mainHandler.post(() -> {
            // Checked at delivery, so events already queued when cancel runs are dropped as well.
            if (cancelled) {
                return;
            }
            for (ScanListener l : listeners) {
                event.send(l);
            }
        });
    }
}
