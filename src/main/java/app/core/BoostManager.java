package app.core;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.LifecycleOwner;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs a deep boost: stops each package of a task on a worker thread and reports every one, then
 * the end, to its listeners on the main thread. It also keeps how many apps the last boost
 * stopped, for the result page.
 */
public class BoostManager {

    public static final String PREFS = "boost";
    public static final String KEY_COUNT = "boost_count";
    /** Delay between two stopped apps, so the float window can show each. */
    public static final long ITEM_DELAY = 300;

    public final Context context;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public final ListenerSet<BoostCallback> listeners = new ListenerSet<>();
    public volatile boolean cancelled;

    public BoostManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static void recordBoost(Context context, int count) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putInt(KEY_COUNT, count).apply();
    }

    public void addListener(LifecycleOwner owner, BoostCallback callback) {
        listeners.addListener(owner, callback);
    }

    public void removeListener(BoostCallback callback) {
        listeners.removeListener(callback);
    }

    /** Cancels a running boost and drops the listeners. */
    public void release() {
        cancelled = true;
        listeners.clear();
    }

    /** How many apps the last boost stopped. */
    public int computeCount(int type) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        return prefs.getInt(KEY_COUNT, 0);
    }

    public void runBoost(ProcessCleaner.Request request, ProcessCleaner.Task task) {
        if (request == null || task == null || request.code != task.code) {
            mainHandler.post(() -> {
                for (BoostCallback l : listeners) {
                    l.onError();
                }
            });
            return;
        }
        cancelled = false;
        final ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        final List<String> packages = task.packages;
        executor.execute(() -> {
            int stopped = 0;
            for (int i = 0; i < packages.size(); i++) {
                if (cancelled) {
                    break;
                }
                am.killBackgroundProcesses(packages.get(i));
                stopped++;
                final ScanItem item = new ScanItem(packages.get(i), i);
                mainHandler.postDelayed(() -> {
                    for (BoostCallback l : listeners) {
                        l.onItemScanned(item, packages.size());
                    }
                }, ITEM_DELAY * (i + 1));
            }
            final boolean done = !cancelled;
            if (done) {
                recordBoost(context, stopped);
            }
            mainHandler.postDelayed(() -> {
                for (BoostCallback l : listeners) {
                    if (done) {
                        l.onFinish(true);
                    } else {
                        l.onCancel();
                    }
                }
            }, ITEM_DELAY * (packages.size() + 1));
        });
    }
}
