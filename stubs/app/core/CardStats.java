package app.core;

/**
 * Stand-in for the analytics backend (result card statistics): events go to the Android log through
 * {@link Analytics}.
 */
public class CardStats {

    public static void reportJunk() {
        Analytics.logEvent("CardStats", "clean", null);
    }

    public static void reportBoost() {
        Analytics.logEvent("CardStats", "boost", null);
    }

    public static void reportCourse() {
        Analytics.logEvent("CardStats", "cool", null);
    }

    public static void reportBattery() {
        Analytics.logEvent("CardStats", "battery", null);
    }

    public static void reportDeepClean() {
        Analytics.logEvent("CardStats", "deep_clean", null);
    }

    public static void reportDeepBoost() {
        Analytics.logEvent("CardStats", "deep_boost", null);
    }

    public static void reportWeChat() {
        Analytics.logEvent("CardStats", "weixin", null);
    }

    public static void reportVideo() {
        Analytics.logEvent("CardStats", "video", null);
    }

    public static void reportShown(java.util.List<Integer> cards, int type, String source) {
        Analytics.logEvent("CardStats", "shown " + cards + " " + type + " " + source, null);
    }
}
