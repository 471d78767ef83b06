package app.core;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs a listener on the main thread after a delay, then every period milliseconds until
 * {@link #stop()}; a period of 0 runs it once. The listener gets the number of ticks so far.
 * Starting again replaces the earlier schedule.
 */
public class CountdownTimer {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable pending;

    public void start(long delay, long period, TickListener listener) {
        stop();
        pending = new Runnable() {
            private long ticks;

            @Override
            public void run() {
                if (pending != this) {
                    return;
                }
                if (period > 0) {
                    handler.postDelayed(this, period);
                } else {
                    pending = null;
                }
                listener.onTick(++ticks);
            }
        };
        handler.postDelayed(pending, Math.max(delay, 0));
    }

    public void stop() {
        if (pending != null) {
            handler.removeCallbacks(pending);
            pending = null;
        }
    }
}
