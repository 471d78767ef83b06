/*
 * Finds the activity's close button, tab indicator and pager by id in the given root view and
 * stores them in its fields. unbind nulls those fields and the held target, so a second unbind
 * throws.
 */
package com.quameza.app.main.file.video;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.quameza.app.main.widget.NoScrollViewPager;
import com.cloud.wifi.fifth.app.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class FileDetailActivity_ViewBinding implements Unbinder {

    public FileDetailActivity target;

    public FileDetailActivity_ViewBinding(FileDetailActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is absent or the view has another type; the
        // quoted field name goes into that error message.
        target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
        target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", NoScrollViewPager.class);
    }

    @Override
    public void unbind() {
        FileDetailActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first is what makes any later unbind fail fast.
        this.target = null;

        target.ivClose = null;
        target.magicIndicator = null;
        target.viewPager = null;
    }
}
