package com.quameza.app.view;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Turns pages slightly about their bottom centre as they slide, by up to 15 degrees.
 */
public class RotatePageTransformer implements ViewPager.PageTransformer {

    private static final float MAX_ROTATION = 15f;

    @Override
    public void transformPage(View page, float position) {
        if (position < -1 || position > 1) {
            page.setRotation(0);
            return;
        }
        page.setPivotX(page.getWidth() / 2f);
        page.setPivotY(page.getHeight());
        page.setRotation(MAX_ROTATION * position);
    }
}
