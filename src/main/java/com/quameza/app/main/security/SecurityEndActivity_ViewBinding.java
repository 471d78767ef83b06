/*
 * Binds the end screen's back image and animation view into the activity, and routes back-image
 * clicks to onViewClicked. The clicked view is kept in imageBackView so unbind can detach its
 * listener, and unbind throws if it is called a second time.
 */
package com.quameza.app.main.security;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.cloud.wifi.fifth.app.R;

public class SecurityEndActivity_ViewBinding implements Unbinder {
    public SecurityEndActivity target;

    public View imageBackView;

    public SecurityEndActivity_ViewBinding(SecurityEndActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.image_back, "field 'imageBack' and method 'onViewClicked'");
        target.imageBack = Utils.castView(view, R.id.image_back, "field 'imageBack'", ImageView.class);
        imageBackView = view;
        // The debouncing listener ignores rapid repeat taps, so onViewClicked, which finishes and
        // stops the timer, does not run twice in a row.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked();
            }
        });
        target.lottieEnd = Utils.findRequiredViewAsType(source, R.id.lottie_end, "field 'lottieEnd'", LottieAnimationView.class);
    }

    @Override
    public void unbind() {
        SecurityEndActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageBack = null;
        target.lottieEnd = null;

        // Removing the listener drops the anonymous listener's hold on target, which it captured
        // in the constructor.
        imageBackView.setOnClickListener(null);
        imageBackView = null;
    }
}
