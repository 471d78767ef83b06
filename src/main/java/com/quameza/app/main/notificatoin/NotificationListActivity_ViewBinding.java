/*
 * Binds the eight view fields of NotificationListActivity by id from a source view and clears them
 * on unbind. findRequiredViewAsType fails when an id is missing or has the wrong type, and the
 * quoted field name labels that error. blockTipContainer and countdownTimer are not part of this
 * binding.
 */
package com.quameza.app.main.notificatoin;

import butterknife.internal.Utils;

import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.cloud.wifi.fifth.app.R;

public class NotificationListActivity_ViewBinding implements Unbinder {
    public NotificationListActivity target;

    /**
     * Every field is assigned here, so all of them are non-null once the constructor returns.
     */
    public NotificationListActivity_ViewBinding(NotificationListActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.blockListTipView = Utils.findRequiredViewAsType(source, R.id.block_list_tip_view, "field 'blockListTipView'", ViewStub.class);
        target.blockListMenu = Utils.findRequiredViewAsType(source, R.id.block_list_menu, "field 'blockListMenu'", AppCompatImageView.class);
        target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
        target.linStub = Utils.findRequiredViewAsType(source, R.id.lin_stub, "field 'linStub'", RelativeLayout.class);
        target.imageBack = Utils.findRequiredViewAsType(source, R.id.image_back, "field 'imageBack'", ImageView.class);
        target.tvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tvStart'", TextView.class);
        target.mIvTopBg = Utils.findRequiredViewAsType(source, R.id.iv_bg_top, "field 'mIvTopBg'", ImageView.class);
    }

    @Override
    public void unbind() {
        NotificationListActivity target = this.target;
        // unbind works once. target is cleared first, so a second call finds null and throws
        // IllegalStateException.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.toolbar = null;
        target.blockListTipView = null;
        target.blockListMenu = null;
        target.flContainer = null;
        target.linStub = null;
        target.imageBack = null;
        target.tvStart = null;
        target.mIvTopBg = null;
    }
}
