/*
 * Reads the secure setting that lists the enabled accessibility services and looks for the given
 * service of this app in it.
 */
package app.core;

import android.content.ComponentName;
import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

/**
 * Whether the user has switched on one of this app's accessibility services in Settings.
 */
public class AccessibilityChecker {

    public static boolean isServiceEnabled(Context context, Class<?> service) {
        String enabled = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
        if (TextUtils.isEmpty(enabled)) {
            return false;
        }
        ComponentName wanted = new ComponentName(context, service);
        // The setting holds flattened component names joined by ':'. An entry that does not parse
        // gives null, which never equals wanted, so a malformed entry is simply passed over.
        for (String name : enabled.split(":")) {
            if (wanted.equals(ComponentName.unflattenFromString(name))) {
                return true;
            }
        }
        return false;
    }
}
