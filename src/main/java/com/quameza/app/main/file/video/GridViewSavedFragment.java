/*
 * Shows the saved video files from the FileStore snapshot in a checkable grid, keeps a running
 * count and byte total of the selection, and lets the user delete or save the selected files.
 * MediaService holds the selection itself. The inner adapter writes each checkbox change to it,
 * and fileListener receives the change and adjusts selectCount, selectSize and the two labels.
 * Select-all and deselect-all set those counters directly. onViewCreated must run first: it loads
 * files and totalSize, fetches the service and registers the listener; onDestroyView unregisters
 * it and clears the service's saved selection.
 */
package com.quameza.app.main.file.video;

import app.core.BaseFragment;
import app.core.FileStore;
import app.core.FileUtils;
import app.core.ImageLoader;
import app.core.MediaService;
import app.core.ProgressCallback;
import app.core.ServiceLocator;
import app.core.SizeText;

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

import androidx.core.content.FileProvider;

import butterknife.BindView;

import com.quameza.app.bean.FileItem;
import com.quameza.app.main.file.dialog.DeleteDialog;
import com.quameza.app.main.file.dialog.SaveDialog;
import com.cloud.wifi.fifth.app.R;

import java.io.File;
import java.util.List;

public class GridViewSavedFragment extends BaseFragment {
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
     * Set only when the snapshot has files, so it stays null in the empty-grid case; onDestroyView
     * checks for that.
     */
    public MediaService presenter;
    public SavedVideoGridAdapter adapter;
    /**
     * Byte total of the listed files, taken from the snapshot; a confirmed delete lowers it and
     * selectAll copies it into selectSize.
     */
    public long totalSize;
    /**
     * Local mirror of the service selection, kept up incrementally by fileListener. The delete and
     * save buttons do nothing while selectCount is 0.
     */
    public long selectSize = 0, selectCount = 0;
    /**
     * The snapshot's saved-file list; a confirmed delete removes entries from this same list
     * object in place.
     */
    public List<File> files;

