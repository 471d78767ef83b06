/*
 * Shows three image lists in one screen, with a tab strip above a view pager. initViews builds the
 * tabs and makes the close icon finish the activity. initTabs gives the pager a fixed list of
 * three fragments and gives a CommonNavigator one title per entry in TITLES. ViewPagerHelper then
 * links the indicator to the pager, so the highlighted tab tracks the page. Tab titles and
 * fragments are matched by position, so TITLES and the fragment list must keep the same order and
 * length.
 */
package com.quameza.app.main.file.img;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import app.core.BaseActivity;
import app.core.MediaService;
import app.core.ServiceLocator;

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

public class FileImgDetailActivity extends BaseActivity {
    @BindView(R.id.iv_close)
    public ImageView ivClose;
    @BindView(R.id.magic_indicator)
    public MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    public NoScrollViewPager viewPager;

    /**
     * Tab titles by position: index 0 labels the first fragment added in initTabs, and so on.
     */
    public static final String[] TITLES = new String[]{
            "浏览的图片",
            "下载的图片",
            "收藏的图片",
    };
    /**
     * Arrays.asList gives a fixed-size list backed by TITLES, so add or remove calls throw.
     */
    public List<String> tabTitles = Arrays.asList(TITLES);


    @Override
    public int getLayoutId() {
        return R.layout.activity_file_detail;
    }

    @Override
    public void initViews() {
        initTabs();
        ivClose.setOnClickListener(v -> finish());
        MediaService mediaService = ServiceLocator.getInstance().get(MediaService.class);
    }

    public final void initTabs() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new GridViewChatImgFragment());
        fragments.add(new GridViewTakedImgFragment());
        fragments.add(new GridViewSaveImgFragment());

        // A limit equal to the fragment count (3) keeps every page alive once created, instead of
        // rebuilding pages as the user moves between them.
        viewPager.setOffscreenPageLimit(fragments.size());
        // The adapter returns the same prebuilt fragment instances each time; with this behavior
        // flag only the visible fragment reaches the resumed state.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });

        magicIndicator.setBackgroundColor(getResources().getColor(R.color.blueMain));

        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the tabs across the strip's width instead of letting them scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setScrollPivotX(0.15f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count comes from tabTitles, not from the fragment list, so the two lists
                // must stay the same length.
                return tabTitles == null ? 0 : tabTitles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                // A single color is given, so the underline is white for every tab.
                linePagerIndicator.setColors(Color.parseColor("#ffffff"));
                return linePagerIndicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView innerPagerTitleView = new ColorTransitionPagerTitleView(context);
                innerPagerTitleView.setText(tabTitles.get(index));
                // Unselected titles use white with alpha 0x80, about half opacity; the title view
                // blends toward the selected color as the page scrolls.
                innerPagerTitleView.setNormalColor(Color.parseColor("#80FFFFFF"));
                innerPagerTitleView.setSelectedColor(Color.parseColor("#FFFFFF"));
                innerPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is final and captured per title, so each tab moves the pager to
                        // its own page.
                        viewPager.setCurrentItem(index);
                    }
                });
                return innerPagerTitleView;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Forwards the pager's scroll and selection events to the indicator; tab clicks move the
        // pager through the listener above.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }


}
