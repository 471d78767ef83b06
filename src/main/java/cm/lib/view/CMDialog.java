package cm.lib.view;

import android.app.Dialog;
import android.view.Window;

import app.core.ActivityHost;

/**
 * A dialog owned by a screen: it has no title bar, and show(cancelable, canceledOnTouchOutside)
 * shows it only while its screen is alive.
 */
public class CMDialog extends Dialog {

    public ActivityHost host;

    public CMDialog(ActivityHost host) {
        this(host, 0);
    }

    public CMDialog(ActivityHost host, int themeResId) {
        super(host, themeResId);
        this.host = host;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public void show(boolean cancelable, boolean canceledOnTouchOutside) {
        setCancelable(cancelable);
        setCanceledOnTouchOutside(canceledOnTouchOutside);
        if (host == null || host.isFinishing() || host.isDestroyed()) {
            return;
        }
        show();
    }
}
