/*
 * Decides whether this scroll view or its children take a drag, based on how far the page has
 * scrolled. onScrollChanged compares the on-screen top of tabLayout with the bottom of rlTitle and
 * sets childScroll, and onInterceptTouchEvent returns that flag once a drag passes the touch slop.
 * While the tab bar is below the title this view takes drags; once it reaches the title, drags are
 * left to the children.
 */
package com.quameza.app.view;

import app.core.DensityUtil;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;

import com.google.android.material.tabs.TabLayout;

public class MyNestedScrollView extends NestedScrollView {

    public int mStartX;
    public int mStartY;
    public boolean isMove;

    /**
     * true lets this view take a drag; false leaves it to the children.
     */
    public boolean childScroll = true;

    public TabLayout tabLayout;
    public RelativeLayout rlTitle;

    public MyNestedScrollView(Context context) {
        super(context);
    }

    public MyNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int x = (int) ev.getX();
        int y = (int) ev.getY();
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                //记录起点
                mStartX = x;
                mStartY = y;
                //初始化状态
                isMove = false;
                break;
            case MotionEvent.ACTION_MOVE:
                int touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (!isMove) {
                    //如果在X  Y方向有一个产生了滑动
                    isMove = Math.abs(mStartX - ev.getX()) > touchSlop ||
                            Math.abs(mStartY - ev.getY()) > touchSlop;
                }
                //true为移动中
                if (isMove) {
                    return childScroll;
                }
                break;
            case MotionEvent.ACTION_UP:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }


    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        // Both views must be set through the setters; until then childScroll keeps its last value.
        if (tabLayout != null && rlTitle != null) {
            int[] loc = new int[2];
            tabLayout.getLocationOnScreen(loc);
            int leftTopY = loc[1];

            DensityUtil.dp2px(getContext(), 60.0F);

            rlTitle.getLocationOnScreen(loc);

            int titleY = loc[1];

            // Screen coordinates: a title at top 80 with height 120 ends at 200, so a tab bar top
            // of 180 turns childScroll off.
            if (leftTopY <= titleY + rlTitle.getHeight()) {
                childScroll = false;
            } else {
                childScroll = true;
            }
        }
    }

    public void setTabLayout(TabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }

    public void setRlTitle(RelativeLayout rlTitle) {
        this.rlTitle = rlTitle;
    }
}
