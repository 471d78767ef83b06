/*
 * Lists voice files in a grid with a checkbox per file, a select-all box and a delete button, and
 * keeps a running count and byte size of the selection. initViews loads the file list and its
 * total size from getFileInfo. The shared MediaService holds the selected File objects, and its
 * ProgressCallback updates the activity's selectedCount and selectedSize. The inner FileAdapter
 * writes to the same counters and text views when it selects or clears everything. Deleting asks
 * for confirmation, then takes the selected files out of the local list and passes them to the
 * service's removeFiles.
 */
package com.quameza.app.main.file;

import app.core.BaseActivity;
import app.core.FileUtils;
import app.core.MediaService;
import app.core.ProgressCallback;
import app.core.ScreenUtils;
import app.core.ServiceLocator;
import app.core.SizeText;
import core.VoiceFileManager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cm.lib.view.CMDialog;

import com.quameza.app.bean.FileItem;
import com.quameza.app.main.file.dialog.DeleteDialog;
import com.quameza.app.main.file.dialog.VoiceDialog;
import com.cloud.wifi.fifth.app.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class GridViewChatVoiceActivity extends BaseActivity {

  @BindView(R.id.grid_fragment)
  public GridView gridFragment;
  @BindView(R.id.tv_size_select)
  public TextView tvSizeSelect;
  @BindView(R.id.tv_select_size)
  public TextView tvSelectSize;
  @BindView(R.id.checkbox_all)
  public CheckBox checkboxAll;
  @BindView(R.id.tv_bar_title)
  public TextView tvBarTitle;
  @BindView(R.id.iv_close)
  public ImageView ivClose;
  @BindView(R.id.tv_detail_delete)
  public TextView tvDetailDelete;
  @BindView(R.id.grid_fragment_null)
  public RelativeLayout gridFragmentNull;
  @BindView(R.id.lin_bottom)
  public LinearLayout linBottom;

  /**
   * Created only when there are files to show; otherwise it stays null.
   */
  public FileAdapter fileAdapter;


  /**
   * 布局实现类
   *
   * @return 布局
   */
  @Override
  public int getLayoutId() {
    return R.layout.activity_gridview;
  }


  public MediaService voiceManager;
  /**
   * Sum of FileUtils.getSize over the selected files. It is kept in step by fileListener and
   * FileAdapter and reset to 0 after a delete.
   */
  public long selectedSize = 0;
  public long selectedCount = 0;
  public long totalSize;  //所有文件大小的总和
  public List<File> files;  //所有的文件

  /**
   * Called with the service's current selection and the one file that changed. It infers the
   * direction from the list size: with a count of 2, a list of 3 adds 1 and the file's size, and a
   * list of 1 subtracts 1 and the file's size.
   */
  public ProgressCallback fileListener = new ProgressCallback() {
    @Override
    public void onSelectionChanged(List<File> selectFiles, File updatedFile) {
      // Ignores the call while views are unbound or no list is given.
      if (tvSizeSelect == null) {
        return;
      }
      if (tvSelectSize == null) {
        return;
      }
      if (selectFiles == null) {
        return;
      }
      if (selectFiles.size() == 0) {
        setSelectedCount(GridViewChatVoiceActivity.this, 0);
        setSelectedSize(GridViewChatVoiceActivity.this, 0);
        tvSizeSelect.setText("0");
        tvSelectSize.setText("0KB");
      } else {
        // 更新文件数量
        tvSizeSelect.setText("" + selectFiles.size());
        if (selectFiles.size() > getSelectedCount(GridViewChatVoiceActivity.this)) {
          addSelectedCount(GridViewChatVoiceActivity.this, 1);
          addSelectedSize(GridViewChatVoiceActivity.this, FileUtils.getSize(updatedFile.getPath()));
        } else {
          setSelectedCount(GridViewChatVoiceActivity.this, getSelectedCount(GridViewChatVoiceActivity.this) - 1);
          setSelectedSize(GridViewChatVoiceActivity.this,
              getSelectedSize(GridViewChatVoiceActivity.this) - FileUtils.getSize(updatedFile.getPath()));
        }
        tvSelectSize.setText(SizeText.format(getSelectedSize(GridViewChatVoiceActivity.this)));
      }
    }
  };

  /**
   * UI初始化
   */
  @Override
  public void initViews() {
    tvBarTitle.setText("" + getResources().getString(getTitleRes()));
    VoiceFileManager.VoiceFileInfo info = getFileInfo();
    // A null info yields a total of 0 and a null list, which leads into the empty-state branch
    // below.
    totalSize = info == null ? 0 : info.getTotalSize();
    files = info == null ? null : info.getFileList();

    ivClose.setOnClickListener(v -> finish());
    // The empty state grays the delete button and returns before the service is fetched, so
    // voiceManager stays null and onDestroy skips cleanup.
    if (files == null || files.size() <= 0) {
      gridFragmentNull.setVisibility(View.VISIBLE);
      gridFragment.setVisibility(View.GONE);
      tvDetailDelete.setBackground(getResources().getDrawable(R.drawable.bg_fun_btn_gray));
      return;
    }
    voiceManager = ServiceLocator.getInstance().get(MediaService.class);
    // The listener registered here is removed in onDestroy.
    voiceManager.addListener(this, fileListener);
    List<FileItem> fileItems = voiceManager.toFileItems(files);
    fileAdapter = new FileAdapter(this, fileItems);
    gridFragment.setAdapter(fileAdapter);
    // Unchecking also resets the two text views, because deselectAll resets only the counters.
    checkboxAll.setOnCheckedChangeListener((buttonView, isChecked) -> {
      if (isChecked) {
        fileAdapter.selectAll();
      } else {
        fileAdapter.deselectAll();
        tvSizeSelect.setText("0");
        tvSelectSize.setText("0KB");
      }
    });

    tvDetailDelete.setOnClickListener(v -> {
      // Does nothing while nothing is selected.
      if (selectedCount == 0) {
        return;
      }
      DeleteDialog dialog = DeleteDialog.create(GridViewChatVoiceActivity.this);
      if (dialog != null) {
        dialog.setListener(which -> {
          if (DialogInterface.BUTTON_POSITIVE == which) {
            // Each non-null selected file leaves the local list, and its size is subtracted from
            // totalSize. The size is measured here, before removeFiles is called further down.
            List<File> selFiles = voiceManager.getSelectedFiles();
            for (int i = 0; i < selFiles.size(); i++) {
              if (selFiles.get(i) != null) {
                files.remove(selFiles.get(i));
                totalSize -= FileUtils.getSize(selFiles.get(i).getPath());
              }
            }
            // Rebuilds the adapter rows from the remaining files.
            List<FileItem> remainingItems = voiceManager.toFileItems(files);
            runOnUiThread(() -> fileAdapter.refreshItems(remainingItems));
            // The files are passed to the service and the selection is cleared only if the service
            // still reports a selection.
            if (voiceManager.getSelectedFiles().size() > 0) {
              voiceManager.removeFiles(selFiles);
              voiceManager.clearSelection();
            }
            // Clears every checkbox and resets both counters and labels to zero.
            fileAdapter.deselectAll();
            tvSizeSelect.setText("0");
            tvSelectSize.setText("0KB");
            selectedCount = 0;
            selectedSize = 0;
          }
        });
        dialog.show();
      }
    });
    // Reached only when the list has at least one file.
    gridFragmentNull.setVisibility(View.GONE);
    gridFragment.setVisibility(View.VISIBLE);
  }

  /** The files this screen lists: the chat voice files that the WeChat scan found. */
  public VoiceFileManager.VoiceFileInfo getFileInfo() {
    return VoiceFileManager.getInstance().getInfo();
  }

  public int getTitleRes() {
    return R.string.chat_voice;
  }

  /** Voice files are encrypted by WeChat, so a tap only explains that they cannot be played. */
  public void onFileClicked(File file) {
    CMDialog voiceDialog = VoiceDialog.create(GridViewChatVoiceActivity.this);
    if (voiceDialog != null) {
      voiceDialog.show();
    }
  }

  @Override
  public void onDestroy() {
    // voiceManager is null when initViews took the empty-state path.
    if (voiceManager != null) {
      voiceManager.removeListener(fileListener);
      voiceManager.clearSelection();
    }
    super.onDestroy();
  }

  /**
   * Adapter over FileItem rows that mirrors each checkbox into both the item and the service's
   * selection.
   */
  public class FileAdapter extends BaseAdapter {

    public LayoutInflater inflater;
    public List<FileItem> items;
    public MediaService voiceManager;
    public Context context;
    public RelativeLayout itemBackground;
    public CheckBox checkBox;
    public TextView titleView;
    public TextView fileSizeView;
    public ImageView imageView;
    public TextView timeView;

    public FileAdapter(Context context, List<FileItem> items) {
      // With a null list the constructor returns early and leaves every field null.
      if (items == null) {
        return;
      }
      this.context = context;
      this.items = items;
      this.inflater = LayoutInflater.from(context);
      voiceManager = ServiceLocator.getInstance().get(MediaService.class);
    }

    /**
     * Copies into the existing list; clearing first keeps only the new items.
     */
    public void refreshItems(List<FileItem> items) {
      this.items.clear();
      this.items.addAll(items);
      notifyDataSetChanged();
    }

    /**
     * Clears the service's selection before handing it the whole file list, then sets the count to
     * the item count and the size to totalSize directly instead of summing.
     */
    public void selectAll() {
      voiceManager.clearSelection();
      for (int i = 0; i < items.size(); i++) {
        if (items.get(i) != null) {
          items.get(i).setSelect(true);
        }
      }
      setSelectedCount(GridViewChatVoiceActivity.this, items.size());
      setSelectedSize(GridViewChatVoiceActivity.this, getTotalSize(GridViewChatVoiceActivity.this));
      voiceManager.setSelectedFiles(getFiles(GridViewChatVoiceActivity.this));
      //更新数量
      tvSizeSelect.setText("" + items.size());
      //更新大小
      tvSelectSize.setText(SizeText.format(getTotalSize(GridViewChatVoiceActivity.this)));
      notifyDataSetChanged();
    }

    /**
     * Resets the counters but not the text views; callers update those.
     */
    public void deselectAll() {
      for (int i = 0; i < items.size(); i++) {
        if (items.get(i) != null) {
          items.get(i).setSelect(false);
        }
      }
      voiceManager.clearSelection();
      setSelectedCount(GridViewChatVoiceActivity.this, 0);
      setSelectedSize(GridViewChatVoiceActivity.this, 0);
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

    @Override
    @SuppressLint("ViewHolder")
    public View getView(int position, View convertView, ViewGroup parent) {
      // Inflates a fresh row on every call instead of reusing convertView, so no checkbox listener
      // or state carries over between rows.
      convertView = inflater.inflate(R.layout.gridview_activity_item, null);
      // The row fills the grid width and has a fixed height of 70dp.
      AbsListView.LayoutParams param = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(context, 70));
      convertView.setLayoutParams(param);
      // A null list or a null item yields an empty row.
      if (items == null) {
        return convertView;
      }
      final FileItem item = items.get(position);
      if (item == null) {
        return convertView;
      }

      itemBackground = convertView.findViewById(R.id.rl_main_bg);
      titleView = convertView.findViewById(R.id.tv_title);
      timeView = convertView.findViewById(R.id.tv_time);
      checkBox = convertView.findViewById(R.id.checkbox_gridview);
      fileSizeView = convertView.findViewById(R.id.tv_file_size);
      imageView = convertView.findViewById(R.id.img_center);
      imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_yinpin));
      // The checked state is set before the listener is attached, so restoring it does not fire
      // this row's listener.
      checkBox.setChecked(item.isSelect());
      checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
        item.setSelect(isChecked);
        notifyDataSetChanged();
        if (isChecked) {
          voiceManager.select(item.getFile());
        } else {
          voiceManager.deselect(item.getFile());
        }
      });
      titleView.setText(item.getFile().getName());
      // Formats lastModified as year-month-day, for example 2-digit month and day.
      SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
      String time = formatter.format(new Date(item.getFile().lastModified()));
      timeView.setText(time);
      fileSizeView.setText(SizeText.formatFileSize(item.getFile().getPath()));
      // A tap on the row background, not on the checkbox, opens onFileClicked.
      itemBackground.setOnClickListener(v -> onFileClicked(item.getFile()));
      return convertView;
    }
  }

  /**
   * Static accessors shared by fileListener and FileAdapter; each set and add method returns the
   * new value.
   */
  public static long getSelectedCount(GridViewChatVoiceActivity activity) {
    return activity.selectedCount;
  }

  public static long setSelectedCount(GridViewChatVoiceActivity activity, long selectedCount) {
    return activity.selectedCount = selectedCount;
  }

  public static long addSelectedCount(GridViewChatVoiceActivity activity, long count) {
    return activity.selectedCount += count;
  }

  public static long getSelectedSize(GridViewChatVoiceActivity activity) {
    return activity.selectedSize;
  }

  public static long setSelectedSize(GridViewChatVoiceActivity activity, long selectedSize) {
    return activity.selectedSize = selectedSize;
  }

  public static long addSelectedSize(GridViewChatVoiceActivity activity, long size) {
    return activity.selectedSize += size;
  }

  public static long getTotalSize(GridViewChatVoiceActivity activity) {
    return activity.totalSize;
  }

  public static List getFiles(GridViewChatVoiceActivity activity) {
    return activity.files;
  }
}
