/*
 * Shows the children of one gallery folder in a four-column grid for per-item selection. The
 * folder comes from the shared PrivatePhotoView by the index in the "position" extra. Tapping a
 * cell toggles that child and refreshes only that cell, while the toolbar's right button flips the
 * whole folder. Both paths call updateConfirmState to refresh the confirm count and the toolbar
 * label. Confirm reports the folder and its index back through notifyGalleryFolderChanged and
 * closes the screen.
 */
package com.quameza.app.main.privatephoto;

import app.core.BaseActivity;
import app.core.OnPhotoItemClickListener;
import app.core.PhotoGridAdapter;
import app.core.PrivatePhotoView;
import app.core.ServiceLocator;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quameza.app.bean.privatephoto.IPhotoItem;
import com.quameza.app.bean.privatephoto.IPrivatePhotoBean;
import com.quameza.app.view.MyToolbar;
import com.cloud.wifi.fifth.app.R;

public class SelectPhotoActivity extends BaseActivity {
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    @BindView(R.id.tv_confirm)
    public TextView tvConfirm;
    @BindView(R.id.my_toolbar)
    public MyToolbar myToolbar;
    public IPrivatePhotoBean folder;
    public PrivatePhotoView photoManager;
    /**
     * Folder index from the "position" extra, stored for notifyGalleryFolderChanged on confirm.
     */
    public int position;

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_photo;
    }

    /**
     * Negative indexes and null contexts start nothing.
     */
    public static void start(Context context, int position) {
        if (context != null && position >= 0) {
            Intent starter = new Intent(context, SelectPhotoActivity.class);
            starter.putExtra("position", position);
            context.startActivity(starter);
        }
    }

    @Override
    public void initViews() {
        photoManager = ServiceLocator.getInstance().create(PrivatePhotoView.class);
        // A missing extra falls back to index 0, the first folder.
        position = getIntent().getIntExtra("position", 0);
        folder = photoManager.getGalleryFolder(position);
        // With no folder at this index there is nothing to choose, so the screen closes.
        if (folder == null) {
            finish();
            return;
        }
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        recyclerView.setLayoutManager(gridLayoutManager);
        // Runs only after the null check, since it reads the folder's selection count and flag.
        updateConfirmState();
        final PhotoGridAdapter adapter = new PhotoGridAdapter(folder.getChildren());
        recyclerView.setAdapter(adapter);
        adapter.setClickListener(new OnPhotoItemClickListener() {
            @Override
            public void onItemClick(IPhotoItem item, int position) {
                if (folder != null) {
                    folder.selectChild(item, position);
                }
                // This position is the grid position passed to the click callback, shadowing the
                // folder-index field.
                adapter.notifyItemChanged(position);
                updateConfirmState();
            }

            @Override
            public void onItemLongClick(IPhotoItem item, int position) {
            }
        });
        myToolbar.setTitle(folder.getFolderName());
        myToolbar.setOnRightClickListener((View view) -> {
            // Flips the folder's selected flag, then reloads the grid with its children so every
            // cell shows the new state.
            boolean selectAll = !folder.isSelected();
            folder.setSelected(selectAll);
            updateConfirmState();
            adapter.setItems(folder.getChildren());
        });
    }

    @OnClick
    public void onViewClicked() {
        if (photoManager != null) {
            // The folder is reported even if nothing changed, then the screen closes either way.
            photoManager.notifyGalleryFolderChanged(folder, position);
        }
        finish();
    }

    public final void updateConfirmState() {
        // The selected-child count fills the placeholder in the select_photo_confirm format
        // string.
        tvConfirm.setText(String.format(getString(R.string.select_photo_confirm), folder.getSelectChildCount()));
        // The label reads "select none" while the folder is selected and "select all" otherwise.
        myToolbar.setRightText(folder.isSelected() ? "全不选" : "全选");
    }
}
