/*
 * Single moving tab indicator whose one icon and label slide to the selected slot across the
 * screen width. selectTab animates the indicator from its stored offset, reports the old index as
 * unselected, and records the new index and hot mode at once. The icon and text are refreshed, and
 * onSelected is fired, only when the 200 ms slide ends. setTabNum sets the slot count, which is
 * treated as three while it is zero.
 */
package com.quameza.app.main.view;

import app.core.DensityUtil;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cloud.wifi.fifth.app.R;

public class TabAnimView extends LinearLayout {
    /**
     * The icon array holds an entry for each of the four tabs.
     */
    public final int[] icons = {R.drawable.icon_home_lan_b, R.drawable.icon_more_lan_b,
            R.drawable.icon_more_lan_b, R.drawable.icon_home_lan_b};
    public RelativeLayout rlIcon;
    public ImageView ivIcon;
    public TextView tvText;
    public String[] tabTitles = null;

    /**
     * Slot the indicator currently sits at; selectTab subtracts it from the target to get how many
     * slots to move.
     */
    public int selectedIndex = 0;
    public OnTabSelectedListener listener;
    public boolean hotMode;
    public int tabWidth;
    /**
     * Indicator translation in pixels, kept here rather than read from the view, so each slide
     * starts from the previous target.
     */
    public float indicatorX;

    public int tabCount;

    public TabAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public final void init(Context context) {
        tabTitles = context.getResources().getStringArray(R.array.tab_items);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.layout_tab_anim, this, true);
        ivIcon = view.findViewById(R.id.iv_icon);
        tvText = view.findViewById(R.id.tv_text);
        rlIcon = view.findViewById(R.id.rl_icon);
        // selectTab computes slot widths from this screen width, captured once here, while
        // updateIconWidth reads the screen width again on each call.
        tabWidth = DensityUtil.getScreenWidth(getContext());
        updateIconWidth();
        // No listener is set yet, so this first update fires no onSelected.
        updateTabView(0);
    }

    //根据tabNum数目来更新每个tab的宽度
    public final void updateIconWidth() {
        ViewGroup.LayoutParams params = rlIcon.getLayoutParams();
        // Width per slot is the screen width divided by tabCount, or by 3 while tabCount is 0; for
        // example, 1080 px with 4 tabs gives 270.
        params.width = (DensityUtil.getScreenWidth(getContext())) / (tabCount == 0 ? 3 : tabCount);
        rlIcon.setLayoutParams(params);
    }

    //更新当前展示的tab，包括图标和文字
    public final void updateTabView(int position) {
        // Hot mode replaces the icon and title whatever the position. Otherwise the position must
        // be a valid index into both icons and tabTitles, or an ArrayIndexOutOfBoundsException is
        // thrown.
        if (hotMode) {
            ivIcon.setBackgroundResource(R.drawable.icon_tab_fire_b);
            tvText.setText("热门头条");
        } else {
            ivIcon.setBackgroundResource(icons[position]);
            tvText.setText(tabTitles[position]);
        }
        if (listener != null) {
            listener.onSelected(position);
        }
    }

    //选中tab，showHot为true时展示热门头条
    public void selectTab(int position, boolean showHot) {
        int per;
        if (tabCount == 0) {
            per = tabWidth / 3;
        } else {
            per = tabWidth / tabCount;
        }

        // Example: with 4 tabs on a 1080 px screen, moving from index 1 to 3 gives a step of 2 and
        // shifts indicatorX by 540; moving back gives a negative step.
        int step = (position - selectedIndex);

        float fromX = indicatorX;
        float toX = fromX + step * per;

        animateIndicator(fromX, toX);
        if (listener != null) {
            listener.onUnSelected(selectedIndex);
        }
        // State changes before the slide ends, so the end listener reads the new index and hot
        // mode.
        selectedIndex = position;
        hotMode = showHot;
        indicatorX = toX;

    }

    //动画效果
    public void animateIndicator(float fromX, float toX) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(rlIcon, "translationX", fromX, toX);
        objectAnimator.setDuration(200);
        objectAnimator.start();
        // Added right after start, yet still before the end callback, which arrives on a later
        // animation frame.
        objectAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                //最终要根据selectedIndex来展示tab
                refreshTab(TabAnimView.this, selectedIndex);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }

    public static void refreshTab(TabAnimView tabView, int selectedIndex) {
        tabView.updateTabView(selectedIndex);
    }

    public void setOnSelectedListener(OnTabSelectedListener listener) {
        this.listener = listener;
    }

    public void setTabNum(int tabNum) {
        this.tabCount = tabNum;
        // Only the indicator width changes here; later selectTab calls use the new count for the
        // slot width.
        updateIconWidth();

    }

    public interface OnTabSelectedListener {
        void onSelected(int position);

        void onUnSelected(int position);
    }
}
