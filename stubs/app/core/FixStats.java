package app.core;

/**
 * Stand-in for the analytics backend (fix-item click statistics): events go to the Android log through
 * {@link Analytics}.
 */
public class FixStats {

    public static void logFixClick(String type) {
        Analytics.logEvent("FixStats", type, null);
    }
}
