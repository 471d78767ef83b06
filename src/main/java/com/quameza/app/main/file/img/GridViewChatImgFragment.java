/*
 * Shows the chat images held by ChatImagesHolder in a grid where the user can tick images, select
 * all, delete the ticked ones or save them. onViewCreated reads the file list and total size,
 * wraps the files as FileItem rows for ImageGridAdapter, and registers selectionListener on a
 * "chat_images" MediaService channel. The counters selectedCount and selectedSize are shared by
 * the listener, by the adapter's selectAll and deselectAll, and by the delete and save handlers,
 * which reset them to zero after acting. onDestroyView removes the listener and clears the
 * selection, so a new view starts with nothing ticked.
 */
package com.quameza.app.main.file.img;

import app.core.BaseFragment;
import core.CacheManager;
import app.core.FileUtils;
import app.core.ImageLoader;
import app.core.MediaService;
import app.core.ProgressCallback;
import core.ChatImagesHolder;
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
import java.util.List;

public class GridViewChatImgFragment extends BaseFragment
{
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
     * Set only when there are files to show and null otherwise, which onDestroyView checks before
     * unregistering.
     */
    public MediaService fileManager;

    public ImageGridAdapter adapter;

    /**
     * Running byte total of the ticked images, shown in tvSelectSize; selectionListener adjusts
     * it, and selectAll, deselectAll and the delete and save handlers overwrite it.
     */
    public long selectedSize = 0;

    /**
     * Byte total of every listed file, taken from the holder's selection and reduced by each
     * deleted file's size; selectAll copies it into selectedSize.
     */
    public long totalSize;

    /**
     * The holder's list itself; the delete handler removes files from it in place.
     */
    public List<File> files;

    /**
     * Number of ticked images; the delete and save buttons do nothing while it is zero.
     */
    public long selectedCount = 0;

    @Override
    public int getLayoutId()
    {
        return R.layout.fragment_gridview;
    }

    /**
     * Called with the current selection and the file that changed; a longer list than
     * selectedCount means data was added, otherwise it was removed. Example: with selectedCount 2,
     * a list of 3 and a 1,024-byte file give count 3 and selectedSize plus 1,024; a following list
     * of 2 subtracts the same file again.
     */
    public ProgressCallback selectionListener = new ProgressCallback()
    {
        @Override
        public void onProgress(List<File> files, File data)
        {
            // Returns early once the views are unbound, so a late callback touches no cleared
            // view.
            if (tvSizeSelect == null || tvSelectSize == null)
            {
                return;
            }

            if (files == null)
            {
                return;
            }

            // An empty list resets both counters whatever file changed.
            if (files.size() == 0)
            {
                selectedCount = 0;
                selectedSize = 0;
                tvSizeSelect.setText("0");
                tvSelectSize.setText("0KB");

                return;
            }

            tvSizeSelect.setText(files.size() + "");

            // Add or remove is inferred only from this size comparison, so the count must stay in
            // step with the service's selection.
            if (files.size() > selectedCount)
            {
                selectedCount += 1;
                selectedSize += FileUtils.getSize(data.getPath());
            }
            else
            {
                selectedCount -= 1;
                selectedSize -= FileUtils.getSize(data.getPath());
            }

            tvSelectSize.setText(SizeText.formatSize(selectedSize));
        }
    };


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        ChatImagesHolder.Selection selection = ChatImagesHolder.getInstance().getSelection();

        files = selection == null ? null : selection.getFiles();

        totalSize = selection == null ? 0 : selection.getTotalSize();

