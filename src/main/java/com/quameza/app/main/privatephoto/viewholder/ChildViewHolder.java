/*
 * Binds one cell of a folder's photo grid. The constructor looks up the views through ButterKnife
 * and makes the image a square of itemSize pixels. bindData then fills the selection mark, a
 * remaining-count label, the thumbnail and a video badge for one IPhotoItem. The lastPage flag
 * switches the cell between a selectable thumbnail and an overlay showing a count. clearImage
 * cancels the image loader's work on ivImg.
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

public class ChildViewHolder extends RecyclerView.ViewHolder {

    /**
     * Side length in pixels, used both for the image's layout size and as the size the image is
     * loaded at, so the bitmap matches the cell.
     */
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

    public ChildViewHolder(View itemView, int itemSize) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.itemSize = itemSize;
        // The layout params are changed in place and set back so that a new layout pass uses the
        // square size.
        ViewGroup.LayoutParams layoutParams = ivImg.getLayoutParams();
        layoutParams.width = this.itemSize;
        layoutParams.height = this.itemSize;
        ivImg.setLayoutParams(layoutParams);
    }

    public void bindData(IPhotoItem item, boolean lastPage, int count) {
        if (item == null){
            return;
        }
        if (ivImg == null || ivImg.getContext() == null){
            return;
        }

        // The selection icon is set even when lastPage hides it, so a reused cell keeps no mark
        // from its previous item.
        ivSelect.setImageResource(item.isSelected() ? R.drawable.icon_selected : R.drawable.icon_unselected);
        // The select mark and the count label swap on the last page: lastPage true shows the count
        // and hides the mark, false does the opposite.
        ivSelect.setVisibility(lastPage? View.GONE : View.VISIBLE);
        tvLastCount.setVisibility(lastPage? View.VISIBLE : View.GONE);
        // The count goes into the last_photo_count format even while the label is hidden; count 12
        // fills the string's argument with 12.
        tvLastCount.setText(String.format(tvLastCount.getResources().getString(R.string.last_photo_count),count));
        ImageUtils.loadImage(ivImg.getContext(), ivImg, item.getFilePath(), itemSize, itemSize);
        boolean isVideo = item instanceof VideoItem;
        // The video badge and its background show only for a VideoItem that is not on the last
        // page, so they never sit on top of the count overlay.
        viewBg.setVisibility(isVideo&&!lastPage ? View.VISIBLE : View.GONE);
        ivVideo.setVisibility(isVideo&&!lastPage ? View.VISIBLE : View.GONE);
    }

    public void clearImage(){
        if (ivImg != null && ivImg.getContext() != null){
            ImageLoader.with(ivImg.getContext())
                    .clear(ivImg);
        }
    }


}
