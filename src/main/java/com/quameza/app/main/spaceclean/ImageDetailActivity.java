/*
 * Shows images full screen in a swipeable pager, lets the user mark the current image for
 * deletion, and deletes the marked ones after confirmation. The from code picks the data source:
 * 100 uses the manager's picture list and selection, 101 takes the group at groupPosition from the
 * manager, and any other value ends up with an empty group. initViews reads the intent, gets a
 * SpaceCleanManager from the ServiceLocator, fills the pager and wires the listeners. The
 * manager's callbacks then refresh the pager, title, selection icon and delete button, and
 * onDestroy unregisters them.
 */
package com.quameza.app.main.spaceclean;

import app.core.BaseActivity;
import app.core.ImageDetailDialogListener;
import app.core.ImageUtils;
import app.core.ServiceLocator;
import app.core.SizeText;
import app.core.SpaceCleanCallback;
import app.core.SpaceCleanManager;
import app.core.ToastUtils;
import core.CleanManager;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.quameza.app.bean.spaceclean.IFile;
import com.quameza.app.bean.spaceclean.RecycleGroupBean;
import com.quameza.app.main.spaceclean.dialog.DeleteDialog;
import com.cloud.wifi.fifth.app.R;

import java.util.ArrayList;
import java.util.List;

public class ImageDetailActivity extends BaseActivity {
    public ViewPager viewPager;
    /**
     * 当前初始页
     */
    public int position;

    /**
     * 分组索引
     */
    public int groupPosition;

    /**
     * 当前页
     */
    public int currentPosition;

    /**
     * 来源类型（100 时使用图片列表，否则使用分组）
     */
    public int from;

    /**
     * This is the same list object the pager adapter holds, so selection checks index it with the
     * pager's positions.
     */
    public List<IFile> files = new ArrayList<>();
    /**
     * 所属分组
     */
    public RecycleGroupBean group ;
    public ImagePagerAdapter pagerAdapter;

    public TextView deleteButton;

    // 当前选中的大小
    public long selectedSize;

    public LinearLayout selectLayout;

    public ImageView ivSelect ;

    public TextView tvNum;

    public SpaceCleanManager presenter ;

    /**
     * Passes the positions and the source code as intent extras, which initViews reads back with 0
     * as the default for each.
     */
    public static void start(Context context, int groupPosition, int position, int from) {
        Intent intent = new Intent(context, ImageDetailActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("group_position", groupPosition);
        intent.putExtra("from", from);
        context.startActivity(intent);
    }

    /** The space manager of a pager, for its delete confirmation, which deletes in the pager's group. */
    public static SpaceCleanManager getPresenter(ImageDetailActivity activity) {
        // Assigns the manager's viewerGroup as a side effect, so each call points the manager at
        // this activity's current group.
        activity.presenter.viewerGroup = activity.group;
        return activity.presenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_image_detail;
    }

    @Override
    public void initViews() {
        selectLayout = findViewById(R.id.lin_select);
        tvNum = findViewById(R.id.tv_num);
        ivSelect = findViewById(R.id.iv_select);
        viewPager = findViewById(R.id.viewpager);
        deleteButton = findViewById(R.id.bt_delete);
        position = getIntent().getIntExtra("position", 0);
        groupPosition = getIntent().getIntExtra("group_position", 0);
        from = getIntent().getIntExtra("from", 0);

        presenter = ServiceLocator.getInstance().createInstance(SpaceCleanManager.class);
        presenter.addListener(this, listener);

        // Only from 101 looks up a group. With any other value, or an empty group list, group
        // becomes a fresh RecycleGroupBean, so the later calls to its getters do not hit null.
        if (from == 101){
            List<RecycleGroupBean> groups = presenter.getGroupList();
            if(groups != null && groups.size() > 0){
                group = groups.get(groupPosition);
            }
        }
        if (group == null){
            group = new RecycleGroupBean();
        }

        pagerAdapter = new ImagePagerAdapter();
        // For from 100 the files come from the manager, otherwise from the group; the adapter
        // receives the same list object, and setCurrentItem then opens the page the caller asked
        // for.
        files = from == 100 ? presenter.getImageList() : group.getList() ;
        pagerAdapter.setImages(files);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(position);
        currentPosition = position;
        updateTitle(position);
        // The delete button's starting size comes from the same source as the files: the manager's
        // picture selection for 100, the group's selected size otherwise.
        updateDeleteButton(from == 100 ? presenter.getSelectedSize(CleanManager.TYPE_PICTURE) : group.getSelectSize());
        updateSelectIcon();

        bindListeners();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null){
            presenter.removeListener(listener);
        }
    }

