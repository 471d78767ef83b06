package app.core;

import android.content.Context;

/**
 * Stand-in for the ad mediation SDK's placements (load, show and native ad requests) and their
 * statistics. No ad network can be had, so no ad is ever loaded: requests are written to the
 * Android log and loadNative answers false, which lets the screens' own no-ad paths run.
 */
public class AdEventLogger {

    public static void load(String placement, String page) {
        Analytics.logEvent("ad", "load " + placement + " " + page, null);
    }

    /** Asks for a native ad between the heights (dp); false: none will be shown. */
    public static boolean loadNative(String placement, String page, int minHeightDp, int maxHeightDp) {
        Analytics.logEvent("ad", "load_native " + placement + " " + page, null);
        return false;
    }

    public static void show(Context context, String page) {
        Analytics.logEvent("ad", "show " + page, null);
    }

    public static void log(String placement, String event) {
        Analytics.logEvent("ad", placement + " " + event, null);
    }

    public static void logEvent(String placement, String event) {
        log(placement, event);
    }

    public static void logEvent(String placement, String event, String extra, int value) {
        Analytics.logEvent("ad", placement + " " + event + " " + extra + " " + value, null);
    }

    public static void logPage(Context context, String page) {
        Analytics.logEvent("ad", "page " + page, null);
    }

    public static void logPageEvent(Context context, String page) {
        logPage(context, page);
    }
}
