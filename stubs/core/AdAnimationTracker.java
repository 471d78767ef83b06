package core;

import app.core.Analytics;

/**
 * Stand-in for the ad analytics backend (the home screen's animated ad entry): events go to the
 * Android log through {@link Analytics}.
 */
public class AdAnimationTracker {

    public static void onShow(String animation) {
        Analytics.logEvent("ad_animation", "show " + animation, null);
    }

    public static void onClick(String animation) {
        Analytics.logEvent("ad_animation", "click " + animation, null);
    }
}
