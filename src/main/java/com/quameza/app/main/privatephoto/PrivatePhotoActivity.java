/*
 * Shows two tabbed pages of private media, type 1 and type 2, and a selection mode shared by both
 * pages. initViews registers a listener with the shared PrivatePhotoView, builds one fragment per
 * type with titles from a string array, and connects them to the ViewPager and TabLayout. The
 * bound view fields must already be set at that point. Within this class selectMode changes only
 * in toggleSelectMode, which also updates the popup label, clears the view's selection when
 * leaving the mode and passes the mode to each fragment. onDestroy unregisters the listener.
 */
package com.quameza.app.main.privatephoto;

import app.core.ServiceLocator;
import app.core.BaseActivity;
import app.core.PrivatePhotoListener;
import app.core.PrivatePhotoView;
import app.core.ScreenUtils;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.quameza.app.bean.privatephoto.IPrivatePhotoBean;
import com.cloud.wifi.fifth.app.R;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class PrivatePhotoActivity extends BaseActivity {

    @BindView(R.id.cl_root)
    public ConstraintLayout clRoot;
    @BindView(R.id.tab)
    public TabLayout tabLayout;
    @BindView(R.id.view_pager)
    public ViewPager viewPager;

    /**
     * Created on the first tap of the more button and reused afterwards; selectTextView is created
     * together with it.
     */
    public PopupWindow morePopup;
    public TextView selectTextView;
    /**
     * Starts false; read by the popup label, back handling and the listener through isSelectMode.
     */
    public boolean selectMode;
    public PrivatePhotoView photoView;
    public List<PrivatePhotoFragment> fragments;
    public PrivatePhotoListener photoListener;

    public static void start(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, PrivatePhotoActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_private_album;
    }

    @Override
    public void initViews() {
        photoView = ServiceLocator.getInstance().get(PrivatePhotoView.class);
        photoView.addListener(this, photoListener = new PrivatePhotoListener() {
            @Override
            public void onVaultChanged(List<IPrivatePhotoBean> items, int photoType) {
                super.onVaultChanged(items, photoType);
                if (isSelectMode(PrivatePhotoActivity.this)) {
                    requestToggleSelect(PrivatePhotoActivity.this);
                }
            }

            @Override
            public void onSelectModeRequested(int photoType) {
                super.onSelectModeRequested(photoType);
                if (photoType == 1) {
                    requestToggleSelect(PrivatePhotoActivity.this);
                }
            }
        });

        fragments = new ArrayList<>();
        // The array needs at least two entries, or titles[1] throws
        // ArrayIndexOutOfBoundsException; page 0 holds type 1 and page 1 holds type 2.
        String[] titles = getResources().getStringArray(R.array.private_photo_tab_items);
        PrivatePhotoFragment image = PrivatePhotoFragment.newInstance(1, titles[0]);
        fragments.add(image);
        PrivatePhotoFragment video = PrivatePhotoFragment.newInstance(2, titles[1]);
        fragments.add(video);
        TabPagerAdapter pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void onBackPressed() {
        // This branch only clears the view's selection and does not itself reset selectMode.
        if (selectMode && photoView != null) {
            photoView.clearSelection();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        // The null check covers a destroy before initViews assigned photoView.
        if (photoView != null) {
            photoView.removeListener(photoListener);
        }
        super.onDestroy();
    }

    @OnClick({R.id.iv_close, R.id.iv_more, R.id.iv_help})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_help:
                PrivatePhotoHelpActivity.start(this);
                break;
            case R.id.iv_close:
                finish();
                break;
            case R.id.iv_more:
                showMorePopup();
                break;
            default:
                break;
        }
    }

    public final void showMorePopup() {
        // The popup is half the screen width and one toolbar high, and is focusable, so a tap
        // outside dismisses it.
        try {
            if (morePopup == null) {
                int width = ScreenUtils.getScreenWidth(this) / 2;
                int height = (int) getResources().getDimension(R.dimen.toolbar_height);
                View view = LayoutInflater.from(this).inflate(R.layout.popup_private_photo_gone, null);
                selectTextView = view.findViewById(R.id.tv_select);
                morePopup = new PopupWindow(view, width, height, true);
                morePopup.setOutsideTouchable(true);
                selectTextView.setOnClickListener(v -> toggleSelectMode());
            }

            // The label is refreshed on every open because selectMode may have changed through the
            // listener since the last open.
            selectTextView.setText(selectMode ? "取消" : "选择");

            // A second tap on the more button while the popup is open closes it.
            if (morePopup.isShowing()) {
                morePopup.dismiss();
            } else {
                morePopup.showAtLocation(clRoot, Gravity.END | Gravity.TOP, 0, 0);
            }
        } catch (Exception e) {
        }
    }

    public final void toggleSelectMode() {
        // The flag flips first so that the label, the selection clearing and the fragments all see
        // the new value.
        selectMode = !selectMode;
        if (morePopup != null) {
            morePopup.dismiss();
        }
        if (selectTextView != null) {
            selectTextView.setText(selectMode ? "取消" : "选择");
        }
        // The selection is cleared only when leaving the mode; entering it keeps whatever the view
        // already holds.
        if (photoView != null && !selectMode) {
            photoView.clearSelection();
        }
        if (fragments != null && !fragments.isEmpty()) {
            for (PrivatePhotoFragment fragment : fragments) {
                fragment.setEditMode(selectMode);
            }
        }
    }

    /**
     * Uses the activity's fragment list directly, so the pages and the toggle loop share the same
     * instances.
     */
    public class TabPagerAdapter extends FragmentPagerAdapter {

        public List<PrivatePhotoFragment> fragments;
        public String[] titles;

        public TabPagerAdapter(FragmentManager fm, List<PrivatePhotoFragment> fragments, String[] titles) {
            // With this behavior only the visible page's fragment is resumed, and the other page
            // is held at STARTED.
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            this.fragments = fragments;
            this.titles = titles;
        }

        @Override
        public Fragment getItem(int position) {
            // An out-of-range position prints the stack trace and returns null instead of
            // throwing.
            try {
                return fragments.get(position);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        public int getCount() {
            return fragments == null ? 0 : fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Indexed directly while getCount comes from fragments, so titles must have at least
            // as many entries as there are fragments.
            return titles[position];
        }
    }

    /**
     * Static helpers that the listener's callbacks use to reach the enclosing activity.
     */
    public static boolean isSelectMode(PrivatePhotoActivity activity) {
        return activity.selectMode;
    }

    public static void requestToggleSelect(PrivatePhotoActivity activity) {
        activity.toggleSelectMode();
    }
}