    public ProgressCallback fileListener = new ProgressCallback() {
        @Override
        public void onSavedSelectionChanged(List<File> selectedFiles, File lastFile) {
            if (selectedFiles != null) {
                if (selectedFiles.size() == 0) {
                    selectCount = 0;
                    selectSize = 0;

                    tvSizeSelect.setText("0");
                    tvSelectSize.setText("0KB");
                } else {
                    tvSizeSelect.setText("" + selectedFiles.size());

                    // The size comparison is the only signal of direction, so selectCount must
                    // match the service's selection size before each callback.
                    if (selectedFiles.size() > selectCount) {
                        selectCount++;
                        selectSize += FileUtils.getSize(lastFile.getPath());
                    } else {
                        selectCount--;
                        selectSize = selectSize - FileUtils.getSize(lastFile.getPath());
                    }

                    tvSelectSize.setText(SizeText.formatSize(selectSize));
                }
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.fragment_gridview;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A null snapshot gives null files and zero total, which takes the empty branch below.
        FileStore.Snapshot snapshot = FileStore.getInstance().getSnapshot();
        files = snapshot == null ? null : snapshot.getSavedFiles();
        totalSize = snapshot == null ? 0 : snapshot.getSavedTotalSize();
        // Empty case: only the placeholder is shown and the buttons are greyed. No click handlers
        // or listener are attached, so taps do nothing.
        if (files == null || files.size() <= 0) {
            gridFragmentNull.setVisibility(View.VISIBLE);
            gridFragment.setVisibility(View.GONE);
            tvDetailDelete.setBackground(getResources().getDrawable(R.drawable.bg_fun_btn_gray));
            tvDetailSave.setBackground(getResources().getDrawable(R.drawable.bg_fun_btn_gray));
        } else {
            presenter = ServiceLocator.getInstance().getService(MediaService.class);
            // The listener is tied to the view's lifecycle owner, not the fragment's.
            presenter.addListener(getViewLifecycleOwner(), fileListener);
            List<FileItem> fileItemList = presenter.toFileItems(files);
            adapter = new SavedVideoGridAdapter(getContext(), fileItemList);
            gridFragment.setAdapter(adapter);
            // Unchecking resets the labels here because deselectAll only resets the counters and
            // the items.
            checkboxAll.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    adapter.selectAll();
                } else {
                    adapter.deselectAll();
                    tvSizeSelect.setText("0");
                    tvSelectSize.setText("0KB");
                }
            });
            tvDetailDelete.setOnClickListener(v -> {
                if (selectCount == 0) {
                    return;
                }

                DeleteDialog deleteDialog = DeleteDialog.create(getActivity());
                if (deleteDialog != null) {
                    // Only the positive button acts; any other choice leaves files and the
                    // selection untouched.
                    deleteDialog.setListener(which -> {
                        if (DialogInterface.BUTTON_POSITIVE == which) {
                            // Each selected file is measured and subtracted from totalSize here,
                            // before removeFiles is handed the same list further down.
                            List<File> selectedList = presenter.getSavedSelection();
                            for (int i = 0; i < selectedList.size(); i++) {
                                if (selectedList.get(i) != null) {
                                    files.remove(selectedList.get(i));
                                    totalSize -= FileUtils.getSize(selectedList.get(i).getPath());
                                }
                            }
                            List<FileItem> newFileItemList = presenter.toFileItems(files);
                            // The grid is rebuilt from the reduced files list; setItems refills
                            // the adapter's existing list and redraws it.
                            getActivity().runOnUiThread(() -> adapter.setItems(newFileItemList));
                            // 删除文件
                            if (presenter.getSavedSelection().size() > 0) {
                                presenter.removeFiles(selectedList);
                                presenter.clearSavedSelection();
                            }
                            //修改数据
                            adapter.deselectAll();
                            tvSizeSelect.setText("0");
                            tvSelectSize.setText("0KB");
                            selectCount = 0;
                            selectSize = 0;
                        }
                    });
                    deleteDialog.show();
                }
            });
            tvDetailSave.setOnClickListener(v -> {
                if (selectCount == 0) {
                    return;
                }

                // The dialog is given the selection count narrowed to int.
                SaveDialog saveDialog = SaveDialog.create(getActivity(), (int) selectCount);
                if (saveDialog != null) {
                    // Dismissal, however it happens, clears the whole selection and both labels.
                    saveDialog.setOnDismissListener(dialog -> {
                        //修改数据
                        adapter.deselectAll();
                        tvSizeSelect.setText("0");
                        tvSelectSize.setText("0KB");
                        selectCount = 0;
                        selectSize = 0;
                    });
                    saveDialog.show();
                }
                // saveFiles runs right after the dialog is shown, and it runs even when create
                // returned null.
                if (presenter.getSavedSelection().size() > 0) {
                    presenter.saveFiles(presenter.getSavedSelection());
                }
            });

            gridFragmentNull.setVisibility(View.GONE);
            gridFragment.setVisibility(View.VISIBLE);

        }

    }

    @Override
    public void onDestroyView() {
        if (presenter != null) {
            presenter.removeListener(fileListener);
            // Leaves the service with no saved selection once this view is gone.
            presenter.clearSavedSelection();
        }

        super.onDestroyView();
    }

    /**
     * Inner class, so it reads and writes the fragment's counters, labels, files and totalSize
     * directly.
     */
    public class SavedVideoGridAdapter extends BaseAdapter {
        public Context context;
        public List<FileItem> items;
        public LayoutInflater inflater;
        public MediaService presenter;
        public CheckBox checkBox;
        public TextView sizeView;
        public ImageView previewView;
        public ImageView centerIcon;

        public SavedVideoGridAdapter(Context context, List<FileItem> items) {
            super();
            // With null items it returns before setting any field, so context, inflater and
            // presenter stay null as well.
            if (items == null) {
                return;
            }

            this.context = context;
            this.items = items;
            this.inflater = LayoutInflater.from(context);
            this.presenter = ServiceLocator.getInstance().getService(MediaService.class);
        }

        /**
         * Replaces the contents of the list passed to the constructor rather than swapping in
         * newItems.
         */
        public void setItems(List<FileItem> newItems) {
            items.clear();
            items.addAll(newItems);
            notifyDataSetChanged();
        }

        /**
         * Marks every non-null item but counts items.size(), then hands the whole files list to
         * the service as the selection. The counters and labels are set here directly, not through
         * fileListener.
         */
        public void selectAll() {
            //先清除之前选择
            presenter.clearSavedSelection();
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i) != null) {
                    items.get(i).setSelect(true);
                }
            }
            selectCount = items.size();
            selectSize = totalSize;
            // 直接选中全部
            presenter.setSavedSelectedFiles(files);
            tvSizeSelect.setText("" + items.size());
            tvSelectSize.setText(SizeText.formatSize(totalSize));
            notifyDataSetChanged();
        }

        /**
         * Does not touch the labels; each caller resets them after this call.
         */
        public void deselectAll() {
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i) != null) {
                    items.get(i).setSelect(false);
                }
            }
            presenter.clearSavedSelection();
            selectCount = 0;
            selectSize = 0;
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

        @SuppressLint("ViewHolder")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            convertView = inflater.inflate(R.layout.gridview_item, null);

            if (items == null) {
                return convertView;
            }

            FileItem item = items.get(position);
            previewView = convertView.findViewById(R.id.img_preview);
            checkBox = convertView.findViewById(R.id.checkbox_gridview);
            sizeView = convertView.findViewById(R.id.tv_file_size);
            centerIcon = convertView.findViewById(R.id.img_center);
            centerIcon.setVisibility(View.VISIBLE);

            // The box's state is set before its listener is attached, so restoring the state does
            // not report a selection change to the service.
            checkBox.setChecked(item.isSelect());
            // A toggle updates the item and redraws the grid. The service's callback then moves
            // fileListener's counters.
            checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                item.setSelect(isChecked);
                notifyDataSetChanged();
                if (isChecked) {
                    presenter.selectSavedFile(item.getFile());
                } else {
                    presenter.deselectSavedFile(item.getFile());
                }

            });

            // The thumbnail is loaded from the file Uri.
            ImageLoader.with(context)
                    .load(Uri.fromFile(item.getFile()))
                    .into(previewView);

            sizeView.setText(SizeText.formatPathSize(item.getFile().getPath()));

            previewView.setOnClickListener(v -> {
                if (item.getFile() == null) {
                    return;
                }
                try {
                    //跳转，播放视频
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    // The player gets a content Uri of the file; any failure to open a player is
                    // swallowed.
                    Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", item.getFile());
                    intent.setDataAndType(uri, "video/*");
                    // Lets the receiving player read the content Uri.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    context.startActivity(intent);
                } catch (Exception e) {
                }
            });

            return convertView;
        }

        @Override
        public long getItemId(int position) {
            // Ids are positions, so they shift after a delete.
            return position;
        }
    }
}
