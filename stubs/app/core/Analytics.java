package app.core;

import android.util.Log;

import org.json.JSONObject;

/**
 * Stand-in for the analytics backend (event upload service), which cannot be had here: every
 * event is written to the Android log under the tag "Analytics" and goes nowhere else.
 */
public class Analytics {

    private static final String TAG = "Analytics";

    public static void logEvent(String category, String action, JSONObject extra) {
        Log.d(TAG, category + " " + action + (extra == null ? "" : " " + extra));
    }

    public static void log(String category, String action, JSONObject extra) {
        logEvent(category, action, extra);
    }

    public static void event(String category, String action, JSONObject extra) {
        logEvent(category, action, extra);
    }

    public static void onEvent(String category, String action, JSONObject extra) {
        logEvent(category, action, extra);
    }

    public static void trackEvent(String category, String action, JSONObject extra) {
        logEvent(category, action, extra);
    }

    public static void track(String category, JSONObject extra) {
        logEvent(category, "", extra);
    }

    public static void trackLaunch(String type) {
        logEvent("launch", type, null);
    }

    public static void trackLaunchScene(String type, String scene) {
        logEvent("launch", type + " " + scene, null);
    }

    public static void reportCrash(Throwable error) {
        Log.e(TAG, "crash", error);
    }

    /** Nothing is buffered, so there is nothing to send. */
    public static void flush() {
    }
}
