package cm.logic.tool;

import android.app.Activity;
import android.app.Dialog;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.Window;
import android.widget.TextView;

import com.cloud.wifi.fifth.app.R;

/**
 * Tells why the app needs its permissions after they were denied: confirm (ask again or open
 * the settings, as the caller decides) or cancel; either answer closes the dialog.
 */
public class PermissionDialog extends Dialog {

    public interface Listener {
        void onConfirm();

        void onCancel();
    }

    private final Activity activity;

    public PermissionDialog(Activity activity, SpannableString content, Listener listener) {
        super(activity);
        this.activity = activity;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.cm_dialog_consent);
        TextView text = findViewById(R.id.tv_consent_content);
        text.setText(content);
        text.setMovementMethod(LinkMovementMethod.getInstance());
        findViewById(R.id.btn_consent_agree).setOnClickListener(v -> {
            dismiss();
            listener.onConfirm();
        });
        findViewById(R.id.btn_consent_refuse).setOnClickListener(v -> {
            dismiss();
            listener.onCancel();
        });
    }

    public void show(boolean cancelable, boolean canceledOnTouchOutside) {
        setCancelable(cancelable);
        setCanceledOnTouchOutside(canceledOnTouchOutside);
        if (!activity.isFinishing()) {
            show();
        }
    }
}
