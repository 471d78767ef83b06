package app.core;

/**
 * Stand-in for the analytics backend (notification cleaner and launch-scene statistics): events go to the Android log through
 * {@link Analytics}.
 */
public class StatsLogger {

    public static void log(String action) {
        Analytics.logEvent("StatsLogger", action, null);
    }

    public static void setSource(String source) {
        Analytics.logEvent("StatsLogger", "source " + source, null);
    }

    public static void logScene(String scene, String source, String area, String from) {
        Analytics.logEvent("StatsLogger", scene + " " + source + " " + area + " " + from, null);
    }
}
