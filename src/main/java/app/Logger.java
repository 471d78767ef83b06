package app;

import android.util.Log;

/**
 * Debug log of the app manager.
 */
public class Logger {
    public static void log(String message) {
        Log.d("AppManager", message);
    }
}
