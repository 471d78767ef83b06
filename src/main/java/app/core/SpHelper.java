package app.core;

/**
 * The splash screen's flags, kept in the same store as {@link PreferenceUtils}.
 */
public class SpHelper {

    public static boolean getBoolean(String key, boolean defValue) {
        return PreferenceUtils.getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        PreferenceUtils.putBoolean(key, value);
    }
}
