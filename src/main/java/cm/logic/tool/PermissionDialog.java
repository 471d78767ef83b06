package cm.logic.tool;

import android.app.Activity;
import android.text.SpannableString;

/**
 * Tells why the app needs its permissions after they were denied: confirm (ask again or open
 * the settings, as the caller decides) or cancel; either answer closes the dialog.
 */
public class PermissionDialog extends PolicyDialog {

    public interface Listener {
        void onConfirm();

        void onCancel();
    }

    public PermissionDialog(Activity activity, SpannableString content, Listener listener) {
        super(activity, content, new IPolicyDialogCallback() {
            @Override
            public void onAgree() {
                listener.onConfirm();
            }

            @Override
            public void onRefuse() {
                listener.onCancel();
            }
        });
    }
}
