/*
 * Shows a grid of image files taken from the current SelectionManager selection, lets the user
 * check images, and then deletes or saves the checked ones. Selection state lives in a
 * MediaService channel named "taken_images". The grid checkboxes call select/deselect on that
 * channel, and selectionListener keeps selectedCount, selectedSize and the two counter labels in
 * step. The select-all box, the adapter's selectAll/deselectAll and both dialogs also reset or
 * overwrite those same fields directly, so every path must leave count, size and labels agreeing.
 * With no files, only the empty view is shown and no listeners are wired.
 */
package com.quameza.app.main.file.img;

import app.core.BaseFragment;
import app.core.FileUtils;
import app.core.ImageLoader;
import app.core.MediaService;
import app.core.ProgressCallback;
import app.core.SelectionManager;
import app.core.ServiceLocator;
import app.core.SizeText;
import app.core.ToastUtils;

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
import java.util.ArrayList;
import java.util.List;

public class GridViewTakedImgFragment extends BaseFragment {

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
     * Running totals of the checked images; selectedSize uses the units returned by
     * FileUtils.getSize, and selectedCount is compared with the channel's list size to tell a
     * check from an uncheck.
     */
    public long selectedSize = 0;
    /**
     * Sum of all file sizes in the selection as reported by SelectionManager; it is reduced on
     * delete and copied into selectedSize by selectAll.
     */
    public long totalSize;
    public long selectedCount = 0;
    public MediaService imageManager;
    public GridAdapter adapter;
    public List<File> fileList;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SelectionManager.Selection selection = SelectionManager.getInstance().getSelection();
        // A missing selection becomes an empty list and a total of zero, which sends control to
        // the empty-view branch below; a null list from getFiles lands there too.
        fileList = selection == null ? new ArrayList<>() : selection.getFiles();
        totalSize = selection == null ? 0 : selection.getTotalSize();
        if (fileList != null && fileList.size() > 0) {
            imageManager = ServiceLocator.getInstance().getService(MediaService.class).channel("taken_images");
            // Tied to the view lifecycle owner; onDestroyView also removes it explicitly.
            imageManager.addListener(getViewLifecycleOwner(), selectionListener);
            List<FileItem> fileItems = imageManager.toFileItems(fileList);
            adapter = new GridAdapter(getContext(), fileItems);
            gridFragment.setAdapter(adapter);

            // Checking delegates to adapter.selectAll, which sets the counts and labels itself;
            // unchecking resets the labels here because deselectAll does not touch them.
            checkboxAll.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    adapter.selectAll();
                } else {
                    adapter.deselectAll();
                    tvSizeSelect.setText("0");
                    tvSelectSize.setText("0KB");
                }
            });
            // Does nothing while no image is checked; otherwise asks for confirmation first.
            tvDetailDelete.setOnClickListener(v -> {
                if (selectedCount == 0) {
                    return;
                }
                DeleteDialog deleteDialog = DeleteDialog.create(getActivity());
                if (deleteDialog != null) {
                    deleteDialog.setListener(which -> {
                        if (DialogInterface.BUTTON_POSITIVE == which) {
                            // The selection is read once, so the same list drives the removal from
                            // fileList, the size reduction and the deletion. Sizes are subtracted
                            // before deleteFiles runs; e.g. totalSize 500 with checked files of
                            // 100 and 50 leaves 350.
                            List<File> selectedFiles = imageManager.getSelectedFiles();
                            for (int i = 0; i < selectedFiles.size(); i++) {
                                if (selectedFiles.get(i) != null) {
                                    fileList.remove(selectedFiles.get(i));
                                    totalSize -= FileUtils.getSize(selectedFiles.get(i).getPath());
                                }
                            }
                            List<FileItem> remainingItems = imageManager.toFileItems(fileList);
                            // The adapter list is refreshed on the UI thread from the shortened
                            // fileList.
                            getActivity().runOnUiThread(() -> adapter.replaceItems(remainingItems));
                            // Re-checking the channel's list keeps deleteFiles from running on an
                            // empty selection; clearing afterwards drops the deleted files from
                            // the selection.
                            if (imageManager.getSelectedFiles().size() > 0) {
                                imageManager.deleteFiles(selectedFiles);
                                imageManager.clearSelection();
                            }
                            // Resets grid checks, labels and counters together so the next
                            // selectionListener call starts counting from zero.
                            adapter.deselectAll();
                            tvSizeSelect.setText("0");
                            tvSelectSize.setText("0KB");
                            selectedCount = 0;
                            selectedSize =0;
                        }
                    });
                    deleteDialog.show();
                }

            });
            this.tvDetailSave.setOnClickListener(v -> {
                if (selectedCount == 0) {
                    return;
                }
                // The dialog gets the count as an int; its dismiss listener then clears the
                // selection the same way a delete does.
                SaveDialog saveDialog = SaveDialog.create(getActivity(), (int) selectedCount);
                if (saveDialog != null) {
                    saveDialog.setOnDismissListener(dialog -> {
                        adapter.deselectAll();
                        tvSizeSelect.setText("0");
                        tvSelectSize.setText("0KB");
                        selectedCount = 0;
                        selectedSize =0;
                    });
                    saveDialog.show();
                }
                // Runs right after show and before the dialog can be dismissed, so the selection
                // is still intact here.
                if (this.imageManager.getSelectedFiles().size() > 0) {
                    this.imageManager.saveFiles(this.imageManager.getSelectedFiles());
                }
            });
            gridFragmentNull.setVisibility(View.GONE);
            gridFragment.setVisibility(View.VISIBLE);

        } else {
            // Empty case: imageManager and adapter stay null, and the action buttons only get gray
            // backgrounds with no click listeners.
            gridFragmentNull.setVisibility(View.VISIBLE);
            gridFragment.setVisibility(View.GONE);
            tvDetailDelete.setBackground(getResources().getDrawable(R.drawable.bg_fun_btn_gray));
            tvDetailSave.setBackground(getResources().getDrawable(R.drawable.bg_fun_btn_gray));
        }

    }

    /**
     * Receives the channel's current selected list and the file just toggled. A list longer than
     * selectedCount counts as a check, otherwise an uncheck; e.g. selectedCount 2 with a list of 3
     * adds the file's size and makes the count 3. An empty list resets everything, and the null
     * checks skip updates once the views are unbound.
     */
    public ProgressCallback selectionListener = new ProgressCallback() {
        @Override
        public void onProgress(List<File> files, File file) {
            if (tvSizeSelect != null && tvSelectSize != null && files != null) {
                if (files.size() == 0) {
                    selectedCount=0;
                    selectedSize = 0;
                    tvSizeSelect.setText("0");
                    tvSelectSize.setText("0KB");
                } else {
                    tvSizeSelect.setText(files.size() + "");
                    if (files.size() > selectedCount) {
                        //选中时添加
                        selectedCount += 1;
                        selectedSize += FileUtils.getSize(file.getPath());
                    } else {
                        //取消时移除
                        selectedCount -= 1;
                        selectedSize -= FileUtils.getSize(file.getPath());
                    }
                    tvSelectSize.setText(SizeText.formatSize(selectedSize));

                }

            }
        }
    };

    @Override
    public void onDestroyView() {
        // Guarded because imageManager is set only when files existed; clearing the selection
        // leaves no files checked in the channel once the grid is gone.
        if (imageManager != null) {
            imageManager.removeListener(selectionListener);
            imageManager.clearSelection();
        }
        super.onDestroyView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_gridview;
    }

    /**
     * Grid adapter over FileItem wrappers; each item's select flag drives its checkbox, while the
     * channel holds the selected File list.
     */
    public class GridAdapter extends BaseAdapter {
        public List<FileItem> items;
        public LayoutInflater inflater;
        public MediaService imageManager;
        public Context context;
        public ImageView previewImage;
        public CheckBox checkBox;
        public TextView sizeText;
        public ImageView centerImage;

        /**
         * A null list leaves every field unset. The adapter looks up the "taken_images" channel
         * itself, by the same name the fragment uses.
         */
        public GridAdapter(Context context, List<FileItem> items) {
            if (items == null) {
                return;
            }
            this.context = context;
            this.items = items;
            this.inflater = LayoutInflater.from(context);
            this.imageManager = ServiceLocator.getInstance().getService(MediaService.class).channel("taken_images");

        }

        /**
         * Replaces the contents in place in the list given to the constructor, then redraws.
         */
        public void replaceItems(List<FileItem> newItems) {
            items.clear();
            items.addAll(newItems);
            notifyDataSetChanged();
        }

        // 全选
        public void selectAll() {
            // The selection is cleared and then set to the fragment's whole fileList in one call,
            // and the counters are written directly from items and totalSize rather than summed
            // per file.
            imageManager.clearSelection();

            for (int i = 0; i < items.size(); i++) {
                if (items.get(i) != null) {
                    items.get(i).setSelect(true);
                }
            }
            selectedCount = items.size();
            selectedSize = totalSize;
            imageManager.setSelectedFiles(fileList);
            tvSizeSelect.setText(items.size() + "");
            tvSelectSize.setText(SizeText.formatSize(totalSize));
            notifyDataSetChanged();
        }

        // 清空选择
        public void deselectAll() {
            // Clears the item flags and the channel's selection; the count labels are left to the
            // caller.
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i) != null) {
                    items.get(i).setSelect(false);
                }
            }
            imageManager.clearSelection();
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


        @SuppressLint("ViewHolder")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A fresh row is inflated on every call, so the checkbox has no old listener when
            // setChecked runs below, and restoring its state does not call select or deselect.
            convertView = inflater.inflate(R.layout.gridview_item, null);
            if (items == null) {
                return convertView;
            }
            FileItem fileItem = items.get(position);
            previewImage = convertView.findViewById(R.id.img_preview);
            checkBox = convertView.findViewById(R.id.checkbox_gridview);
            sizeText = convertView.findViewById(R.id.tv_file_size);
            centerImage = convertView.findViewById(R.id.img_center);
            centerImage.setVisibility(View.GONE);
            checkBox.setChecked(fileItem.isSelect());
            // A toggle updates the item flag and redraws, then reports the file to the channel.
            checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                fileItem.setSelect(isChecked);
                notifyDataSetChanged();
                if (isChecked) {
                    imageManager.select(fileItem.getFile());
                } else {
                    imageManager.deselect(fileItem.getFile());
                }
            });

            ImageLoader.with(context).load(Uri.fromFile(fileItem.getFile())).into(previewImage);
            sizeText.setText(SizeText.formatFileSize(fileItem.getFile().getPath()));


            previewImage.setOnClickListener(v -> {
                if (fileItem.getFile() == null) {
                    return;
                }
                // A size of zero or less is treated as a missing file, so a toast is shown instead
                // of opening the viewer.
                if (FileUtils.getSize(fileItem.getFile().getPath()) > 0) {
                    try {
                        // The app's own viewer shows the file where it lies.
                        Intent intent = new Intent(context, ImgAcitivity.class);
                        // The viewer reads this path from the "url" extra.
                        intent.putExtra("url", fileItem.getFile().getPath());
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
}
