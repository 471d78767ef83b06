package app.core;

/**
 * Stand-in for the analytics backend (update dialog statistics): events go to the Android log through
 * {@link Analytics}.
 */
public class EventReporter {

    public static void report(String action, String updateType, String versionCode, String newVersion) {
        Analytics.logEvent("EventReporter", action + " " + updateType + " " + versionCode + " " + newVersion, null);
    }
}