        if (files != null && files.size() > 0)
        {
            // The listener is tied to the view lifecycle owner and is also removed by hand in
            // onDestroyView.
            fileManager = ServiceLocator.getInstance().createInstance(MediaService.class).channel("chat_images");
            fileManager.addListener(getViewLifecycleOwner(), selectionListener);

            //All Data
            List<FileItem> data = fileManager.toFileItems(files);

            //Add a New Adapter
            adapter = new ImageGridAdapter(getContext(), data);
            gridFragment.setAdapter(adapter);

            // Only unchecking writes the zero labels here; on checking, selectAll writes the
            // labels itself.
            checkboxAll.setOnCheckedChangeListener((buttonView, isChecked) ->
            {
                if(tvSizeSelect == null || tvSelectSize == null){
                    return;
                }

                if (isChecked)
                {
                    //Select all
                    adapter.selectAll();
                }
                else
                {
                    //Clear selection
                    adapter.deselectAll();

                    //All Clear
                    tvSizeSelect.setText("0");
                    tvSelectSize.setText("0KB");
                }
            });

            //Delete
            tvDetailDelete.setOnClickListener(v ->
            {
                // Nothing is ticked, so no dialog is shown.
                if (selectedCount == 0)
                {
                    return;
                }

                //Display Dialog
                DeleteDialog dialog = DeleteDialog.create(getActivity());
                if (dialog != null)
                {
                    //Add Event
                    dialog.setListener(whichButton ->
                    {
                        if (DialogInterface.BUTTON_POSITIVE == whichButton)
                        {
                            //Obtain Selected
                            List<File> deletes = fileManager.getSelectedFiles();
                            // Each deleted file's size is read and subtracted while the file is
                            // still on disk, since deleteFiles runs further down; null entries are
                            // skipped.
                            for (int i = 0; i < deletes.size(); i++)
                            {
                                if (deletes.get(i) != null)
                                {
                                    files.remove(deletes.get(i));
                                    totalSize -= FileUtils.getSize(deletes.get(i).getPath());
                                }
                            }

                            //Clear Cache
                            CacheManager service = ServiceLocator.getInstance().createInstance(CacheManager.class);
                            service.clearCache();
                            service.commit();

                            //Replace Item
                            List<FileItem> items = fileManager.toFileItems(files);
                            getActivity().runOnUiThread(() ->
                            {
                                adapter.replaceItems(items);
                            });


                            // Deletes the files from disk and then clears the selection, so the
                            // service holds none of the removed files.
                            if (fileManager.getSelectedFiles().size() > 0)
                            {
                                fileManager.deleteFiles(deletes);
                                fileManager.clearSelection();
                            }


                            // Unticks every remaining row and clears the adapter's service
                            // selection; the labels and counters then go back to zero.
                            adapter.deselectAll();

                            if (tvSizeSelect != null && tvSelectSize != null)
                            {
                                //All Clear
                                tvSizeSelect.setText("0");
                                tvSelectSize.setText("0KB");
                            }


                            selectedCount = 0;
                            selectedSize = 0;
                        }
                    });

                    //Displayed Dialog
                    dialog.show();
                }
            });


            //Save
            tvDetailSave.setOnClickListener(v ->
            {
                if (selectedCount == 0)
                {
                    return;
                }


                //Display Dialog
                SaveDialog dialog = SaveDialog.create(getActivity(), (int) selectedCount);
                if (dialog != null)
                {
                    // Selection, labels and counters are reset only when the user dismisses the
                    // dialog.
                    dialog.setOnDismissListener(dialogInterface ->
                    {
                        //After the dialog box is dismissed, deselect all items.
                        adapter.deselectAll();

                        //Check it again
                        if (tvSelectSize != null)
                        {
                            if (tvSizeSelect != null)
                            {
                                //All Clear
                                tvSizeSelect.setText("0");
                                tvSelectSize.setText("0KB");
                            }
                        }

                        //Reset Counter
                        selectedCount = 0;
                        selectedSize = 0;
                    });

                    //Displayed Dialog
                    dialog.show();
                }


                // Runs right after show(), not on dismiss; the dialog counts each saved file.
                if (fileManager.getSelectedFiles().size() > 0)
                {
                    fileManager.saveFiles(fileManager.getSelectedFiles());
                }

            });
            // Files exist, so the grid replaces the empty-state layout.
            gridFragmentNull.setVisibility(View.GONE);
            gridFragment.setVisibility(View.VISIBLE);
        }
        else
        {
            // No files: the empty-state layout shows and no click listeners are attached, so both
            // buttons are greyed and do nothing.
            gridFragmentNull.setVisibility(View.VISIBLE);
            gridFragment.setVisibility(View.GONE);

            //Change Color
            tvDetailDelete.setBackground(getResources().getDrawable(R.drawable.bg_fun_btn_gray));
            tvDetailSave.setBackground(getResources().getDrawable(R.drawable.bg_fun_btn_gray));
        }
    }

    /**
     * Detaches from the service before super tears down the view; clearing the selection and
     * counters means a later view starts from zero.
     */
    @Override
    public void onDestroyView()
    {
        if (fileManager != null)
        {
            fileManager.removeListener(selectionListener);
            fileManager.clearSelection();
        }

        selectedCount = 0;
        selectedSize = 0;

        super.onDestroyView();
    }

    /**
     * Grid adapter over FileItem rows. Each row's tick state lives in its FileItem and is passed
     * on to the adapter's own "chat_images" MediaService channel; selectAll and deselectAll also
     * write the fragment's counters.
     */
    public class ImageGridAdapter extends BaseAdapter
    {
        public Context context;

        public LayoutInflater inflater;

        public List<FileItem> items;

        public MediaService manager;

        /**
         * With a null list the constructor returns before setting any field, leaving context,
         * inflater, manager and items null.
         */
        public ImageGridAdapter(Context context, List<FileItem> items)
        {
            if (items == null)
            {
                return;
            }
            this.context = context;
            this.items = items;

            inflater = LayoutInflater.from(context);
            manager = ServiceLocator.getInstance().createInstance(MediaService.class).channel("chat_images");
        }

        /**
         * Clears and refills the same list object rather than replacing the reference, then
         * redraws.
         */
        public void replaceItems(List<FileItem> newItems)
        {
            items.clear();
            items.addAll(newItems);
            notifyDataSetChanged();
        }


        /*
         * Select all
         * */
        public void selectAll()
        {
            // Clears first, then hands the service the fragment's whole files list.
            manager.clearSelection();

            //Set Status
            for (int i = 0; i < items.size(); i++)
            {
                if (items.get(i) != null)
                {
                    items.get(i).setSelect(true);
                }
            }

            // Counters take the totals directly instead of summing row by row: 5 rows and a
            // totalSize of 2,048 give count 5 and size 2,048.
            selectedCount = items.size();
            selectedSize = totalSize;

            //Mark all files as selected
            manager.setSelectedFiles(files);

            //File Count
            tvSizeSelect.setText(items.size() + "");

            //File Size
            tvSelectSize.setText(SizeText.formatSize(totalSize));

            notifyDataSetChanged();
        }

        //Clear all
        public void deselectAll()
        {
            // Unticks the rows, clears the service selection and zeroes the fragment counters;
            // callers reset the labels.
            for (int i = 0; i < items.size(); i++)
            {
                if (items.get(i) != null)
                {
                    items.get(i).setSelect(false);
                }
            }
            manager.clearSelection();

            selectedCount = 0;
            selectedSize = 0;
            notifyDataSetChanged();
        }

        @Override
        public int getCount()
        {
            return items.size();
        }

        @Override
        public Object getItem(int position)
        {
            return items.get(position);
        }

        @Override
        public long getItemId(int position)
        {
            // The position doubles as the id, so ids follow list order and change after
            // replaceItems.
            return position;
        }

        /**
         * Overwritten on every getView call, so they refer to the row built last.
         */
        public CheckBox checkBox;
        public TextView sizeText;
        public ImageView previewImage;
        public ImageView centerImage;

        @SuppressLint("ViewHolder")
        @Override
        public View getView(final int position, View convertView, ViewGroup parent)
        {
            // Inflates a fresh row on every call instead of reusing convertView, hence the
            // SuppressLint.
            convertView = inflater.inflate(R.layout.gridview_item, null);

            if (items == null)
            {
                return convertView;
            }
            final FileItem item = items.get(position);

            previewImage = convertView.findViewById(R.id.img_preview);
            checkBox = convertView.findViewById(R.id.checkbox_gridview);
            sizeText = convertView.findViewById(R.id.tv_file_size);
            centerImage = convertView.findViewById(R.id.img_center);
            {
                centerImage.setVisibility(View.GONE);
            }

            // The box is set before the listener is attached, so restoring the stored state fires
            // no select or deselect.
            checkBox.setChecked(item.isSelect());
            checkBox.setOnCheckedChangeListener((buttonView, isChecked) ->
            {
                // Updates the row's FileItem and redraws, then ticks or unticks the file in the
                // adapter's service.
                item.setSelect(isChecked);
                notifyDataSetChanged();
                if (isChecked)
                {
                    manager.select(item.getFile());
                }
                else
                {
                    manager.deselect(item.getFile());
                }
            });


            // The thumbnail is loaded from the file's Uri into this row's preview.
            ImageLoader.with(context)
                    .load(Uri.fromFile(item.getFile()))
                    .into(previewImage);

            sizeText.setText(SizeText.formatFileSize(item.getFile().getPath()));

            previewImage.setOnClickListener(v ->
            {
                if (item.getFile() == null)
                {
                    return;
                }

                // A size of zero or less counts as a missing file: a toast is shown and the viewer
                // isn't opened.
                if(FileUtils.getSize(item.getFile().getPath()) <=0){

                    ToastUtils.show("文件不存在");

                    return;
                }


                // Passes the path under the "url" extra; if starting the activity fails, the
                // exception is only printed.
                try
                {
                    // The app's own viewer shows the file where it lies.
                    Intent intent = new Intent(context, ImgAcitivity.class);
                    intent.putExtra("url", item.getFile().getPath());
                    context.startActivity(intent);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            });

            return convertView;
        }
    }
}
