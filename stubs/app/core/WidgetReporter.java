package app.core;

/**
 * Stand-in for the analytics backend (home widget statistics): events go to the Android log through
 * {@link Analytics}.
 */
public class WidgetReporter {

    public static void reportAdded() {
        Analytics.logEvent("WidgetReporter", "added", null);
    }

    public static void reportRemoved() {
        Analytics.logEvent("WidgetReporter", "removed", null);
    }

    public static void reportPinRequested() {
        Analytics.logEvent("WidgetReporter", "pin_requested", null);
    }
}
