/*
 * Builds the whole dialog in its constructor: the given text, with link movement so its clickable
 * spans respond, and two buttons that each dismiss before calling back. show applies the cancel
 * settings and shows the dialog only while the activity is not finishing.
 */
package cm.logic.tool;

import android.app.Activity;
import android.app.Dialog;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.Window;
import android.widget.TextView;

import com.cloud.wifi.fifth.app.R;

/**
 * The privacy-policy consent shown before the app starts: the policy text (its links open) and
 * agree / refuse; either answer closes the dialog and is handed to the callback.
 */
public class PolicyDialog extends Dialog {

    public interface IPolicyDialogCallback {
        void onAgree();

        void onRefuse();
    }

    private final Activity activity;

    public PolicyDialog(Activity activity, SpannableString content, IPolicyDialogCallback callback) {
        super(activity);
        this.activity = activity;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.cm_dialog_consent);
        TextView text = findViewById(R.id.tv_consent_content);
        text.setText(content);
        // Without this movement method, the clickable spans in the text would not react to taps.
        text.setMovementMethod(LinkMovementMethod.getInstance());
        // The dialog is dismissed before the callback runs, so the callback starts with this
        // dialog already gone.
        findViewById(R.id.btn_consent_agree).setOnClickListener(v -> {
            dismiss();
            callback.onAgree();
        });
        findViewById(R.id.btn_consent_refuse).setOnClickListener(v -> {
            dismiss();
            callback.onRefuse();
        });
    }

    public void show(boolean cancelable, boolean canceledOnTouchOutside) {
        // The cancel settings are applied even when the dialog is then not shown.
        setCancelable(cancelable);
        setCanceledOnTouchOutside(canceledOnTouchOutside);
        if (!activity.isFinishing()) {
            show();
        }
    }
}
