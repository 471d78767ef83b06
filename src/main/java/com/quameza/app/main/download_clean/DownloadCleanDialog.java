/*
 * Asks the user to confirm a clean: the title shows the selected count, cancel dismisses, and
 * clean hands control to an OnCleanListener set by the owner.
 */
package com.quameza.app.main.download_clean;

import app.core.ActivityHost;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cm.lib.view.CMDialog;

import com.cloud.wifi.fifth.app.R;

public class DownloadCleanDialog extends CMDialog {
    @BindView(R.id.tv_cancel)
    public TextView mTvCancel;
    @BindView(R.id.tv_clean)
    public TextView mTvClean;
    @BindView(R.id.tv_dialog_title)
    public TextView mTvDialogTitle;

    public OnCleanListener cleanListener;

    public DownloadCleanDialog(ActivityHost activity) {
        super(activity);
        setContentView(R.layout.dialog_download_clean);
        ButterKnife.bind(this);
        mTvCancel.setOnClickListener(view -> dismiss());
        // Clean does not dismiss by itself: with no listener the tap does nothing, and otherwise
        // the dialog stays open unless onConfirm closes it.
        mTvClean.setOnClickListener(view -> {
            if (cleanListener != null) {
                cleanListener.onConfirm();
            }
        });
    }

    public void setOnCleanListener(OnCleanListener cleanListener) {
        this.cleanListener = cleanListener;
    }

    /**
     * Formats the count into the download_clean_dialog_title string, for example 3 selected files,
     * and sets a spanned copy as the title; a null title view skips the update.
     */
    public void setSelectedCount(int totalCount) {
        if (mTvDialogTitle != null) {
            String text = String.format(getContext().getString(R.string.download_clean_dialog_title), totalCount);
            SpannableString spannableString = new SpannableString(text);
            // Colours characters 3 to 4, which is the end-exclusive range [3, 5). The formatted
            // title must be at least 5 characters long or setSpan throws.
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#D94446")), 3, 5, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            mTvDialogTitle.setText(spannableString);
        }
    }

    public interface OnCleanListener {
        void onConfirm();
    }
}
