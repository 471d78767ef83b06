package app.core;

/**
 * Stand-in for the analytics backend (home screen click statistics): events go to the Android log through
 * {@link Analytics}.
 */
public class HomeStats {

    public static void track(String page) {
        Analytics.logEvent("HomeStats", "show " + page, null);
    }

    public static void logBoostClick() {
        Analytics.logEvent("HomeStats", "boost", null);
    }

    public static void logCoolClick() {
        Analytics.logEvent("HomeStats", "cool", null);
    }

    public static void logBatteryClick() {
        Analytics.logEvent("HomeStats", "battery", null);
    }

    public static void logDeepCleanClick() {
        Analytics.logEvent("HomeStats", "deep_clean", null);
    }

    public static void logJunkCleanClick() {
        Analytics.logEvent("HomeStats", "clean", null);
    }

    public static void logSecurityScanClick() {
        Analytics.logEvent("HomeStats", "antivirus", null);
    }

    public static void logWeChatCleanClick() {
        Analytics.logEvent("HomeStats", "weixin", null);
    }
}
