package app.core;

/**
 * Stand-in for the analytics backend (security scan statistics): events go to the Android log through
 * {@link Analytics}.
 */
public class AntivirusStats {

    public static void logDialogShow() {
        Analytics.logEvent("AntivirusStats", "dialog_show", null);
    }

    public static void logDialogClick() {
        Analytics.logEvent("AntivirusStats", "dialog_click", null);
    }

    public static void recordScanStart() {
        Analytics.logEvent("AntivirusStats", "scan_start", null);
    }

    public static void recordScan() {
        Analytics.logEvent("AntivirusStats", "scan", null);
    }

    public static void recordScanResult(int problems) {
        Analytics.logEvent("AntivirusStats", "scan_result " + problems, null);
    }

    public static void recordResolve(int problems) {
        Analytics.logEvent("AntivirusStats", "resolve " + problems, null);
    }
}
