/*
 * Shows video files from the current FileStore snapshot as a grid with a checkbox on each item, a
 * select-all box, and delete and save buttons. MediaService holds which files are selected. The
 * fragment keeps its own running count and byte total: selectListener updates them on each change,
 * while the adapter's selectAll/deselectAll and the delete and save flows reset them. With no
 * files, only the empty view shows and the buttons turn gray. onDestroyView detaches the listener
 * and clears the service's selection.
 */
package com.quameza.app.main.file.video;

import app.core.BaseFragment;
import app.core.FileStore;
import app.core.MediaService;
import app.core.ProgressCallback;
import app.core.ServiceLocator;
import app.core.SizeText;
import app.core.FileUtils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.quameza.app.bean.FileItem;
import com.quameza.app.main.file.dialog.DeleteDialog;
import com.quameza.app.main.file.dialog.SaveDialog;
import com.cloud.wifi.fifth.app.R;

import java.io.File;
import java.util.List;

/**
 * gridview
 */
public class GridViewFragment extends BaseFragment {

    @BindView(R.id.grid_fragment)
    public GridView gridFragment;
    @BindView(R.id.tv_size_select)
    public TextView tvSizeSelect;
    @BindView(R.id.tv_select_size)
    public TextView tvSelectSize;
    @BindView(R.id.checkbox_all)
    public CheckBox checkboxAll;
    @BindView(R.id.tv_detail_delete)
    public TextView tvDetailDelete;
    @BindView(R.id.tv_detail_save)
    public TextView tvDetailSave;
    @BindView(R.id.lin_bottom)
    public LinearLayout linBottom;
    @BindView(R.id.grid_fragment_null)
    public RelativeLayout gridFragmentNull;

    /**
     * Running byte total of the selected files, shown through SizeText.formatSize.
     */
    public long selectedSize = 0;
    /**
     * Last known selection count. selectListener compares it with the new list size to tell
     * whether a file was added or removed.
     */
    public long selectedCount = 0;
    public List<File> files;
    /**
     * Total from the snapshot, reduced as files are deleted. selectAll uses it as the selected
     * size instead of summing each file.
     */
    public long totalSize;

    public MediaService fileManager;
    public GridAdapter adapter;

