/*
 * Reads lock-screen options from the lock style stored in PrefsService, which is fetched from
 * ServiceLocator on every call. A style value of 2 enables both clean mode and the B lock screen.
 */
package app.core;

import android.text.TextUtils;

public class LockStyleConfig {

    public static boolean isCleanEnabled() {
        // Both sides are fixed strings, and "clean_y2_wifi" matches neither check, so the stored
        // style decides the result.
        if (TextUtils.equals("clean_y2_wifi", "clean_k1")) {
            return false;
        }

        if (TextUtils.equals("clean_y2_wifi", "clean_l1") || TextUtils.equals("clean_y2_wifi", "clean_l4")) {
            return true;
        }
        final PrefsService prefsService = ServiceLocator.getInstance().getService(PrefsService.class);
        int cleanEnabledNow = prefsService.getLockStyle();
        return cleanEnabledNow == 2;
    }

    /** The B lock screen and overlay (pattern or number, forget link) go with lock style 2. */
    public static boolean isLockStyleB() {
        final PrefsService prefsService = ServiceLocator.getInstance().getService(PrefsService.class);
        return prefsService.getLockStyle() == 2;
    }
}
