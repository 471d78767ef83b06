package app.core;

/**
 * Stand-in for the analytics backend (home screen click statistics): events go to the Android log through
 * {@link Analytics}.
 */
public class EventTracker2 {

    public static void track(String page) {
        Analytics.logEvent("EventTracker2", "show " + page, null);
    }

    public static void logBoostClick() {
        Analytics.logEvent("EventTracker2", "boost", null);
    }

    public static void logCourseType2Click() {
        Analytics.logEvent("EventTracker2", "cool", null);
    }

    public static void logCourseType3Click() {
        Analytics.logEvent("EventTracker2", "battery", null);
    }

    public static void logDeepCleanClick() {
        Analytics.logEvent("EventTracker2", "deep_clean", null);
    }

    public static void logJunkCleanClick() {
        Analytics.logEvent("EventTracker2", "clean", null);
    }

    public static void logSecurityScanClick() {
        Analytics.logEvent("EventTracker2", "antivirus", null);
    }

    public static void logWeChatCleanClick() {
        Analytics.logEvent("EventTracker2", "weixin", null);
    }
}