    /**
     * Direction is inferred from size alone. With count 2, a list of size 3 adds changedFile's
     * size and a list of size 1 subtracts it, which assumes exactly one file changes per callback.
     * An empty list resets both totals.
     */
    public ProgressCallback selectListener = new ProgressCallback() {
        @Override
        public void onSelectionChanged(List<File> selectedFiles, File changedFile) {
            if (selectedFiles != null) {
                if (selectedFiles.size() == 0) {
                    selectedCount = 0;
                    selectedSize = 0;
                    tvSizeSelect.setText("0");
                    tvSelectSize.setText("0KB");
                } else {
                    tvSizeSelect.setText(selectedFiles.size() + "");
                    if (selectedFiles.size() > selectedCount) {
                        selectedCount += 1;
                        selectedSize += FileUtils.getSize(changedFile.getPath());
                    } else {
                        selectedCount -= 1;
                        selectedSize -= FileUtils.getSize(changedFile.getPath());
                    }
                    tvSelectSize.setText(SizeText.formatSize(selectedSize));
                }
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.fragment_gridview;
    }

    @Override
    public void onViewCreated(@NonNull View fragmentView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(fragmentView, savedInstanceState);
        FileStore.Snapshot snapshot = FileStore.instance().current();
        files = snapshot == null ? null : snapshot.getFiles();
        // A null snapshot leaves files null and the total 0, which takes the empty branch below.
        totalSize = snapshot == null ? 0 : snapshot.getTotalSize();
        // With no files, the listener and button handlers are never set up, so fileManager stays
        // null and onDestroyView skips cleanup.
        if (files == null || files.size() <= 0) {
            gridFragmentNull.setVisibility(View.VISIBLE);
            gridFragment.setVisibility(View.GONE);

            tvDetailDelete.setBackground(getResources().getDrawable(R.drawable.bg_fun_btn_gray));
            tvDetailSave.setBackground(getResources().getDrawable(R.drawable.bg_fun_btn_gray));
        } else {
            // 注册监听
            fileManager = ServiceLocator.getInstance().getService(MediaService.class);
            fileManager.addListener(getViewLifecycleOwner(), selectListener);
            List<FileItem> items = fileManager.toFileItems(files);
            // The adapter keeps this very list; replaceItems later clears and refills it in place.
            adapter = new GridAdapter(getContext(), items);
            gridFragment.setAdapter(adapter);
            //全选
            checkboxAll.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    adapter.selectAll();
                } else {
                    adapter.deselectAll();
                    tvSizeSelect.setText("0");
                    tvSelectSize.setText("0KB");
                }
            });

            //删除文件
            tvDetailDelete.setOnClickListener(v -> {
                // The guard uses the fragment's own count, so nothing happens until at least one
                // file is selected.
                if (selectedCount == 0) {
                    return;
                }
                DeleteDialog dialog = DeleteDialog.create(getActivity());
                if (dialog == null) return;
                dialog.setListener(which -> {
                    if (DialogInterface.BUTTON_POSITIVE == which) {
                        // Each non-null selected file is dropped from files, and its size, read
                        // before removeFiles is called, comes off totalSize.
                        List<File> selectedFiles = fileManager.getSelectedFiles();
                        for (int i = 0; i < selectedFiles.size(); i++) {
                            if (selectedFiles.get(i) != null) {
                                files.remove(selectedFiles.get(i));
                                totalSize -= FileUtils.getSize(selectedFiles.get(i).getPath());
                            }
                        }
                        // Rebuilds the grid items from the reduced file list; the swap itself is
                        // posted to the UI thread.
                        List<FileItem> fileItems = fileManager.toFileItems(files);
                        getActivity().runOnUiThread(() ->  {
                            adapter.replaceItems(fileItems);
                        });
                        if (fileManager.getSelectedFiles().size() > 0) {
                            fileManager.removeFiles(selectedFiles);
                            fileManager.clearSelection();
                        }
                        // deselectAll clears the items' flags and the service's selection; the
                        // labels and counters are then reset to zero.
                        adapter.deselectAll();
                        tvSizeSelect.setText("0");
                        tvSelectSize.setText("0KB");
                        selectedCount = 0;
                        selectedSize = 0;
                    }
                });
                dialog.show();
            });

            tvDetailSave.setOnClickListener(v -> {
                if (selectedCount == 0) {
                    return;
                }

                // The selected count is narrowed to int for the dialog.
                SaveDialog dialog = SaveDialog.create(getActivity(), (int) selectedCount);
                if (dialog != null) {
                    // Selection is cleared only when the dialog closes, so it stays intact for the
                    // save call below.
                    dialog.setOnDismissListener(dialogInterface -> {
                        adapter.deselectAll();
                        tvSizeSelect.setText("0");
                        tvSelectSize.setText("0KB");
                        selectedCount = 0;
                        selectedSize = 0;
                    });
                    dialog.show();
                }
                // Saving starts right after the dialog is shown, not after any button press, using
                // the selection that is still held.
                if (fileManager.getSelectedFiles().size() > 0) {
                    fileManager.saveFiles(fileManager.getSelectedFiles());
                }
            });

            gridFragmentNull.setVisibility(View.GONE);
            gridFragment.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onDestroyView() {
        // Clearing here stops this view's selection from remaining in the shared service after the
        // view is gone.
        if (fileManager != null) {
            fileManager.removeListener(selectListener);
            fileManager.clearSelection();
        }
        super.onDestroyView();
    }

    /**
     * As an inner class, it writes the fragment's counters and labels directly from selectAll and
     * deselectAll.
     */
    public class GridAdapter extends BaseAdapter {
        public Context context;
        public List<FileItem> items;
        public LayoutInflater inflater;
        public MediaService fileManager;

        public GridAdapter(Context context, List<FileItem> items) {
            if (items == null) return;
            this.context = context;
            this.items = items;
            inflater = LayoutInflater.from(context);
            fileManager = ServiceLocator.getInstance().getService(MediaService.class);
        }

        public void replaceItems(List<FileItem> newItems) {
            items.clear();
            items.addAll(newItems);
            notifyDataSetChanged();
        }

        public void selectAll() {
            // Clears first and then sets the whole files list as the selection, so the service
            // ends with exactly the displayed files. The count and size are assigned outright
            // (items.size() and totalSize) rather than summed.
            fileManager.clearSelection();
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i) != null) {
                    items.get(i).setSelect(true);
                }
            }
            selectedCount = items.size();
            selectedSize = totalSize;
            fileManager.setSelectedFiles(files);
            tvSizeSelect.setText(items.size() + "");
            tvSelectSize.setText(SizeText.formatSize(totalSize));
            notifyDataSetChanged();
        }

        public void deselectAll() {
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i) != null) {
                    items.get(i).setSelect(false);
                }
            }
            fileManager.clearSelection();

            selectedCount = 0;
            selectedSize = 0;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * These hold whichever row getView built last; each call overwrites them.
         */
        public ImageView img_preview;
        public CheckBox checkbox;
        public TextView file_size;
        public ImageView img_center;

        @SuppressLint("ViewHolder")
        @Override
        public View getView(int position, View view, ViewGroup parent) {

            // A fresh row is inflated on every call, and the recycled view passed in is ignored.
            view = inflater.inflate(R.layout.gridview_item, null);
            if (items == null) {
                return view;
            }
            FileItem item = items.get(position);

            img_preview = view.findViewById(R.id.img_preview);
            checkbox = view.findViewById(R.id.checkbox_gridview);
            file_size = view.findViewById(R.id.tv_file_size);
            img_center = view.findViewById(R.id.img_center);
            img_center.setVisibility(View.VISIBLE);

            checkbox.setChecked(item.isSelect());
            // The listener is attached after setChecked, so restoring a row's state doesn't fire
            // select or deselect.
            checkbox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                item.setSelect(isChecked);
                notifyDataSetChanged();
                if (isChecked) {
                    fileManager.select(item.getFile());
                } else {
                    fileManager.deselect(item.getFile());
                }
            });

            Glide.with(context).load(Uri.fromFile(item.getFile())).into(img_preview);
            file_size.setText(SizeText.formatFileSize(item.getFile().getPath()));

            //item播放
            img_preview.setOnClickListener(v -> {
                if (item.getFile() == null) return;
                try {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    // The content URI comes from FileProvider with authority package name +
                    // ".fileprovider". The read-permission flag lets the receiving app open it.
                    Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", item.getFile());
                    intent.setDataAndType(uri, "video/*");
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    context.startActivity(intent);
                } catch (Exception e) {
                }
            });
            return view;
        }
    }
}
