/*
 * Dialog action listener bound to one ImageDetailActivity: only the positive button deletes the
 * image through that activity's presenter, and any other button is ignored.
 */
package app.core;

import android.content.DialogInterface;

import com.quameza.app.main.base.BaseDialog;
import com.quameza.app.main.spaceclean.ImageDetailActivity;

public class ImageDetailDialogListener implements BaseDialog.ActionListener {
    public final ImageDetailActivity activity;

    public ImageDetailDialogListener(ImageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction(int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            ImageDetailActivity.getPresenter(activity).deleteImage();
        }
    }

}
