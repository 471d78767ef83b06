/*
 * Shows one category of scanned files (pictures, videos, audio, documents or unused files), chosen
 * by the "type" extra, lets the user select them and deletes the selection after confirmation.
 * initViews picks a three-column grid adapter for pictures and videos or a list adapter for the
 * others, fills it from the matching CleanManager list, and registers cleanListener. The manager's
 * callbacks refresh rows, the select-all icon, the delete label and the empty view. selectedSize,
 * written only by updateDeleteLabel, gates the delete button, and onDestroy unregisters the
 * listener and clears this category's selection.
 */
package com.quameza.app.main.spaceclean;

import app.core.BaseActivity;
import app.core.BaseRecyclerAdapter;
import core.CleanListener;
import core.CleanManager;
import core.FileAdapter;
import core.FileGridAdapter;
import app.core.ScreenUtils;
import app.core.ServiceLocator;
import app.core.SizeText;
import core.SpaceReporter;
import app.core.ToastUtils;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quameza.app.main.spaceclean.dialog.DeleteDialog;
import com.quameza.app.view.FixBugGridLayoutManager;
import com.quameza.app.view.FixBugLinearLayoutManager;
import com.quameza.app.view.MyToolbar;
import com.cloud.wifi.fifth.app.R;

/**
 * File detail page for picture/video/document/audio/unused files.
 */
public class SpaceFileDetailActivity extends BaseActivity {
    public RecyclerView recyclerView;
    public TextView tvDelete;
    public TextView tvSelect;
    public LinearLayout emptyLayout;
    public LinearLayout contentLayout;
    public ImageView emptyIcon;
    public TextView emptyText;
    public BaseRecyclerAdapter adapter;
    /**
     * Last size passed to updateDeleteLabel; it drops back to 0 on every total-size change and
     * whenever the page initialises.
     */
    public long selectedSize;
    /**
     * Taken from the "type" extra with 0 as default; a value matching no TYPE_ constant leaves
     * adapter null and the title empty.
     */
    public int fileType;
    public CleanManager cleanManager;
    public CleanListener cleanListener = new CleanListener() {
        @Override
        public void onSizeChanged(long total) {
            super.onSizeChanged(total);
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            // Any change in total size redraws the rows and resets the label and selectedSize to
            // zero before re-checking the empty state.
            updateDeleteLabel(0);
            updateEmptyState();
        }

        @Override
        public void onSelectAllChanged(boolean selected) {
            super.onSelectAllChanged(selected);
            if (tvSelect != null) {
                // Both the select-all icon and the delete button background follow the
                // all-selected flag from the manager.
                Drawable top = getDrawable(selected ? R.drawable.icon_page_selected : R.drawable.icon_page_unselected);
                tvSelect.setCompoundDrawablesWithIntrinsicBounds(null, top, null, null);
            }
            if (tvDelete != null)
                tvDelete.setBackgroundResource(selected ? R.drawable.bg_btn_selected_space_list : R.drawable.bg_btn_normal_space_list);
        }

        // Each change in selected bytes rewrites the delete label and stores the new size for the
        // delete button's check.
        @Override
        public void onSelectedSizeChanged(long selectSize) {
            super.onSelectedSizeChanged(selectSize);
            updateDeleteLabel(selectSize);
        }
    };

    public static void start(Context context, int type) {
        Intent intent = new Intent(context, SpaceFileDetailActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_space_file_detail;
    }

    /**
     * Grids get no background and 5 dp side margins, while lists get the divider colour as
     * background with zero margins; the cast requires margin-capable layout params.
     */
    public final void setListBackground(boolean isList) {
        if (!isList) {
            recyclerView.setBackground(null);
        } else {
            recyclerView.setBackgroundResource(R.color.space_list_bottom_line_color);
        }
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) recyclerView.getLayoutParams();
        params.leftMargin = ScreenUtils.dp2px(SpaceFileDetailActivity.this, isList ? 0.0F : 5.0F);
        params.rightMargin = ScreenUtils.dp2px(SpaceFileDetailActivity.this, !isList ? 5.0F : 0.0F);
        recyclerView.setLayoutParams(params);
    }

