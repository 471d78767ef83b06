package core;

import app.core.Analytics;

/**
 * Stand-in for the analytics backend (space clean statistics): events go to the Android log
 * through {@link Analytics}.
 */
public class SpaceReporter {

    public static void report(int fileType) {
        Analytics.logEvent("space_clean", "delete " + fileType, null);
    }
}
