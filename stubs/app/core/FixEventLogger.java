package app.core;

/**
 * Stand-in for the analytics backend (fix-item event statistics): events go to the Android log through
 * {@link Analytics}.
 */
public class FixEventLogger {

    public static void logEvent(String type) {
        Analytics.logEvent("FixEventLogger", type, null);
    }
}
