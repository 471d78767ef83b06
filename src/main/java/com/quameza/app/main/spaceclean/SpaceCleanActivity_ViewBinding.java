/*
 * Butter Knife binding that fills SpaceCleanActivity's eight injected view fields from a root view
 * and routes clicks on tv_space_right to onViewClicked through a debouncing listener. unbind
 * clears every one of those fields and the click listener, and can be called only once.
 */
package com.quameza.app.main.spaceclean;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.cloud.wifi.fifth.app.R;

/**
 * Butter Knife bindings for the space cleanup home page.
 */
public class SpaceCleanActivity_ViewBinding implements Unbinder {
    public SpaceCleanActivity target;
    /**
     * Kept so unbind can detach the click listener after the target's field has been cleared.
     */
    public View spaceRightView;

    public SpaceCleanActivity_ViewBinding(SpaceCleanActivity target, View source) {
        this.target = target;
        // The required lookups throw if the id is absent, using the quoted description to name the
        // field in the error.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.tvSpaceInfo = Utils.findRequiredViewAsType(source, R.id.tv_space_info, "field 'tvSpaceInfo'", TextView.class);
        target.viewPicture = Utils.findRequiredView(source, R.id.view_picture, "field 'viewPicture'");
        target.viewVideo = Utils.findRequiredView(source, R.id.view_video, "field 'viewVideo'");
        target.viewAudio = Utils.findRequiredView(source, R.id.view_audio, "field 'viewAudio'");
        target.viewOther = Utils.findRequiredView(source, R.id.view_other, "field 'viewOther'");
        target.viewCanUse = Utils.findRequiredView(source, R.id.view_can_use, "field 'viewCanUse'");
        // One lookup serves both the tvSpaceRight field and the click handler, which is why its
        // description names both.
        View spaceRight = Utils.findRequiredView(source, R.id.tv_space_right, "field 'tvSpaceRight' and method 'onViewClicked'");
        target.tvSpaceRight = Utils.castView(spaceRight, R.id.tv_space_right, "field 'tvSpaceRight'", TextView.class);
        spaceRightView = spaceRight;
        // The debouncing listener drops clicks that arrive in quick succession, so rapid taps open
        // the recycle page once.
        spaceRight.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        SpaceCleanActivity target = this.target;
        // A second unbind finds target already null and throws rather than clearing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.recyclerView = null;
        target.tvSpaceInfo = null;
        target.viewPicture = null;
        target.viewVideo = null;
        target.viewAudio = null;
        target.viewOther = null;
        target.viewCanUse = null;
        target.tvSpaceRight = null;

        spaceRightView.setOnClickListener(null);
        spaceRightView = null;
    }
}
