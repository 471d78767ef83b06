/*
 * Shows the files of FavoriteImagesHolder's current selection in a grid where each tile has a
 * checkbox, and lets the user delete or save the checked files. Selection state lives in a
 * MediaService on the "saved_images" channel. Tile checkbox changes go to that service, which
 * reports back through selectionListener, and the listener keeps selectedCount, selectedSize and
 * the two counter labels in step. The select-all box and the delete and save actions set the
 * counters and labels themselves. When the holder yields no files, only the empty view is shown
 * and no service or listeners are set up.
 */
package com.quameza.app.main.file.img;

import app.core.BaseFragment;
import app.core.MediaService;
import app.core.ProgressCallback;
import app.core.ToastUtils;
import app.core.SizeText;
import app.core.ServiceLocator;
import core.FavoriteImagesHolder;
import app.core.FileUtils;
import app.core.ImageLoader;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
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

import butterknife.BindView;

import com.quameza.app.bean.FileItem;
import com.quameza.app.main.file.dialog.DeleteDialog;
import com.quameza.app.main.file.dialog.SaveDialog;
import com.cloud.wifi.fifth.app.R;

import java.io.File;
import java.io.FileInputStream;
import java.util.List;

/**
 * Grid screen listing the files held by FavoriteImagesHolder's current selection, with per-item
 * checkboxes, a select-all box and delete and save actions on the checked files.
 */
public class GridViewSaveImgFragment extends BaseFragment {
    public MediaService selectManager;

    /**
     * Running byte total of the checked files. The listener keeps it, and every bulk clear resets
     * it to 0.
     */
    public long selectedSize = 0;
    /**
     * Number of checked files. Delete and save do nothing while it is 0.
     */
    public long selectedCount = 0;
    /**
     * Byte total of all listed files, taken from the holder and lowered for each deleted file.
     * Select-all copies it into selectedSize.
     */
    public long totalSize;

    /**
     * The same list the holder returned. Deletes remove entries from it in place.
     */
    public List<File> files;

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

    public GridAdapter gridAdapter;
    /**
     * Called by the service with its selected list and the file that changed. It tells an add from
     * a remove by comparing the list size with selectedCount. With selectedCount 2, a list of 3
     * means an add, so the count becomes 3 and the file's size is added. A list of 1 means a
     * remove. This relies on selectedCount matching the service's count before each call.
     */
    public ProgressCallback selectionListener = new ProgressCallback() {
        @Override
        public void onUpdate(List<File> selectedFiles, File file) {
            // The labels are null once the view bindings are cleared, so callbacks arriving then
            // are dropped.
            if (tvSizeSelect == null || tvSelectSize == null || selectedFiles == null) {
                return;
            }
            // An empty list resets both counters outright instead of subtracting the file's size.
            if (selectedFiles.size() == 0) {
                selectedCount = 0;
                selectedSize = 0;
                tvSizeSelect.setText("0");
                tvSelectSize.setText("0KB");
            } else {
                tvSizeSelect.setText(selectedFiles.size() + "");
                // a grown list means a file was added to the selection
                if (selectedFiles.size() > selectedCount) {
                    selectedCount++;
                    selectedSize += FileUtils.getSize(file.getPath());
                } else {
                    selectedCount--;
                    selectedSize -= FileUtils.getSize(file.getPath());
                }
                tvSelectSize.setText(SizeText.formatSize(selectedSize));
            }
        }
    };

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With no current selection, files is null and totalSize is 0.
        FavoriteImagesHolder.Selection holder = FavoriteImagesHolder.getInstance().getSelection();
        files = holder == null ? null : holder.getFiles();
        totalSize = holder == null ? 0 : holder.getTotalSize();

        // In the empty case the buttons are grayed and selectManager stays null, which is why
        // onDestroyView checks it.
        if (files == null || files.size() <= 0) {
            gridFragmentNull.setVisibility(View.VISIBLE);
            gridFragment.setVisibility(View.GONE);
            tvDetailDelete.setBackground(getResources().getDrawable(R.drawable.bg_fun_btn_gray));
            tvDetailSave.setBackground(getResources().getDrawable(R.drawable.bg_fun_btn_gray));
            return;
        }

