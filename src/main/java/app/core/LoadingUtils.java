/*
 * Keeps at most one static ProgressDialog. show always dismisses the previous one before it checks
 * the activity, so a finishing activity ends with no dialog at all; dismiss also copes with a
 * dialog whose window is already gone.
 */
package app.core;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * One loading dialog at a time, with a message.
 */
public class LoadingUtils {
    private static ProgressDialog dialog;

    public static void show(Activity activity, String message) {
        dismiss();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        dialog = new ProgressDialog(activity);
        dialog.setMessage(message);
        dialog.setCancelable(true);
        dialog.show();
    }

    public static void dismiss() {
        if (dialog != null) {
            try {
                dialog.dismiss();
            } catch (RuntimeException ignored) {
                // the activity is already gone
            }
            // Cleared even when dismiss threw, so the next show or dismiss does not touch the old
            // dialog again.
            dialog = null;
        }
    }
}
