/*
 * Turns a TabLayout into a bottom bar with one custom tab per page of the attached ViewPager's
 * MainPagerAdapter, drawn either as icon tabs or as background-drawable tabs depending on the flag
 * given to attachViewPager. Selecting a tab hides the red dot at newsPosition for good and reports
 * the position to OnTabSelectListener; the ViewPager page itself is not changed here. In the
 * background style, attachTabAnimView lets a TabAnimView drive selection by swapping each tab's
 * icon background from tabBackgrounds, so it has to run after attachViewPager has set mViewPager
 * and that table.
 */
package com.quameza.app.view;

import app.core.ColorResolver;
import app.core.CloudConfig;
import app.core.MainPagerAdapter;
import app.core.DeviceHelper;
import app.core.DensityUtil;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.quameza.app.main.view.TabAnimView;
import com.cloud.wifi.fifth.app.R;
import com.google.android.material.tabs.TabLayout;

public class MainTabLayout extends TabLayout {

    //tab 栏未选中与选中时的背景数组
    public int[][] tabBackgrounds;

    /**
     * Set by attachViewPager; read for the adapter and the current page.
     */
    public ViewPager mViewPager;

    public TabAnimView mTabAnimView;


    /**
     * -1 means no tab carries a red dot, and showRedPosition does nothing while it is negative.
     */
    public int newsPosition = -1;
    public OnTabSelectListener mListener;
    /**
     * Chooses the tab layout and how the red dot is shown.
     */
    public boolean mUseIcon = false;

    public CloudConfig cloudConfig;
    /**
     * Set once the tab at newsPosition is selected; after that showRedPosition no longer shows the
     * dot.
     */
    public boolean isHideTips = false;

    public MainTabLayout(Context context) {
        super(context);
    }

