/*
 * Lists the engine's JunkItems during a scan, one row per item showing its name. Items still
 * loading show a progress bar; loaded items show the selection indicator instead. selectByIdentity
 * lets scan progress callbacks highlight the category being scanned by matching its id to a row
 * position.
 */
package com.quameza.app.main.new_clean;

import app.core.BaseViewHolder;
import app.core.HeaderAdapter;
import core.JunkItem;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cloud.wifi.fifth.app.R;

import java.util.List;

public class ScanAdapter extends HeaderAdapter<JunkItem>  {
    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_scan_layout;
    }

    @Override
    public BaseViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindItem(BaseViewHolder holder, int position) {
        ViewHolder scanHolder = (ViewHolder) holder;
        JunkItem item = getItem(position);
        if (item == null) return;
        scanHolder.tvName.setText(item.getName());
        if (item.isLoaded()) {
            scanHolder.progressBar.setVisibility(View.GONE);
            scanHolder.ivSelectStatus.setVisibility(View.VISIBLE);
        } else {
            scanHolder.progressBar.setVisibility(View.VISIBLE);
            scanHolder.ivSelectStatus.setVisibility(View.GONE);
        }
    }

    /**
     * 根据 JunkItem ID 选中项
     * HeaderAdapter selectAt(int)
     *
     * @param itemId JunkItem的ID
     */
    public void selectByIdentity(int itemId) {
        List<JunkItem> items = getData();
        if (items == null) return;
        // 同一个循环中找到匹配ID的项，获取其position
        for (int i = 0; i < items.size(); i++) {
            final JunkItem item = items.get(i);
            if (item != null && item.getId() == itemId) {
                selectAt(i);
                break;
            }
        }
    }

    public static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_icon)
        public ImageView ivIcon;

        @BindView(R.id.tv_name)
        public TextView tvName;

        @BindView(R.id.progress_bar)
        public ProgressBar progressBar;

        @BindView(R.id.iv_select_status)
        public ImageView ivSelectStatus;

        @BindView(R.id.rl_size_text)
        public RelativeLayout rlSizeText;

        /**
         * ButterKnife.bind fills the annotated fields as soon as the holder is created.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
