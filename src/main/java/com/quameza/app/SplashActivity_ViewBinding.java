/*
 * Connects the SplashActivity view fields to views by id: the constructor looks up each of the
 * five views in the source view and assigns it to the activity's public field, and unbind sets
 * those fields back to null. findRequiredViewAsType fails if a view is missing or has the wrong
 * type.
 */
package com.quameza.app;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cloud.wifi.fifth.app.R;

public class SplashActivity_ViewBinding implements Unbinder
{
    public SplashActivity target;

    public SplashActivity_ViewBinding(SplashActivity target, View source)
    {
        this.target = target;

        target.mFlAd = Utils.findRequiredViewAsType(source, R.id.fl_ad, "field 'mFlAd'", FrameLayout.class);
        target.mIvBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'mIvBg'", ImageView.class);
        target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'mTvSubTitle'", TextView.class);
    }

    @Override
    public void unbind()
    {
        SplashActivity target = this.target;
        // A second unbind throws, because the first one has already set target to null.
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Target is cleared before the fields, so this binding cannot be used again.
        this.target = null;

        target.mFlAd = null;
        target.mIvBg = null;
        target.mIvIcon = null;
        target.mTvTitle = null;
        target.mTvSubTitle = null;
    }
}
