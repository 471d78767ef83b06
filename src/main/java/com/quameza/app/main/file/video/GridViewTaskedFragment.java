/*
 * Same flow as the saved-file grid, but over the snapshot's tasked files and the service's tasked
 * selection. The grid shows the files with checkboxes, and fileListener turns each
 * tasked-selection callback into a running count and byte total. The delete and save buttons act
 * on that selection. onViewCreated loads the data, fetches MediaService and registers the listener
 * only when files exist. onDestroyView unregisters the listener and clears the tasked selection.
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

public class GridViewTaskedFragment extends BaseFragment {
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
     * Stays null when the snapshot has no tasked files; onDestroyView guards for that.
     */
    public MediaService presenter;
    public TaskedVideoGridAdapter adapter;
    /**
     * Tasked byte total from the snapshot, lowered per deleted file and copied into selectSize by
     * selectAll.
     */
    public long totalSize;
    /**
     * Mirror of the service's tasked selection. selectCount 0 disables the delete and save
     * actions.
     */
    public long selectSize = 0, selectCount = 0;
    /**
     * The snapshot's tasked list; delete removes entries from this object itself.
     */
    public List<File> files;

    public ProgressCallback fileListener = new ProgressCallback() {
        @Override
        public void onTaskedSelectionChanged(List<File> selectedFiles, File lastFile) {
            if (selectedFiles != null) {
                if (selectedFiles.size() == 0) {
                    selectCount = 0;
                    selectSize = 0;

                    tvSizeSelect.setText("0");
                    tvSelectSize.setText("0KB");
                } else {
                    tvSizeSelect.setText("" + selectedFiles.size());

                    // Relies on selectCount having equalled the service's selection size before
                    // this callback.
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
        // A missing snapshot gives null files and zero total, so the placeholder branch is taken.
        FileStore.Snapshot snapshot = FileStore.getInstance().getSnapshot();
        files = snapshot == null ? null : snapshot.getTaskedFiles();
        totalSize = snapshot == null ? 0 : snapshot.getTaskedTotalSize();
        // No tasked files: the placeholder is shown, the buttons are greyed, and nothing is wired.
        if (files == null || files.size() <= 0) {
            gridFragmentNull.setVisibility(View.VISIBLE);
            gridFragment.setVisibility(View.GONE);
            tvDetailDelete.setBackground(getResources().getDrawable(R.drawable.bg_fun_btn_gray));
            tvDetailSave.setBackground(getResources().getDrawable(R.drawable.bg_fun_btn_gray));
        } else {
            presenter = ServiceLocator.getInstance().getService(MediaService.class);
            // Registration is bound to getViewLifecycleOwner().
            presenter.addListener(getViewLifecycleOwner(), fileListener);
            List<FileItem> fileItemList = presenter.toFileItems(files);
            adapter = new TaskedVideoGridAdapter(getContext(), fileItemList);
            gridFragment.setAdapter(adapter);
            // On uncheck the labels are reset here, since deselectAll leaves them alone.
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
                    // Anything other than the positive button is a no-op.
                    deleteDialog.setListener(which -> {
                        if (DialogInterface.BUTTON_POSITIVE == which) {
                            // Sizes are read and subtracted before removeFiles receives this list
                            // below.
                            List<File> selectedList = presenter.getTaskedSelection();
                            for (int i = 0; i < selectedList.size(); i++) {
                                if (selectedList.get(i) != null) {
                                    files.remove(selectedList.get(i));
                                    totalSize -= FileUtils.getSize(selectedList.get(i).getPath());
                                }

                            }
                            List<FileItem> newFileItemList = presenter.toFileItems(files);
                            // The adapter is refilled from the trimmed files list and redrawn.
                            getActivity().runOnUiThread(() -> adapter.setItems(newFileItemList));
                            // 删除文件
                            if (presenter.getTaskedSelection().size() > 0) {
                                presenter.removeFiles(selectedList);
                                presenter.clearTaskedSelection();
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

                // The count shown by the dialog is selectCount cast to int.
                SaveDialog saveDialog = SaveDialog.create(getActivity(), (int) selectCount);
                if (saveDialog != null) {
                    // Any dismissal clears the selection and zeroes the labels and counters.
                    saveDialog.setOnDismissListener(dialog -> {
                        adapter.deselectAll();
                        tvSizeSelect.setText("0");
                        tvSelectSize.setText("0KB");
                        selectCount = 0;
                        selectSize = 0;
                    });
                    saveDialog.show();
                }

                // saveFiles is called right after showing, regardless of whether a dialog was
                // created.
                if (presenter.getTaskedSelection().size() > 0) {
                    presenter.saveFiles(presenter.getTaskedSelection());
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
            // No tasked selection remains in the service after the view is destroyed.
            presenter.clearTaskedSelection();
        }

        super.onDestroyView();
    }

    /**
     * Inner adapter that shares the fragment's counters, labels, files and totalSize.
     */
    public class TaskedVideoGridAdapter extends BaseAdapter {
        public Context context;
        public List<FileItem> items;
        public LayoutInflater inflater;
        public MediaService presenter;
        public CheckBox checkBox;
        public TextView sizeView;
        public ImageView previewView;
        public ImageView centerIcon;

        public TaskedVideoGridAdapter(Context context, List<FileItem> items) {
            super();
            // Null items leave context, inflater and presenter unset as well.
            if (items == null) {
                return;
            }

            this.context = context;
            this.items = items;
            this.inflater = LayoutInflater.from(context);
            this.presenter = ServiceLocator.getInstance().getService(MediaService.class);
        }

        /**
         * Refills the constructor's list object in place, then redraws.
         */
        public void setItems(List<FileItem> newItems) {
            items.clear();
            items.addAll(newItems);
            notifyDataSetChanged();
        }

        /**
         * The service's tasked selection is set to the full files list, and the counters and
         * labels come from items.size() and totalSize, not from fileListener.
         */
        public void selectAll() {
            //先清除之前选择
            presenter.clearTaskedSelection();
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i) != null) {
                    items.get(i).setSelect(true);
                }
            }
            selectCount = items.size();
            selectSize = totalSize;
            // 直接选中全部
            presenter.setTaskedSelectedFiles(files);
            tvSizeSelect.setText("" + items.size());
            tvSelectSize.setText(SizeText.formatSize(totalSize));
            notifyDataSetChanged();
        }

        /**
         * The labels are left for the caller to reset.
         */
        public void deselectAll() {
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i) != null) {
                    items.get(i).setSelect(false);
                }
            }
            presenter.clearTaskedSelection();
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

            // Checked state is applied before the listener exists, so redraws do not echo
            // selections to the service.
            checkBox.setChecked(item.isSelect());
            // Each toggle goes to the service, whose tasked-selection callback updates the
            // counters.
            checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                item.setSelect(isChecked);
                notifyDataSetChanged();
                if (isChecked) {
                    presenter.selectTaskedFile(item.getFile());
                } else {
                    presenter.deselectTaskedFile(item.getFile());
                }

            });

            // The preview thumbnail is loaded from the file Uri.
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
                    // The player gets a content Uri of the file; an exception from starting it is
                    // ignored.
                    Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", item.getFile());
                    intent.setDataAndType(uri, "video/*");
                    // Grants the player read access to the content Uri.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    context.startActivity(intent);
                } catch (Exception e) {
                }
            });

            return convertView;
        }

        @Override
        public long getItemId(int position) {
            // Position doubles as id, so ids change after a delete.
            return position;
        }
    }

}
