package app.core;

/**
 * Stand-in for the analytics backend (accessibility guide statistics): events go to the Android log through
 * {@link Analytics}.
 */
public class GuideStats {

    public static void logGuideShown() {
        Analytics.logEvent("GuideStats", "shown", null);
    }

    public static void logNextClicked() {
        Analytics.logEvent("GuideStats", "next", null);
    }

    public static void logActionClicked() {
        Analytics.logEvent("GuideStats", "action", null);
    }
}
