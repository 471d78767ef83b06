/*
 * Shows toasts for plain text, a string resource or a guide code. The text and resource forms
 * without a context take it from the registry, and every toast is made with an application
 * context. A guide code is mapped to a long toast that tells the user what to switch on.
 */
package app.core;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.cloud.wifi.fifth.app.R;

public class ToastUtils {

    /** Guide codes: the settings page the user is sent to. */
    public static final int GUIDE_ACCESSIBILITY = 273;
    public static final int GUIDE_PERMISSION = 274;
    public static final int GUIDE_NOTIFICATION = 275;

    public static void show(String text) {
        show(ServiceLocator.getContext(), text);
    }

    /**
     * resId must name a string resource; it is resolved with the registry's context before the
     * toast is shown.
     */
    public static void show(int resId) {
        Context context = ServiceLocator.getContext();
        show(context, context.getString(resId));
    }

    /**
     * Uses the application context of whatever context is passed in.
     */
    public static void show(Context context, CharSequence text) {
        Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
    }

    /** Tells the user what to switch on in the settings page that the guide code opens. */
    public static void show(Context context, int guideCode) {
        showGuideToast(context, guideCode);
    }

    public static void showLong(Context context, CharSequence text) {
        Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_LONG).show();
    }

    /**
     * Logs the text under the ToastUtils tag and also shows it as a long toast.
     */
    public static void showDebug(String text) {
        Log.d("ToastUtils", text);
        Toast.makeText(ServiceLocator.getContext(), text, Toast.LENGTH_LONG).show();
    }

    /**
     * Any code other than accessibility or notification falls back to the permission text,
     * including GUIDE_PERMISSION and unknown codes. The chosen string takes the app name as its
     * format argument; for example, 275 picks guide_toast_notification.
     */
    public static void showGuideToast(Context context, int guideCode) {
        int text;
        if (guideCode == GUIDE_ACCESSIBILITY) {
            text = R.string.guide_toast_accessibility;
        } else if (guideCode == GUIDE_NOTIFICATION) {
            text = R.string.guide_toast_notification;
        } else {
            text = R.string.guide_toast_permission;
        }
        showLong(context, context.getString(text, context.getString(R.string.app_name)));
    }
}
