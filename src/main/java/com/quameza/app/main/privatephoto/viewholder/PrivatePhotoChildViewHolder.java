/*
 * Binds one thumbnail cell of the vault grid; the constructor sets up the square image. bindData
 * shows either the selection mark (edit mode only) or a remaining-count overlay, loads the
 * thumbnail at itemSize, and shows a video badge for VideoItem entries. updateSelectIcon can be
 * called alone to change only the mark, without reloading the image. clearImage cancels the
 * loader's work on ivImg.
 */
package com.quameza.app.main.privatephoto.viewholder;

import app.core.ImageLoader;
import app.core.ImageUtils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quameza.app.bean.privatephoto.IPhotoItem;
import com.quameza.app.bean.privatephoto.VideoItem;
import com.cloud.wifi.fifth.app.R;

/**
 * Grid cell for a photo or video, sized to a square of itemSize pixels.
 */
public class PrivatePhotoChildViewHolder extends RecyclerView.ViewHolder {

    public int itemSize;

    @BindView(R.id.iv_img)
    public ImageView ivImg;

    @BindView(R.id.iv_select)
    public ImageView ivSelect;

    @BindView(R.id.tv_last_count)
    public TextView tvLastCount;

    @BindView(R.id.view_bg)
    public View viewBg;

    @BindView(R.id.iv_video)
    public ImageView ivVideo;

    public PrivatePhotoChildViewHolder(View itemView, int itemSize) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.itemSize = itemSize;
        ViewGroup.LayoutParams layoutParams = ivImg.getLayoutParams();
        layoutParams.width = this.itemSize;
        layoutParams.height = this.itemSize;
        ivImg.setLayoutParams(layoutParams);
    }

    /**
     * photoItem must not be null, since its methods are called with no check.
     */
    public void bindData(IPhotoItem photoItem, boolean showCount, int count, boolean isEditMode) {
        tvLastCount.setVisibility(showCount ? View.VISIBLE : View.GONE);
        tvLastCount.setText(String.format(tvLastCount.getResources().getString(R.string.last_photo_count), count));
        ImageUtils.loadImage(ivImg.getContext(), ivImg, photoItem.getFilePath(), itemSize, itemSize);
        // The select mark appears only while editing and with no count overlay: isEditMode true
        // and showCount false gives VISIBLE, and every other combination gives GONE.
        ivSelect.setVisibility(isEditMode && !showCount ? View.VISIBLE : View.GONE);
        updateSelectIcon(photoItem.isSelected());
        // The video badge does not depend on showCount, so a video cell under the count overlay
        // still shows it.
        viewBg.setVisibility(photoItem instanceof VideoItem ? View.VISIBLE : View.GONE);
        ivVideo.setVisibility(photoItem instanceof VideoItem ? View.VISIBLE : View.GONE);
    }

    public void clearImage() {
        if (ivImg != null && ivImg.getContext() != null) {
            ImageLoader.with(ivImg.getContext())
                    .clear(ivImg);
        }
    }

    /**
     * Returns quietly if unbinding has already cleared ivSelect.
     */
    public void updateSelectIcon(boolean isSelected) {
        if (ivSelect == null) {
            return;
        }
        ivSelect.setImageResource(isSelected ? R.drawable.icon_selected : R.drawable.icon_unselected);

    }


}
