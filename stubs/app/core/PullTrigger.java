package app.core;

import android.util.Log;

/**
 * Stand-in for the keep-alive SDK's "pull" call, which tells its backend that the app was
 * opened from a source and scene; it only logs them.
 */
public class PullTrigger {

    public void trigger(String source, String scene) {
        Log.d("PullTrigger", "opened from " + source + " " + scene);
    }
}
