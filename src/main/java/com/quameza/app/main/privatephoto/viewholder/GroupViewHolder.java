/*
 * Binds one folder section: a title, a tappable select-count label and a nested four-column grid
 * driven by its own ChildPhotoAdapter. bindData pushes the folder's children into that adapter and
 * wires two click paths: a tap on a child toggles that child, and a tap on the label toggles the
 * whole folder. Both paths end in refreshBean, which notifies the PrivatePhotoView taken from
 * ServiceLocator in the constructor, then redraws the label and resends the children to the inner
 * adapter. The listeners keep the bean and position from the latest bindData call.
 */
package com.quameza.app.main.privatephoto.viewholder;

import app.core.PrivatePhotoView;
import app.core.AppLog;
import app.core.ScreenUtils;
import core.ChildPhotoAdapter;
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
import com.cloud.wifi.fifth.app.R;

import java.util.List;

public class GroupViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.tv_folder_name)
    public TextView tvFolderName;

    @BindView(R.id.tv_select_count)
    public TextView tvSelectCount;

    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;


    /**
     * Created once per holder and reused across rebinds; only its data and its click listener
     * change.
     */
    public ChildPhotoAdapter adapter;

    /**
     * refreshBean checks this for null before calling it.
     */
    public PrivatePhotoView presenter;

    public GroupViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        presenter = ServiceLocator.getInstance().get(PrivatePhotoView.class);
        // Change animations are turned off so that resending the data after a selection toggle
        // redraws cells in place, without the default crossfade.
        RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        adapter = new ChildPhotoAdapter();
        recyclerView.setAdapter(adapter);
        GridLayoutManager layoutManager = new GridLayoutManager(itemView.getContext(), 4);
        recyclerView.setLayoutManager(layoutManager);

    }

    public void bindData(IPrivatePhotoBean bean, int position,boolean isLastPage) {
        if (bean == null){
            return;
        }
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
        // The last folder gets a 100dp bottom margin and the others 0; the margin is set on every
        // bind because the holder can be reused at another position.
        layoutParams.bottomMargin = ScreenUtils.dpToPx(itemView.getContext(),isLastPage? 100:0);
        itemView.setLayoutParams(layoutParams);
        tvFolderName.setText(bean.getFolderName());
        List<IPhotoItem> children = bean.getChildren();
     //选择的数量
        updateSelectCount(bean);
        adapter.setData(children,position);

        // The listener is replaced on each bind, so a click acts on the current bean and position,
        // not those of an earlier bind.
        adapter.setOnItemClickListener(new OnPhotoItemClickListener() {


            @Override
            public void onItemClick(IPhotoItem item, int adapterPosition) {

                try {
                    AppLog.debug(GroupViewHolder.class.getSimpleName(), "bindData setOnItemClickListener");
                    // The model is updated first; refreshHolder then redraws the label and grid
                    // from it.
                    bean.selectChild(item, adapterPosition);
                    // Any exception from the model or the redraw is caught and printed, so a tap
                    // does not propagate it.
                    refreshHolder(GroupViewHolder.this, bean, position);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onItemLongClick(IPhotoItem item, int adapterPosition) {

            }
        });
        tvSelectCount.setOnClickListener(view -> {
            AppLog.debug(GroupViewHolder.class.getSimpleName(), "bindData setOnClickListener");
            // The folder's selected flag is flipped, and refreshBean redraws the label and grid
            // from the bean's new state.
            bean.setSelected(!bean.isSelected());
            refreshBean(bean,position);
        });
    }

    public final void refreshBean(IPrivatePhotoBean bean,int position) {
        if (bean == null){
            return;
        }
        try {
            if (presenter!=null){
                // The parent list is notified first; then this holder redraws itself from the same
                // bean.
                presenter.notifyGalleryFolderChanged(bean,position);
            }
            updateSelectCount(bean);
            if (adapter!=null){
                adapter.setData(bean.getChildren(),position);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void updateSelectCount(IPrivatePhotoBean bean) {

        if (bean == null){
            return;
        }
        // The label shows selected out of total: 3 chosen among 10 children fills the format with
        // 3 and 10. A null child list counts as 0.
        int selectedCount = bean.getSelectChildCount();//当前选择的数量
        List<IPhotoItem> children = bean.getChildren();//所有数量

        tvSelectCount.setText(String.format(tvSelectCount.getResources().getString(R.string.private_photo_selected_count), selectedCount,children!=null?children.size():0));
        Drawable drawable = null;
        // With none selected the unselected icon is used; otherwise isSelectedAll picks the full
        // icon, or else the partial one. For example, 3 of 10 gives icon_helf_selected.
        int resId = selectedCount == 0? R.drawable.icon_page_unselected: bean.isSelectedAll()?
                R.drawable.icon_page_selected : R.drawable.icon_helf_selected;
        drawable = tvSelectCount.getResources().getDrawable(resId,null);
        // The icon is placed at the end side of the text, which is the right side in left-to-right
        // layouts.
        tvSelectCount.setCompoundDrawablesRelativeWithIntrinsicBounds(null,null,drawable,null);

    }

    /**
     * A static entry point used by the anonymous listener; it forwards to refreshBean on the
     * holder it is given.
     */
    public static void refreshHolder(GroupViewHolder holder, IPrivatePhotoBean bean, int position) {
        holder.refreshBean(bean,position);
    }
}
