/*
 * Static getters and setters over one private SharedPreferences file named by FILE_NAME, opened
 * through the ServiceLocator context on every call; each getter falls back to its default when the
 * key is absent.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's key-value settings, kept in one SharedPreferences file of the application.
 */
public class PreferenceUtils {

    static final String FILE_NAME = "app_prefs";

    static SharedPreferences prefs() {
        // Looked up again on each call; Android caches the instance per file name, so this class
        // keeps no state.
        return ServiceLocator.getContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        // apply changes the in-memory value at once and writes to disk in the background, so a
        // getter called right after already sees the new value.
        prefs().edit().putBoolean(key, value).apply();
    }

    public static int getInt(String key, int defValue) {
        return prefs().getInt(key, defValue);
    }

    public static void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public static long getLong(String key, long defValue) {
        return prefs().getLong(key, defValue);
    }

    public static void putLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    public static String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }
}
