package app.core;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

/**
 * Whether accessibility is switched on, and whether one of this app's accessibility services is
 * among the enabled ones.
 */
public class PermissionUtil {

    public static boolean isAccessibilityEnabled(Context context) {
        return Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.ACCESSIBILITY_ENABLED, 0) == 1;
    }

    public static boolean isAccessibilityServiceRunning(Context context) {
        String services = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
        if (TextUtils.isEmpty(services)) {
            return false;
        }
        for (String service : services.split(":")) {
            if (service.startsWith(context.getPackageName() + "/")) {
                return true;
            }
        }
        return false;
    }
}
