package adsdk.mediation.core.util;

import android.content.Context;
import android.content.Intent;

/** Stand-in for the ad SDK's launcher of its ad screens. */
public class ActivityStarter {
    public static void startActivity(Context context, Intent intent) {
        context.startActivity(intent);
    }
}
