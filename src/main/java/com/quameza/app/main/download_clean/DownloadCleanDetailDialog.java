/*
 * Shows one downloaded file's details in a dialog: the constructor writes name, date, formatted
 * size and path into bound views. It picks the icon from the file's category, and for pictures and
 * videos of category 2 it loads a thumbnail from the file itself.
 */
package com.quameza.app.main.download_clean;

import app.core.ActivityHost;
import app.core.FileInfo;
import app.core.SizeText;
import app.core.ImageLoader;

import android.net.Uri;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cm.lib.view.CMDialog;

import com.cloud.wifi.fifth.app.R;

public class DownloadCleanDetailDialog extends CMDialog {
    @BindView(R.id.iv_file_icon)
    public ImageView mIvFileIcon;
    @BindView(R.id.tv_file_name)
    public TextView mTvFileName;
    @BindView(R.id.tv_file_size)
    public TextView mTvFileSize;
    @BindView(R.id.tv_file_date)
    public TextView mTvFileDate;
    @BindView(R.id.tv_file_path)
    public TextView mTvFilePath;

    public DownloadCleanDetailDialog(ActivityHost activity, FileInfo info) {
        super(activity);
        setContentView(R.layout.dialog_download_clean_detail);
        // Must follow setContentView, because the views are looked up in the content just set, and
        // before that the lookups throw.
        ButterKnife.bind(this);

        mTvFileName.setText(info.getName());
        mTvFileDate.setText(String.format(activity.getString(R.string.download_clean_dialog_file_date), info.getDate()));
        mTvFileSize.setText(String.format(activity.getString(R.string.download_clean_dialog_file_size), SizeText.formatSize(info.getSize())));
        mTvFilePath.setText(String.format(activity.getString(R.string.download_clean_dialog_file_path), info.getPath()));
        // Categories 5, 3 and 4 get fixed icons and 2 depends on the file type, while any other
        // value keeps the icon the layout gives.
        int type = info.getCategory();

        if (type == 5) {
            //apk
            mIvFileIcon.setImageResource(R.drawable.ic_item_apk);
        } else if (type == 3) {
            //文档
            mIvFileIcon.setImageResource(R.drawable.ic_item_doc);
        } else if (type == 4) {
            //zip
            mIvFileIcon.setImageResource(R.drawable.ic_item_zip);
        } else if (type == 2) {
            if (info.getFileType() == FileInfo.TYPE_PICTURE || info.getFileType() == FileInfo.TYPE_VIDEO) {
                // An exception thrown while setting up the load falls back to the same icon used
                // for other file types.
                try {
                    ImageLoader
                            .with(activity)
                            .load(Uri.fromFile(info.getFile()))
                            .into(mIvFileIcon);
                } catch (Exception e) {
                    e.printStackTrace();
                    mIvFileIcon.setImageResource(R.drawable.ic_item_waw);
                }
            } else {
                mIvFileIcon.setImageResource(R.drawable.ic_item_waw);
            }
        }
    }


}