        selectManager = ServiceLocator.getInstance().create(MediaService.class).channel("saved_images");
        // Registered before the adapter is built, so tile checkbox changes reach the counters.
        // onDestroyView removes it again.
        selectManager.addListener(getViewLifecycleOwner(), selectionListener);

        List<FileItem> fileItems = selectManager.toFileItems(this.files);
        gridAdapter = new GridAdapter(getContext(), fileItems);
        gridFragment.setAdapter(gridAdapter);
        // Unchecking also zeroes the labels here, because deselectAll resets the counters but not
        // the text.
        checkboxAll.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                gridAdapter.selectAll();
            } else {
                gridAdapter.deselectAll();
                tvSizeSelect.setText("0");
                tvSelectSize.setText("0KB");
            }
        });

        // On the dialog's positive button this removes the checked files from files and subtracts
        // their sizes from totalSize. It then rebuilds the grid items, asks the service to delete
        // the files and clears all selection state.
        tvDetailDelete.setOnClickListener(v -> {
            if (selectedCount == 0) {
                return;
            }
            DeleteDialog dialog = DeleteDialog.create(getActivity());
            if (dialog != null) {
                dialog.setListener(which -> {
                    if (DialogInterface.BUTTON_POSITIVE == which) {

                        // The list is read before the grid is rebuilt and before the selection is
                        // cleared, since it is the list later passed to deleteFiles.
                        List<File> selectedFiles = selectManager.getSelectedFiles();
                        for (int i = 0; i < selectedFiles.size(); i++) {
                            if (selectedFiles.get(i) != null) {
                                files.remove(selectedFiles.get(i));
                                totalSize -= FileUtils.getSize(selectedFiles.get(i).getPath());
                            }
                        }

                        List<FileItem> itemList = selectManager.toFileItems(files);
                        // The rebuilt items are posted to the UI thread. replaceItems copies them
                        // into the adapter's own list.
                        getActivity().runOnUiThread(() -> gridAdapter.replaceItems(itemList));

                        // deleteFiles and clearSelection run only while the service still reports
                        // a non-empty selection.
                        if (selectManager.getSelectedFiles().size() > 0) {
                            selectManager.deleteFiles(selectedFiles);
                            selectManager.clearSelection();
                        }
                        // The check marks, counters and labels are reset whichever branch ran
                        // above.
                        gridAdapter.deselectAll();
                        tvSizeSelect.setText("0");
                        tvSelectSize.setText("0KB");
                        selectedCount = 0;
                        selectedSize = 0;
                    }
                });
                dialog.show();
            }
        });
        tvDetailSave.setOnClickListener(v -> {
            if (selectedCount == 0) {
                return;
            }
            // The dialog is given the checked count. Closing it by any route clears all selection
            // state.
            SaveDialog dialog = SaveDialog.create(getActivity(), (int) selectedCount);
            if (dialog != null) {
                dialog.setOnDismissListener(dialogInterface -> {
                    gridAdapter.deselectAll();
                    tvSizeSelect.setText("0");
                    tvSelectSize.setText("0KB");
                    selectedCount = 0;
                    selectedSize = 0;
                });
                dialog.show();
            }
            // Saving starts right after show() returns, whether or not a dialog was created,
            // rather than on a dialog button.
            if (selectManager.getSelectedFiles().size() > 0) {
                selectManager.saveFiles(selectManager.getSelectedFiles());
            }
        });
        gridFragmentNull.setVisibility(View.GONE);
        gridFragment.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroyView() {
        if (selectManager != null) {
            selectManager.removeListener(selectionListener);
            selectManager.clearSelection();
        }
        selectedSize = 0;
        selectedCount = 0;
        super.onDestroyView();
    }

    /**
     * Adapter over FileItem rows whose select flags back the tiles' checkboxes. Its bulk methods
     * write the fragment's counters and labels directly.
     */
    public class GridAdapter extends BaseAdapter {
        public ImageView previewImage;
        public ImageView centerImage;
        public TextView sizeText;
        public CheckBox checkBox;
        public List<FileItem> items;
        public LayoutInflater inflater;
        public Context context;
        /**
         * Taken from the locator on the same "saved_images" channel as selectManager.
         */
        public MediaService manager;

        public GridAdapter(Context context, List<FileItem> fileItems) {
            // A null list leaves every field unset. The fragment only builds the adapter after
            // finding its files non-empty.
            if (fileItems == null) {
                return;
            }
            this.context = context;
            items = fileItems;
            inflater = LayoutInflater.from(context);
            manager = ServiceLocator.getInstance().create(MediaService.class).channel("saved_images");
        }

        /**
         * Clears items and then refills it in place, so newItems must be a different list from
         * items.
         */
        public void replaceItems(List<FileItem> newItems) {
            items.clear();
            items.addAll(newItems);
            notifyDataSetChanged();
        }

        /**
         * Flags every item, then hands the service the whole files list in one call. The counters
         * are set from items.size() and totalSize rather than summed: 5 items with a totalSize of
         * 2 MB give a count of 5 and 2 MB.
         */
        public void selectAll() {
            manager.clearSelection();
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i) != null) {
                    items.get(i).setSelect(true);
                }
            }
            selectedCount = items.size();
            selectedSize = totalSize;
            manager.setSelectedFiles(files);
            tvSizeSelect.setText(items.size() + "");
            tvSelectSize.setText(SizeText.formatSize(totalSize));
            notifyDataSetChanged();
        }

        /**
         * Leaves the fragment's labels untouched, so callers set them to 0 themselves.
         */
        public void deselectAll() {
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i) != null) {
                    items.get(i).setSelect(false);
                }
            }
            manager.clearSelection();
            selectedCount = 0;
            selectedSize = 0;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int i) {
            return items.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @SuppressLint("ViewHolder")
        @Override
        public View getView(int position, View recycledView, ViewGroup parent) {
            // Each call inflates a fresh tile and ignores recycledView. Its views, listener and
            // image load are rebuilt every time, and the previewImage-style fields hold only the
            // last tile built.
            View convertView = inflater.inflate(R.layout.gridview_item, null);
            if (items == null) {
                return convertView;
            }

            FileItem item = items.get(position);
            previewImage = convertView.findViewById(R.id.img_preview);
            checkBox = convertView.findViewById(R.id.checkbox_gridview);
            sizeText = convertView.findViewById(R.id.tv_file_size);
            centerImage = convertView.findViewById(R.id.img_center);

            centerImage.setVisibility(View.GONE);
            // The state is set before the listener is attached, so restoring it sends no select or
            // deselect to the service.
            checkBox.setChecked(item.isSelect());
            checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                item.setSelect(isChecked);
                // The service call that follows drives the fragment's counters through
                // selectionListener.
                notifyDataSetChanged();
                if (isChecked) {
                    manager.select(item.getFile());
                } else {
                    manager.deselect(item.getFile());
                }
            });

            ImageLoader.with(context).load(Uri.fromFile(item.getFile())).into(previewImage);
            sizeText.setText(SizeText.formatFileSize(item.getFile().getPath()));
            previewImage.setOnClickListener(v -> {
                if (item.getFile() == null) {
                    return;
                }
                // A size above 0 is taken to mean the file exists. Otherwise a toast is shown.
                if (FileUtils.getSize(item.getFile().getPath()) > 0) {
                    try {
                        // The app's own viewer shows the file where it lies.
                        Intent intent = new Intent(context, ImgAcitivity.class);
                        // The viewer receives the file path under the extra key "url".
                        intent.putExtra("url", item.getFile().getPath());
                        context.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    ToastUtils.show("文件不存在");
                }
            });

            return convertView;
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_gridview;
    }

}
