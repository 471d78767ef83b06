package app.core;

import android.content.Context;

/**
 * Remembers whether the torch was left on (pref "flashlight_on").
 */
public class FlashlightStateHelper {

    public static void update(Context context, boolean open) {
        context.getSharedPreferences("flashlight", Context.MODE_PRIVATE).edit().putBoolean("flashlight_on", open).apply();
    }
}
