/*
 * Sends every message to Logcat under one tag. Only when a context is known and the local-log
 * preference is on, it also appends the message with a timestamp to local_log.txt in the app's
 * files folder, one line per call.
 */
package app.core;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The app log: Logcat, and also the file files/local_log.txt while the local log is on.
 */
public class LogUtils {

    public static final String TAG = "HApp";

    public static void log(String message) {
        Log.d(TAG, message);
        Context context = ServiceLocator.getContext();
        if (context == null || !PreferenceUtils.getBoolean(core.LogHelper.KEY_LOCAL_LOG, false)) {
            return;
        }
        // Locale.US keeps the timestamp digits ASCII whatever the device language.
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
        try (FileWriter writer = new FileWriter(new File(context.getFilesDir(), "local_log.txt"), true)) {
            writer.write(time + " " + message + "\n");
        } catch (Exception e) {
            // A failed file write goes to Logcat as a warning and does not reach the caller.
            Log.w(TAG, "local log", e);
        }
    }
}
