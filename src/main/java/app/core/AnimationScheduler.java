package app.core;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs tasks on one background thread and hands their results back on the main thread.
 */
public class AnimationScheduler {

    private final ExecutorService executor = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "AnimationScheduler");
        thread.setDaemon(true);
        return thread;
    });
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public void execute(BackgroundTask task) {
        executor.execute(() -> {
            task.doInBackground();
            mainHandler.post(task::onPostExecute);
        });
    }

    /** Runs the runnable on the main thread, after what is already queued there. */
    public void schedule(Runnable runnable) {
        mainHandler.post(runnable);
    }
}
