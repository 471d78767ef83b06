/*
 * A two-button dialog whose text and confirm action depend on a scanning flag fixed at
 * construction. Both buttons dismiss the dialog first and then report to the listener. The leave
 * button calls onLeave. Confirm calls onStay during a scan and onCleanRequested otherwise. The
 * handlers read the listener when clicked, so one set after onCreate still applies.
 */
package com.quameza.app.main.new_clean;

import android.os.Bundle;
import android.widget.TextView;

import app.core.ActivityHost;
import cm.lib.view.CMDialog;

import com.cloud.wifi.fifth.app.R;

/**
 * Asks a user who leaves the junk screen to stay: while scanning, to let the scan finish; with
 * results, to clean them first.
 */
public class CleanDetentionDialog extends CMDialog {

    public interface DetentionListener {
        void onLeave();

        void onCleanRequested();

        void onStay();
    }

    /**
     * onCreate chooses both the message and the confirm callback from this flag.
     */
    public final boolean scanning;
    /**
     * May be null, and every callback checks it first.
     */
    public DetentionListener listener;

    public CleanDetentionDialog(ActivityHost host, boolean scanning) {
        super(host);
        this.scanning = scanning;
    }

    public void setListener(DetentionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_clean_detention);
        TextView content = findViewById(R.id.tv_detention_content);
        TextView confirm = findViewById(R.id.tv_detention_confirm);
        content.setText(scanning ? R.string.detention_scanning : R.string.detention_result);
        confirm.setText(scanning ? R.string.detention_stay : R.string.li_ji_clean);
        findViewById(R.id.tv_detention_leave).setOnClickListener(v -> {
            // The dialog closes whether or not a listener is set.
            dismiss();
            if (listener != null) {
                listener.onLeave();
            }
        });
        confirm.setOnClickListener(v -> {
            dismiss();
            // With no listener, confirm only closes the dialog.
            if (listener == null) {
                return;
            }
            if (scanning) {
                listener.onStay();
            } else {
                listener.onCleanRequested();
            }
        });
    }
}
