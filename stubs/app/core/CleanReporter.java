package app.core;

/**
 * Stand-in for the analytics backend (similar-photo and recycle-bin clean statistics): events go to the Android log through
 * {@link Analytics}.
 */
public class CleanReporter {

    public static void report(String type) {
        Analytics.logEvent("CleanReporter", type, null);
    }
}
