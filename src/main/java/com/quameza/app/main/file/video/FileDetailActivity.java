/*
 * Shows three fragment pages in a pager under a tab strip, with a close button that ends the
 * activity. initViews builds the tabs first and then wires the close button. initTabs makes the
 * pages and the tab titles as two parallel lists, so title i labels page i. ViewPagerHelper then
 * keeps the strip in step with the pager, and tapping a tab moves the pager.
 */
package com.quameza.app.main.file.video;

import app.core.BaseActivity;
import app.core.MediaService;
import app.core.ServiceLocator;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;

import com.quameza.app.main.widget.NoScrollViewPager;
import com.cloud.wifi.fifth.app.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * 文件列表
 */
public class FileDetailActivity extends BaseActivity {
    @BindView(R.id.iv_close)
    public ImageView ivClose;
    @BindView(R.id.magic_indicator)
    public MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    public NoScrollViewPager viewPager;
    /**
     * The order must match the fragments added in initTabs: chat, shot, saved.
     */
    public static final String[] TAB_TITLES = new String[]{"聊天小视频", "拍摄的小视频", "保存的小视频"};
    /**
     * Arrays.asList returns a fixed-size list backed by TAB_TITLES, so it can't be added to or
     * cleared.
     */
    public List<String> titles = Arrays.asList(TAB_TITLES);

    @Override
    public int getLayoutId() {
        return R.layout.activity_file_detail;
    }

    @Override
    public void initViews() {
        initTabs();
        ivClose.setOnClickListener(v -> finish());

        MediaService mediaService = ServiceLocator.getInstance().getService(MediaService.class);
    }

    public final void initTabs() {
        List<Fragment> fragments = new ArrayList<>();
        GridViewFragment gridViewFragment = new GridViewFragment();
        GridViewTaskedFragment gridViewTaskedFragment = new GridViewTaskedFragment();
        GridViewSavedFragment gridViewSavedFragment = new GridViewSavedFragment();
        fragments.add(gridViewFragment);
        fragments.add(gridViewTaskedFragment);
        fragments.add(gridViewSavedFragment);
        // The limit equals the page count (3), so every page, once built, is kept alive while the
        // user switches between tabs.
        viewPager.setOffscreenPageLimit(fragments.size());
        // With this behavior, only the visible page reaches RESUMED and the others stay at
        // STARTED.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int i) {
                // Returns the prebuilt instance for position i. The adapter asks only for
                // positions below getCount, which is 3 here.
                return fragments.get(i);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        magicIndicator.setBackgroundColor(this.getResources().getColor(R.color.blueMain));
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode stretches the titles to share the strip's width evenly instead of laying
        // them out in a scrolling row.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setScrollPivotX(0.15f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The count comes from titles rather than fragments, so both lists must stay the
                // same length.
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator v = new LinePagerIndicator(context);
                // Draws a white line under the selected tab.
                v.setColors(Color.parseColor("#ffffff"));
                return v;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView v = new ColorTransitionPagerTitleView(context);
                v.setText(titles.get(index));
                // Unselected titles use 0x80 alpha, about half-transparent white; the title fades
                // to opaque white as its page becomes current.
                v.setNormalColor(Color.parseColor("#80FFFFFF"));
                v.setSelectedColor(Color.parseColor("#FFFFFF"));
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // index is captured per title, so each tap selects its own page; the
                        // indicator follows through the binding below.
                        viewPager.setCurrentItem(index);
                    }
                });
                return v;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Forwards the pager's scroll and selection events to the indicator so the line and colors
        // track swipes.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }
}
