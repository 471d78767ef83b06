package app.core;

/**
 * Stand-in for the analytics backend (more-tab click statistics): events go to the Android log through
 * {@link Analytics}.
 */
public class MoreStats {

    public static void clickAlike() {
        Analytics.logEvent("MoreStats", "alike", null);
    }

    public static void clickAppLock() {
        Analytics.logEvent("MoreStats", "app_lock", null);
    }

    public static void clickAppManager() {
        Analytics.logEvent("MoreStats", "app_manager", null);
    }

    public static void clickBattery() {
        Analytics.logEvent("MoreStats", "battery", null);
    }

    public static void clickBoost() {
        Analytics.logEvent("MoreStats", "boost", null);
    }

    public static void clickClean() {
        Analytics.logEvent("MoreStats", "clean", null);
    }

    public static void clickCooler() {
        Analytics.logEvent("MoreStats", "cooler", null);
    }

    public static void clickDeepBoost() {
        Analytics.logEvent("MoreStats", "deep_boost", null);
    }

    public static void clickDeepClean() {
        Analytics.logEvent("MoreStats", "deep_clean", null);
    }

    public static void clickDownloadClean() {
        Analytics.logEvent("MoreStats", "download_clean", null);
    }

    public static void clickNotificationCleaner() {
        Analytics.logEvent("MoreStats", "notification_cleaner", null);
    }

    public static void clickPrivatePhoto() {
        Analytics.logEvent("MoreStats", "private_photo", null);
    }

    public static void clickSpaceClean() {
        Analytics.logEvent("MoreStats", "space_clean", null);
    }
}