    public MainTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MainTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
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
     * 更新图标和小红点
     */
    private void showOrHideMessageTips(TabLayout.Tab tab, boolean isShow) {
        if (tab == null) return;

        View customView = tab.getCustomView();
        if (customView == null) return;

        // In the background style the dot is shown by swapping the icon background to a news
        // drawable, and a hide request leaves the view as it is.
        if (!mUseIcon) {
            ImageView imageView = customView.findViewById(R.id.iv_tab_icon);
            if (isShow) {
                imageView.setBackgroundResource(R.drawable.icon_tab_fire_gray_news);
            }
        } else {
            // In the icon style the dot is a separate view that is shown or removed from layout.
            ImageView imageView = customView.findViewById(R.id.iv_message_tips);
            imageView.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 更新图标
     */
    private void updateSelectedView(int position, boolean isSelected) {
        TabLayout.Tab tab = getTabAt(position);
        if (tab == null) return;

        View customView = tab.getCustomView();
        if (customView == null) return;

        ImageView imageView = customView.findViewById(R.id.iv_tab_icon);
        if (imageView == null) return;

        // The adapter is read only as a guard that the pager is set up.
        MainPagerAdapter adapter = (MainPagerAdapter) mViewPager.getAdapter();
        if (adapter == null) return;

        // tabBackgrounds has a row for each of the four tabs; column 0 is unselected and column 1 is
        // selected.
        imageView.setBackgroundResource(tabBackgrounds[position][isSelected ? 1 : 0]);
    }

    /**
     * 关联动画view
     */
    public void attachTabAnimView(TabAnimView tabAnimView) {
        // Only the background style uses the animation view; other cases return without storing
        // it.
        if (mUseIcon) return;
        if (tabAnimView == null) return;
        if (mViewPager == null) return;

        MainPagerAdapter adapter = (MainPagerAdapter) mViewPager.getAdapter();
        if (adapter == null) return;

        int count = adapter.getCount();

        mTabAnimView = tabAnimView;

        // The animation view gets one slot per adapter page.
        tabAnimView.setTabNum(count);

        tabAnimView.setVisibility(View.VISIBLE);

        tabAnimView.setOnSelectedListener(new TabAnimView.OnTabSelectedListener() {
            @Override
            public void onSelected(int position) {
                updateSelectedView(position, true);
            }

            @Override
            public void onUnSelected(int position) {
                updateSelectedView(position, false);
            }
        });

        //更新显示
        updateSelectedView(mViewPager.getCurrentItem(), true);
    }

    /**
     * 添加viewpager
     */
    public void attachViewPager(ViewPager mViewPager) {
        attachViewPager(mViewPager, false);
    }

    /**
     * 进行手动切换
     */
    public void select(int index) {
        this.selectTab(getTabAt(index));
    }


    public void setListener(OnTabSelectListener mListener) {
        this.mListener = mListener;
    }

    public void showRedPosition() {
        if (isHideTips || newsPosition < 0) return;

        showOrHideMessageTips(getTabAt(newsPosition), true);
    }

    /**
     * 添加viewpager
     */
    public void attachViewPager(final ViewPager mViewPager, boolean useIcon) {
        if (mViewPager == null) {
            return;
        }
        this.mUseIcon = useIcon;

        if (!useIcon) {            //底部背景色的设置
            View tabMain = getChildAt(0);
            tabMain.setBackgroundColor(Color.TRANSPARENT);
            setBackgroundColor(ColorResolver.getColor(getContext(), R.color.colorTransparent));
            setElevation(0);
            //TabLayout的高度设置
            ViewGroup.LayoutParams layoutParams = this.getLayoutParams();
            // getLayoutParams() is dereferenced, so the view must already have layout params, as
            // it does once inflated into a parent; the bar is 85dp tall in the background style
            // and 60dp in the icon style.
            layoutParams.height = DensityUtil.dp2px(getContext(), 85.0F);
            setLayoutParams(layoutParams);
        } else {
            setBackgroundColor(Color.WHITE);
            //TabLayout的高度设置
            ViewGroup.LayoutParams layoutParams = this.getLayoutParams();
            layoutParams.height = DensityUtil.dp2px(getContext(), 60.0F);
            setLayoutParams(layoutParams);
        }

        // On devices DeviceHelper flags, this background overrides the one set for either style.
        if (DeviceHelper.isSpecialDevice()) {
            setBackgroundColor(ColorResolver.getColor(getContext(), R.color.tab_color));
        }

        this.mViewPager = mViewPager;

        final MainPagerAdapter adapter = (MainPagerAdapter) mViewPager.getAdapter();
        // With no adapter, the styling and mViewPager stay set but no tabs are added.
        if (adapter == null) {
            return;
        }
        //获取tablayout的数量，然后进行同样的数量补充
        final int count = adapter.getCount();

        //具体补充的内容
        Context context = this.getContext();
        // One row per tab, so the adapter may have at most four pages and tab_items needs at least
        // as many entries; columns 0 and 1 are the unselected and selected icons of the icon
        // style, column 2 the unselected background of the other style, and column 3 is not read
        // here.
        final int[][] icons = {
                {R.drawable.icon_home, R.drawable.icon_home_lan, R.drawable.icon_home_b,
                        R.drawable.icon_home_b2},
                {R.drawable.icon_more, R.drawable.icon_more_lan, R.drawable.icon_more_b,
                        R.drawable.icon_more_b},
                {R.drawable.icon_more, R.drawable.icon_more_lan, R.drawable.icon_more_b,
                        R.drawable.icon_more_b2},
                {R.drawable.icon_person, R.drawable.icon_person_lan, R.drawable.icon_home_b,
                        R.drawable.icon_home_b2},
        };

        tabBackgrounds = new int[][]{
                {R.drawable.icon_home_b, R.drawable.icon_home_b2},
                {R.drawable.icon_more_b, R.drawable.icon_more_b2},
                {R.drawable.icon_more_b, R.drawable.icon_more_b2},
                {R.drawable.icon_home_b, R.drawable.icon_home_b2},
        };

        String[] tabItem = context.getResources().getStringArray(R.array.tab_items);

        LayoutInflater layoutInflater = LayoutInflater.from(context);

        // Nothing is removed first, so calling attachViewPager again appends a second set of tabs
        // and another selection listener.
        for (int k = 0; k < count; k++) {
            TabLayout.Tab tab = this.newTab();

            //新建一个View对象，加载底部每个item的视图
            int layoutId = R.layout.view_item_tab_b;

            if (useIcon) {
                layoutId = R.layout.view_item_tab;
            }

            final View tabView = layoutInflater.inflate(layoutId, null);

            if (!useIcon) {
                tab.view.setBackgroundColor(Color.TRANSPARENT);
                tabView.setBackgroundColor(Color.TRANSPARENT);
            }


            //获取TextView的对象，去加载每个item的文字
            TextView textView = tabView.findViewById(R.id.tv_tab_text);

            ImageView imageView = tabView.findViewById(R.id.iv_tab_icon);

            StateListDrawable normalState = new StateListDrawable();

            if (useIcon) {
                // The icon style swaps image drawables with the tab's selected state.
                normalState.addState(new int[]{-android.R.attr.state_selected},
                        ColorResolver.getDrawable(context, icons[k][0])
                );
                normalState.addState(new int[]{android.R.attr.state_selected},
                        ColorResolver.getDrawable(context, icons[k][1])
                );

                imageView.setImageDrawable(normalState);
            } else {
                // The background style registers only the unselected state, so a selected tab
                // matches no entry and draws no background until updateSelectedView replaces it.
                normalState.addState(new int[]{-android.R.attr.state_selected},
                        ColorResolver.getDrawable(context, icons[k][2])
                );
                imageView.setBackground(normalState);
            }

            textView.setText(tabItem[k]);

            //tab 设置自定义view
            tab.setCustomView(tabView);

            //添加到tab中
            this.addTab(tab);
        }

        // Selection hides the dot before notifying mListener; unselect and reselect are ignored.
        addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(Tab tab) {
                int position = tab.getPosition();
                hideRedMessageTips(tab, position);
                if (mListener != null) {
                    mListener.onSelect(position);
                }
            }

            @Override
            public void onTabUnselected(Tab tab) {

            }

            @Override
            public void onTabReselected(Tab tab) {

            }
        });
    }

    @SuppressWarnings("WeakerAccess")
    public interface OnTabSelectListener {
        /**
         * Receives the index of each newly selected tab.
         */
        void onSelect(int position);
    }
}
