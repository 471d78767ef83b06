package app.core;

/**
 * Stand-in for the analytics backend (privacy agreement statistics): events go to the Android log through
 * {@link Analytics}.
 */
public class AgreementStats {

    public static void log(String action) {
        Analytics.logEvent("AgreementStats", action, null);
    }
}
