/*
 * Builds icon tabs on a TabLayout, one per page of the attached ViewPager's MainPagerAdapter, and
 * keeps the pager in step with tab selection. Selecting a tab jumps the pager to that page and,
 * for the tab at newsPosition, hides its red dot for good; showRedPosition shows the dot until
 * then.
 */
package com.quameza.app.view;

import app.core.ColorResolver;
import app.core.CloudConfig;
import app.core.MainPagerAdapter;
import app.core.ServiceLocator;

import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.cloud.wifi.fifth.app.R;
import com.google.android.material.tabs.TabLayout;

public class MainTabLayout2 extends TabLayout {

    /**
     * Defaults to 0, so without a change the dot belongs to the first tab.
     */
    public int newsPosition;
    public ViewPager mViewPager;

    public CloudConfig cloudConfig;
    /**
     * Set once the dot's tab is selected; showRedPosition then does nothing.
     */
    public boolean isHideTips = false;


    public MainTabLayout2(Context context) {
        super(context);
    }

    public MainTabLayout2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MainTabLayout2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 获取云配置服务
     */
    private CloudConfig getCloudConfig() {
        // Looked up once through ServiceLocator and cached in cloudConfig for later calls.
        if (cloudConfig == null) {
            cloudConfig = ServiceLocator.getInstance().getService(CloudConfig.class);
        }
        return cloudConfig;
    }

    /**
     * 隐藏对应的小红点
     */
    private void hideRedMessageTips(TabLayout.Tab tab, int position) {
        if (position != newsPosition) return;

        showOrHideMessageTips(tab, false);
        isHideTips = true;
    }

    /**
     * 更新小红点
     */
    private void showOrHideMessageTips(TabLayout.Tab tab, boolean isShow) {
        if (tab == null) return;

        View customView = tab.getCustomView();
        if (customView == null) return;

        // The layout must contain iv_message_tips, since the found view is used without a null
        // check.
        ImageView imageView = customView.findViewById(R.id.iv_message_tips);

        imageView.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * 添加viewpager
     */
    public void attachViewPager(ViewPager mViewPager) {
        if (mViewPager == null) {
            return;
        }
        this.mViewPager = mViewPager;

        // With no adapter only mViewPager is stored and no tabs are added.
        MainPagerAdapter adapter = (MainPagerAdapter) mViewPager.getAdapter();
        if (adapter == null) {
            return;
        }
        //获取tablayout的数量，然后进行同样的数量补充
        final int count = adapter.getCount();

        //具体补充的内容
        Context context = this.getContext();
        // One row per tab with the unselected and selected icons, so the adapter may have at most
        // four pages and tab_items at least as many entries.
        final int[][] icons = {
                {R.drawable.icon_home, R.drawable.icon_home_lan},
                {R.drawable.icon_more, R.drawable.icon_more_lan},
                {R.drawable.icon_more, R.drawable.icon_more_lan},
                {R.drawable.icon_person, R.drawable.icon_person_lan},
        };

        String[] tabItem = context.getResources().getStringArray(R.array.tab_items);

        LayoutInflater layoutInflater = LayoutInflater.from(context);

        // Nothing is removed first, so a second call appends more tabs and another listener.
        for (int k = 0; k < count; k++) {
            TabLayout.Tab tab = this.newTab();

            final View tabView = layoutInflater.inflate(R.layout.view_item_tab, null);

            //获取TextView的对象，去加载每个item的文字
            TextView textView = tabView.findViewById(R.id.tv_tab_text);

            ImageView imageView = tabView.findViewById(R.id.iv_tab_icon);


            adapter.getItem(k);

            StateListDrawable normalState = new StateListDrawable();

            // StateListDrawable picks the first matching entry, so unselected tabs show column 0
            // and the selected tab column 1.
            normalState.addState(new int[]{-android.R.attr.state_selected},
                    ColorResolver.getDrawable(context, icons[k][0])
            );
            normalState.addState(new int[]{android.R.attr.state_selected},
                    ColorResolver.getDrawable(context, icons[k][1])
            );

            imageView.setImageDrawable(normalState);


            textView.setText(tabItem[k]);

            //tab 设置自定义view
            tab.setCustomView(tabView);

            //添加到tab中
            this.addTab(tab);
        }

        addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(Tab tab) {
                int position = tab.getPosition();
                // false jumps to the page without a scroll animation.
                mViewPager.setCurrentItem(position, false);
                hideRedMessageTips(tab, position);
            }

            @Override
            public void onTabUnselected(Tab tab) {

            }

            @Override
            public void onTabReselected(Tab tab) {

            }
        });
    }

    public void showRedPosition() {
        if (isHideTips) return;

        // getTabAt returns null for an index outside the tabs, which showOrHideMessageTips
        // ignores.
        showOrHideMessageTips(getTabAt(newsPosition), true);
    }
}
