/*
 * Runs a download cleaning screen: five DownloadCleanFragment pages, created with the numbers 1 to
 * 5, sit in tabs, and the activity asks a DownloadCleanManager for the current selection.
 * onFragmentInteraction redraws the clean button from the selected size. A tap on the button opens
 * DownloadCleanDialog with the selected count, and its confirm callback cleans, starts
 * CourseAnimActivity with the cleaned size and closes this screen.
 */
package com.quameza.app.main.download_clean;

import app.core.BaseActivity;
import app.core.Analytics;
import app.core.DownloadCleanManager;
import app.core.ServiceLocator;
import app.core.SizeText;

import android.content.Context;
import android.content.Intent;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindArray;
import butterknife.BindView;

import com.quameza.app.main.anim.CourseAnimActivity;
import com.quameza.app.view.MyToolbar;
import com.cloud.wifi.fifth.app.R;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class DownLoadCleanActivity extends BaseActivity implements DownloadCleanFragment.OnFragmentInteractionListener {
    @BindView(R.id.my_toolbar)
    public MyToolbar mMyToolbar;
    @BindView(R.id.view_tab)
    public TabLayout mViewTab;
    @BindView(R.id.view_viewpager)
    public ViewPager mViewViewpager;
    @BindView(R.id.bt_download_clean)
    public Button mBtDownloadClean;
    @BindArray(R.array.download_clean_tab)
    public String[] mTabs;

    public List<Fragment> fragments;
    public DownloadCleanManager cleanManager;
    public DownloadCleanDialog cleanDialog;

    public static void start(Context context) {
        Intent intent = new Intent(context, DownLoadCleanActivity.class);
        intent.putExtra("from", "tool");
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_down_load_clean;
    }

    @Override
    public void initViews() {
        fragments = new ArrayList<>();
        fragments.add(DownloadCleanFragment.newInstance(1));
        fragments.add(DownloadCleanFragment.newInstance(2));
        fragments.add(DownloadCleanFragment.newInstance(3));
        fragments.add(DownloadCleanFragment.newInstance(4));
        fragments.add(DownloadCleanFragment.newInstance(5));
        // Obtained before the dialog listener and button handler are set, and both skip their work
        // while it is null.
        cleanManager = ServiceLocator.getInstance().createInstance(DownloadCleanManager.class);

        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the visible page reach the resumed
        // state, while an offscreen limit of 5 with five pages keeps every page alive after its
        // first load.
        mViewViewpager.setAdapter(new TabAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT));
        // Tab titles come from TabAdapter.getPageTitle, that is from mTabs.
        mViewTab.setupWithViewPager(mViewViewpager);
        mViewViewpager.setCurrentItem(0);
        mViewViewpager.setOffscreenPageLimit(5);

        cleanDialog = new DownloadCleanDialog(this);
        cleanDialog.setOnCleanListener(() -> {
            if (cleanManager != null) {
                Analytics.logEvent("download", "clean", null);
                cleanDialog.dismiss();
                // The size is read before cleanSelected runs, so the figure passed on is the one
                // selected at confirm time.
                long cleanedSize = cleanManager.getSelectedSize();
                cleanManager.cleanSelected();
                CourseAnimActivity.startWithSize(this, CourseAnimActivity.TYPE_DOWNLOAD, SizeText.formatSize(cleanedSize), getFromSource());
                finish();
            }
        });

        mBtDownloadClean.setOnClickListener(view -> {
            // Repeats the enabled state that onFragmentInteraction sets, and the dialog title is
            // refreshed with the current count each time it opens.
            if (!mBtDownloadClean.isEnabled()) {
                return;
            }
            if (cleanDialog != null && cleanManager != null) {
                int  totalCount = cleanManager.getSelectedCount();
                cleanDialog.setSelectedCount(totalCount);
                cleanDialog.show();
            }

        });
        // Starts with an empty size slot until onFragmentInteraction supplies one.
        mBtDownloadClean.setText(String.format(getString(R.string.download_clean_button), ""));
    }

    @Override
    public void onFragmentInteraction() {
        if (cleanManager != null && mBtDownloadClean != null) {
            long totalSelected = cleanManager.getSelectedSize();
            // Zero or less disables the button and blanks the size; a selected size of 2048, for
            // example, enables it and puts SizeText.formatSize(2048) into the label.
            if (totalSelected <= 0) {
                mBtDownloadClean.setEnabled(false);
                mBtDownloadClean.setText(String.format(getString(R.string.download_clean_button), ""));
            } else {
                mBtDownloadClean.setEnabled(true);
                mBtDownloadClean.setText(String.format(getString(R.string.download_clean_button), SizeText.formatSize(totalSelected)));
            }
        }
    }

    /**
     * Serves pages straight from fragments and titles from mTabs by position, so mTabs needs at
     * least five entries or getPageTitle throws ArrayIndexOutOfBoundsException.
     */
    public class TabAdapter extends FragmentPagerAdapter {

        public TabAdapter(FragmentManager fm, int behavior) {
            super(fm, behavior);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTabs[position];
        }
    }
}
