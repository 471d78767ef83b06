package app.core;

import com.quameza.app.main.permission.GuideProgressDialog;

/**
 * One step of {@link GuideProgressDialog}'s progress, run on the main thread: at 100 the dialog
 * closes and its listener hears onFinished.
 */
public class ProgressUpdateTask implements Runnable {

    private final GuideProgressDialog dialog;
    private final int progress;

    public ProgressUpdateTask(GuideProgressDialog dialog, int progress) {
        this.dialog = dialog;
        this.progress = progress;
    }

    @Override
    public void run() {
        if (progress < 100 || !dialog.isShowing()) {
            return;
        }
        dialog.dismiss();
        if (dialog.listener != null) {
            dialog.listener.onFinished();
        }
    }
}