    /**
     * Manager callbacks, registered in initViews and removed in onDestroy. On a group change, a
     * delete or a load, each one rebuilds the pages and closes the screen once no images remain.
     */
    public SpaceCleanCallback listener = new SpaceCleanCallback() {
        @Override
        public void onGroupsChanged(List<RecycleGroupBean> groups) {
            super.onGroupsChanged(groups);
            if (pagerAdapter != null) {
                pagerAdapter.notifyDataSetChanged();
                if(pagerAdapter.getCount() == 0){
                    finish();
                    return;
                }
                // When the current page fell past the end, the title shows the last page, so 3
                // items with page 5 reads 3/3.
                updateTitle(currentPosition >= pagerAdapter.getCount()?pagerAdapter.getCount() - 1:currentPosition);
            }
            // The group is replaced only when groupPosition is inside the new list; otherwise the
            // previous group stays.
            if (groups != null && !groups.isEmpty() && groupPosition >=0 && groupPosition < groups.size()) {
                group = groups.get(groupPosition);
            }
            updateDeleteButton(from == 100 ? presenter.getSelectedSize(CleanManager.TYPE_PICTURE) : group == null ? 0 : group.getSelectSize());
            updateSelectIcon();
        }


        @Override
        public void onSelectedSizeChanged(long allSize) {
            super.onSelectedSizeChanged(allSize);
            updateDeleteButton(allSize);
        }

        @Override
        public void onDeleted(long size) {
            super.onDeleted(size);
            if (pagerAdapter != null) {
                pagerAdapter.notifyDataSetChanged();
                if(pagerAdapter.getCount() == 0){
                    finish();
                    return;
                }
                updateTitle(currentPosition >= pagerAdapter.getCount()?pagerAdapter.getCount() - 1:currentPosition);
            }
            // The button is reduced by the freed size rather than read again: with 500 bytes
            // selected and 200 deleted it shows 300.
            updateDeleteButton(selectedSize - size);
            updateSelectIcon();
        }

        @Override
        public void onGroupsLoaded(List<RecycleGroupBean> groups) {
            super.onGroupsLoaded(groups);
            if (pagerAdapter != null) {
                pagerAdapter.notifyDataSetChanged();
                if(pagerAdapter.getCount() == 0){
                    finish();
                    return;
                }
                updateTitle(currentPosition >= pagerAdapter.getCount()?pagerAdapter.getCount() - 1:currentPosition);
            }
            if (groups != null && !groups.isEmpty() && groupPosition >=0 && groupPosition < groups.size()) {
                group = groups.get(groupPosition);
            }
            updateDeleteButton(from == 100 ? presenter.getSelectedSize(CleanManager.TYPE_PICTURE) : group == null ? 0 : group.getSelectSize());
            updateSelectIcon();
        }
    };



    public final void bindListeners() {
        // currentPosition tracks the selected page, and the select toggle, the title and the icon
        // all index by it.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                currentPosition = position;
                updateTitle(position);
                updateSelectIcon();
            }
        });
        // For 100 the manager toggles the picture at currentPosition, and the button is not
        // recomputed here. For other sources the file's flag is flipped directly, the group is
        // told about the child change, and the button takes the group's new selected size.
        selectLayout.setOnClickListener(view -> {
            if (from == 100){
                presenter.toggleSelect(CleanManager.TYPE_PICTURE,currentPosition);
                updateSelectIcon();
            } else {
                IFile file = files.get(currentPosition);
                if (file != null) {
                    file.setSelect(!file.isSelect());
                    if (group != null){
                        group.changeStateFromChild(file);
                        updateDeleteButton(group.getSelectSize());
                    }
                }
                updateSelectIcon();
            }
        });
        deleteButton.setOnClickListener(view -> {
            // selectedSize is whatever updateDeleteButton last stored, so zero means nothing is
            // marked and no dialog opens.
            if (selectedSize == 0) {
                ToastUtils.show(this,  "请选择要删除图片");
                return;
            }

            DeleteDialog dialog ;
            if (from == 100){
                dialog= DeleteDialog.createWithType(this,CleanManager.TYPE_PICTURE);
                if (dialog == null) return;
                // Only the positive button triggers the manager's delete of the selected pictures.
                dialog.setListener(which -> {
                    if (which == DialogInterface.BUTTON_POSITIVE){
                        presenter.deleteSelectedFiles(CleanManager.TYPE_PICTURE);
                    }
                });
            } else {
                dialog = DeleteDialog.create(this);
                if (dialog == null) return;
                dialog.setListener(new ImageDetailDialogListener(this));
            }
            dialog.show();
        });
    }

    /**
     * Stores the size for the delete guard before touching the view, so the guard stays correct
     * even when the button is null.
     */
    public final void updateDeleteButton(long size) {
        selectedSize = size;
        if (deleteButton != null) {
            deleteButton.setText("删除选中的图片" + " (" + SizeText.format(size) + ")");
            deleteButton.setBackgroundResource(size > 0 ? R.drawable.bg_btn_selected_space_list : R.drawable.bg_btn_normal_space_img_detail);
        }
    }

    public final void updateTitle(int index) {
        if (tvNum != null) {
            // index + 1 is added as numbers before the string join, so index 2 of 5 images shows
            // 3/5. The total is read fresh from the source list, not from the adapter.
            tvNum.setText(index + 1 + "/" + (from == 100 ? presenter.getImageList() : group.getList()).size());
        }
    }

    public final void updateSelectIcon() {
        if (ivSelect != null) {
            boolean selected = false;
            // The bounds check covers a position past the end after deletions, showing the
            // unselected icon instead of throwing.
            if (currentPosition >= 0 && files != null && files.size() > currentPosition) {
                selected = files.get(currentPosition).isSelect();
            }
            ivSelect.setImageResource(selected ? R.drawable.icon_selected : R.drawable.icon_unselected);
        }
    }

    public class ImagePagerAdapter extends PagerAdapter {

        public List<IFile> images = new ArrayList<>();

        public void setImages(List<IFile> images) {
            this.images = images;
            notifyDataSetChanged();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView image = new ImageView(ImageDetailActivity.this);
            ViewPager.LayoutParams params = new ViewPager.LayoutParams();
            params.width = ViewPager.LayoutParams.MATCH_PARENT;
            params.height = ViewPager.LayoutParams.MATCH_PARENT;
            image.setLayoutParams(params);

            // With from 100 each page loads the file's path; other sources load its delete path.
            ImageUtils.load(ImageDetailActivity.this, image, from == 100 ? images.get(position).getPath():images.get(position).getDeletePath());

            container.addView(image);
            return image;
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE makes every notifyDataSetChanged drop and rebuild all pages,
            // so removed images vanish instead of lingering as cached views.
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

}
