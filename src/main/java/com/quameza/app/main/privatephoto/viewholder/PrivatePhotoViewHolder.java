/*
 * Binds one folder section of the vault screen: a title, a select-count label shown only in edit
 * mode, and a four-column grid backed by a PrivatePhotoChildAdapter built with the holder's type.
 * Outside edit mode, a tap on a child opens PrivatePhotoDetailActivity at the index the presenter
 * computes. In edit mode, the tap toggles the child and refreshes the section, and a long press
 * asks the presenter for select mode. refreshBean notifies the shared PrivatePhotoView, redraws
 * the label and pushes the children to the inner adapter through updateData. The listeners see the
 * bean, position and edit mode of the latest bindData call.
 */
package com.quameza.app.main.privatephoto.viewholder;

import app.core.PrivatePhotoView;
import app.core.AppLog;
import app.core.ScreenUtils;
import core.PrivatePhotoChildAdapter;
import androidx.recyclerview.widget.SimpleItemAnimator;
import app.core.ServiceLocator;
import app.core.OnPhotoItemClickListener;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quameza.app.bean.privatephoto.IPhotoItem;
import com.quameza.app.bean.privatephoto.IPrivatePhotoBean;
import com.quameza.app.main.privatephoto.PrivatePhotoDetailActivity;
import com.cloud.wifi.fifth.app.R;

import java.util.List;

public class PrivatePhotoViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.tv_folder_name)
    public TextView tvFolderName;

    @BindView(R.id.tv_select_count)
    public TextView tvSelectCount;

    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;


    public PrivatePhotoChildAdapter adapter;

    public PrivatePhotoView presenter;

    /**
     * type is passed unchanged to the inner adapter; this holder does not read it.
     */
    public PrivatePhotoViewHolder(View itemView, int type) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        presenter = ServiceLocator.getInstance().get(PrivatePhotoView.class);
        RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        adapter = new PrivatePhotoChildAdapter(type);
        recyclerView.setAdapter(adapter);
        GridLayoutManager layoutManager = new GridLayoutManager(itemView.getContext(), 4);
        recyclerView.setLayoutManager(layoutManager);

    }

    public void bindData(IPrivatePhotoBean bean, int position, boolean isLastPage, boolean isEditMode) {
        if (bean == null) {
            return;
        }
        // The label is hidden outside edit mode, but its text and click listener are still set.
        tvSelectCount.setVisibility(isEditMode ? View.VISIBLE : View.GONE);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
        layoutParams.bottomMargin = ScreenUtils.dpToPx(itemView.getContext(), isLastPage ? 100 : 0);
        itemView.setLayoutParams(layoutParams);
        tvFolderName.setText(bean.getFolderName());
        List<IPhotoItem> children = bean.getChildren();
        //选择的数量
        updateSelectCount(bean);
        // The first fill passes the edit-mode flag; later refreshes through refreshBean call
        // updateData, which takes only the children and the position.
        adapter.setData(children, position, isEditMode);

        adapter.setOnItemClickListener(new OnPhotoItemClickListener() {


            @Override
            public void onItemClick(IPhotoItem item, int adapterPosition) {
                try {
                    // isEditMode is the value captured at bind time, so taps switch behaviour only
                    // after the section is bound again.
                    if (!isEditMode) {
                        // The presenter turns the folder position and the child position, with the
                        // bean's photo type, into the index the detail screen opens at.
                        PrivatePhotoDetailActivity.start(itemView.getContext(), presenter.indexOfItem(item, position, adapterPosition, bean.getPhotoType()), bean.getPhotoType());

                    } else {
                        AppLog.debug(PrivatePhotoViewHolder.class.getSimpleName(), "bindData setOnItemClickListener");
                        bean.selectChild(item, adapterPosition);
                        refreshHolder(PrivatePhotoViewHolder.this, bean, position);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onItemLongClick(IPhotoItem item, int adapterPosition) {
                if (presenter != null) {
                    // A long press requests select mode 1, whichever item was pressed; it does not
                    // select that item.
                    presenter.requestSelectMode(1);
                }
            }
        });
        tvSelectCount.setOnClickListener(view -> {
            AppLog.debug(PrivatePhotoViewHolder.class.getSimpleName(), "bindData setOnClickListener");
            bean.setSelected(!bean.isSelected());
            refreshBean(bean, position);
        });
    }

    public final void refreshBean(IPrivatePhotoBean bean, int position) {
        if (bean == null) {
            return;
        }
        try {
            if (presenter != null) {
                // The parent list is notified before this holder redraws its own label and grid.
                presenter.notifyVaultFolderChanged(bean, position);
            }
            updateSelectCount(bean);
            if (adapter != null) {
                adapter.updateData(bean.getChildren(), position);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void updateSelectCount(IPrivatePhotoBean bean) {

        if (bean == null) {
            return;
        }
        int selectedCount = bean.getSelectChildCount();//当前选择的数量
        List<IPhotoItem> children = bean.getChildren();//所有数量

        tvSelectCount.setText(String.format(tvSelectCount.getResources().getString(R.string.private_photo_selected_count), selectedCount, children != null ? children.size() : 0));
        Drawable drawable = null;
        // Same three-way choice as in GroupViewHolder: 0 selected gives the unselected icon; 10 of
        // 10 with isSelectedAll true gives icon_page_selected.
        int resId = selectedCount == 0 ? R.drawable.icon_page_unselected :
                bean.isSelectedAll() ? R.drawable.icon_page_selected : R.drawable.icon_helf_selected;
        drawable = tvSelectCount.getResources().getDrawable(resId);
        tvSelectCount.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable, null);

    }

    public static void refreshHolder(PrivatePhotoViewHolder holder, IPrivatePhotoBean bean, int position) {
        holder.refreshBean(bean, position);
    }

    /**
     * A static accessor returning the presenter the constructor got from ServiceLocator.
     */
    public static PrivatePhotoView getPresenter(PrivatePhotoViewHolder holder) {
        return holder.presenter;
    }
}
