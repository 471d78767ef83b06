package app.core;

/**
 * Stand-in for the analytics backend (first boost dialog statistics): events go to the Android log through
 * {@link Analytics}.
 */
public class EventLogger {

    public static void log(String action) {
        Analytics.logEvent("EventLogger", action, null);
    }
}
