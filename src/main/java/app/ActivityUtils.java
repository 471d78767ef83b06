package app;

import android.app.Activity;
import android.content.Context;

/**
 * Activity state checks.
 */
public class ActivityUtils {
    /** Whether the context is an activity that is neither finishing nor destroyed. */
    public static boolean isAlive(Context context) {
        if (!(context instanceof Activity)) {
            return false;
        }
        Activity activity = (Activity) context;
        return !activity.isFinishing() && !activity.isDestroyed();
    }
}