    public final void updateEmptyState() {
        if (adapter == null || emptyLayout == null || contentLayout == null) {
            return;
        }
        // The visibility is decided inside a posted runnable, so the item count is read when it
        // runs; 0 items shows the empty layout, 1 or more shows the content.
        contentLayout.post(() -> {
            contentLayout.setVisibility(adapter.getItemCount() > 0 ? View.VISIBLE : View.GONE);
            emptyLayout.setVisibility(adapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
        });
    }

    /**
     * Stores the size, redraws the rows and rewrites the label: pictures and videos get their own
     * wording, while audio, documents and unused files share a generic one. An unknown type
     * changes neither the label nor the rows. The button background then shows as selected only
     * when the size is above 0, e.g. 0 bytes keeps the normal background.
     */
    public final void updateDeleteLabel(long selectedSize) {
        this.selectedSize = selectedSize;
        switch (fileType) {
            case CleanManager.TYPE_PICTURE:
                if (adapter != null) adapter.notifyDataSetChanged();
                if (tvDelete != null)
                    tvDelete.setText("删除选中的图片" + "(" + SizeText.format(selectedSize) + ")");
                break;
            case CleanManager.TYPE_VIDEO:
                if (adapter != null) adapter.notifyDataSetChanged();
                if (tvDelete != null)
                    tvDelete.setText("删除选中的视频" + "(" + SizeText.format(selectedSize) + ")");
                break;
            case CleanManager.TYPE_AUDIO:
            case CleanManager.TYPE_DOC:
            case CleanManager.TYPE_OTHER:
                if (tvDelete != null)
                    tvDelete.setText("删除" + "(" + SizeText.format(selectedSize) + ")");
                if (adapter != null) adapter.notifyDataSetChanged();
                break;
        }
        if (tvDelete == null) return;
        tvDelete.setBackgroundResource(selectedSize > 0 ?
                R.drawable.bg_btn_selected_space_list : R.drawable.bg_btn_normal_space_list);
    }

    /**
     * The returned title is reused for the toolbar, the empty-view text and the delete prompt;
     * unknown types yield an empty string.
     */
    public final String getTitleForType(int fileType) {
        switch (fileType) {
            case CleanManager.TYPE_PICTURE:
                return "图片";
            case CleanManager.TYPE_VIDEO:
                return "视频";
            case CleanManager.TYPE_AUDIO:
                return "音频";
            case CleanManager.TYPE_DOC:
                return "文档";
            case CleanManager.TYPE_OTHER:
                return "不常用文件";
            default:
                return "";
        }
    }

    /**
     * Unused files and any unknown type share the generic file icon.
     */
    public final int getEmptyIconRes(int fileType) {
        switch (fileType) {
            case CleanManager.TYPE_PICTURE:
                return R.drawable.icon_space_picture;
            case CleanManager.TYPE_VIDEO:
                return R.drawable.icon_space_video;
            case CleanManager.TYPE_AUDIO:
                return R.drawable.icon_space_audio;
            case CleanManager.TYPE_DOC:
                return R.drawable.icon_space_word;
            case CleanManager.TYPE_OTHER:
            default:
                return R.drawable.icon_space_file;
        }
    }

    @Override
    public void initViews() {
        recyclerView = findViewById(R.id.recyclerView);
        tvDelete = findViewById(R.id.tv_delete);
        tvSelect = findViewById(R.id.tv_select);
        emptyLayout = findViewById(R.id.ll_empty);
        contentLayout = findViewById(R.id.ll_content);
        emptyIcon = findViewById(R.id.iv_empty);
        emptyText = findViewById(R.id.tv_empty);
        MyToolbar myToolbar = findViewById(R.id.my_toolbar);
        cleanManager = ServiceLocator.getInstance().getService(CleanManager.class);
        cleanManager.addListener(this, cleanListener);
        fileType = getIntent().getIntExtra("type", 0);
        String typeTitle = getTitleForType(fileType);
        myToolbar.setTitle(typeTitle);
        emptyText.setText("未发现" + typeTitle);
        int emptyIconRes = getEmptyIconRes(fileType);
        emptyIcon.setImageResource(emptyIconRes);
        switch (fileType) {
            case CleanManager.TYPE_PICTURE:
            case CleanManager.TYPE_VIDEO:
                // Pictures and videos share a three-column grid and differ only in which manager
                // list feeds the adapter.
                recyclerView.setLayoutManager(new FixBugGridLayoutManager(this, 3));
                adapter = new FileGridAdapter(this, fileType == CleanManager.TYPE_PICTURE ? cleanManager.getPictures() : cleanManager.getVideos(), fileType);
                setListBackground(false);
                break;
            case CleanManager.TYPE_AUDIO:
                adapter = new FileAdapter(cleanManager.getAudios(), this, fileType);
                recyclerView.setLayoutManager(new FixBugLinearLayoutManager(this));
                setListBackground(true);
                break;
            case CleanManager.TYPE_DOC:
                adapter = new FileAdapter(cleanManager.getDocs(), this, fileType);
                recyclerView.setLayoutManager(new FixBugLinearLayoutManager(this));
                setListBackground(true);
                break;
            case CleanManager.TYPE_OTHER:
                adapter = new FileAdapter(cleanManager.getUnused(), this, fileType);
                recyclerView.setLayoutManager(new FixBugLinearLayoutManager(this));
                setListBackground(true);
                break;
            default:
                break;
        }
        // For an unknown type adapter is still null here, so the list stays empty.
        recyclerView.setAdapter(adapter);
        tvSelect.setOnClickListener(view -> {
            // Inverts the manager's isSelectedAll flag and applies the result to this category
            // only.
            boolean selectAll = !cleanManager.isSelectedAll();
            cleanManager.selectAll(fileType, selectAll);
        });

        tvDelete.setOnClickListener(view -> {
            // Relies on selectedSize from the last callback; zero shows a prompt naming the
            // category instead of the dialog.
            if (selectedSize == 0) {
                ToastUtils.show(SpaceFileDetailActivity.this, "请选择要删除的" + typeTitle);
                return;
            }
            // The dialog is created for this file type and may come back null, in which case
            // nothing happens.
            DeleteDialog dialog = DeleteDialog.createWithType(SpaceFileDetailActivity.this, fileType);
            if (dialog == null) return;
            dialog.setListener(which -> {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    // Files are deleted before the report is sent, and both happen only on the
                    // positive button.
                    cleanManager.deleteSelectedFiles(fileType);
                    SpaceReporter.report(fileType);
                }
            });
            dialog.show();
        });
        // Sets the label for nothing selected and the initial empty state before any callback
        // arrives.
        updateDeleteLabel(0);
        updateEmptyState();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (cleanManager != null) {
            cleanManager.removeListener(cleanListener);
            // Selection for this category is cleared on exit so it does not carry over to the next
            // visit.
            cleanManager.clearSelected(fileType);
        }
    }

}
