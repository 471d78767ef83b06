package app.core;

import android.content.Context;
import android.content.Intent;

import androidx.core.content.ContextCompat;

import com.quameza.app.core.notification.NotificationService;

/**
 * Shows the persistent notification bar by starting the foreground {@link NotificationService}.
 */
public class NotificationBarHelper {

    public static void show(Context context) {
        ContextCompat.startForegroundService(context, new Intent(context, NotificationService.class));
    }
}
