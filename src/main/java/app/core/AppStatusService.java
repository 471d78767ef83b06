package app.core;

import android.app.Application;
import android.content.Context;

/**
 * Starts what reports the app's use once the user agreed to the privacy policy: the activity
 * session tracker. Runs once per process.
 */
public class AppStatusService {

    public boolean initialized;

    public void initialize(Context context) {
        if (initialized || context == null) {
            return;
        }
        initialized = true;
        new ActivitySessionTracker().register((Application) context.getApplicationContext());
    }
}
