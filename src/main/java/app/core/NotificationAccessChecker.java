package app.core;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

/**
 * Whether the user has granted this app notification access (its listener is enabled).
 */
public class NotificationAccessChecker {

    public static boolean isEnabled(Context context) {
        return NotificationManagerCompat.getEnabledListenerPackages(context).contains(context.getPackageName());
    }
}
