package app.core;

import android.app.Activity;
import android.content.Context;

import org.json.JSONObject;

/**
 * Stand-in for the ad mediation SDK's timed interstitials. No ad network can be had: a request
 * is written to the Android log and no ad is shown.
 */
public class AdScheduler {

    public static void schedule(Context context, long delayMillis, JSONObject adConfig, boolean repeat) {
        Analytics.logEvent("ad", "schedule " + delayMillis + " " + adConfig, null);
    }

    public static void show(Activity activity, JSONObject adConfig) {
        Analytics.logEvent("ad", "show " + adConfig, null);
    }
}
