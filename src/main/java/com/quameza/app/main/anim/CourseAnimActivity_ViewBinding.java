/*
 * ButterKnife-style binder that fills the Lottie view, toolbar and hint text of CourseAnimActivity
 * by id, and nulls them on unbind; a second unbind throws.
 */
package com.quameza.app.main.anim;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.quameza.app.view.MyToolbar;
import com.cloud.wifi.fifth.app.R;

public class CourseAnimActivity_ViewBinding implements Unbinder {

    public CourseAnimActivity target;

    public CourseAnimActivity_ViewBinding(CourseAnimActivity target, View source) {
        this.target = target;

        // If the id is missing or the view has another type, the lookup throws with the field
        // name.
        target.mLottieScan = Utils.findRequiredViewAsType(source, R.id.lottie_scan, "field 'mLottieScan'", LottieAnimationView.class);
        target.mMyToolbar = Utils.findRequiredViewAsType(source, R.id.my_toolbar, "field 'mMyToolbar'", MyToolbar.class);
        target.mTvAnimHint = Utils.findRequiredViewAsType(source, R.id.tv_anim_hint, "field 'mTvAnimHint'", TextView.class);
    }

    @Override
    public void unbind() {
        CourseAnimActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is dropped before its fields are cleared.
        this.target = null;

        target.mLottieScan = null;
        target.mMyToolbar = null;
        target.mTvAnimHint = null;
    }
}
