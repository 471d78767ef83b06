/*
 * Connects VideoCleanActivity's view fields and its button click to the inflated layout, and
 * undoes this on unbind. The constructor looks up each required view by id and stores it in the
 * activity, and routes clicks on the button to onViewClicked. unbind clears those fields and the
 * click listener and can run only once.
 */
package com.quameza.app.main.clean;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.quameza.app.main.view.AlignTopTextView;
import com.quameza.app.view.DoorBellAnimal;
import com.quameza.app.view.ScanAnimView;
import com.cloud.wifi.fifth.app.R;

public class VideoCleanActivity_ViewBinding implements Unbinder {
    public VideoCleanActivity target;

    public View buttonView;

    /**
     * Each findRequired call throws if the id is missing from the source view or has the wrong
     * type, so the layout must contain all nine views.
     */
    public VideoCleanActivity_ViewBinding(final VideoCleanActivity target, View source) {
        this.target = target;

        target.mScanView = Utils.findRequiredViewAsType(source, R.id.scan_layout, "field 'mScanView'", ScanAnimView.class);
        target.mTvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'mTvValue'", TextView.class);
        target.mTvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'mTvUnit'", TextView.class);
        target.mTvPath = Utils.findRequiredViewAsType(source, R.id.tv_path, "field 'mTvPath'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        // The button is looked up once, cast for the field, and kept in buttonView so unbind can
        // detach its listener.
        View view = Utils.findRequiredView(source, R.id.button, "field 'mButton' and method 'onViewClicked'");
        target.mButton = Utils.castView(view, R.id.button, "field 'mButton'", Button.class);
        buttonView = view;
        // DebouncingOnClickListener ignores further clicks that arrive before the next frame,
        // which stops a double tap from starting two scans or cleans.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvSymbolDisk = Utils.findRequiredViewAsType(source, R.id.tv_symbol_percent, "field 'mTvSymbolDisk'", AlignTopTextView.class);
        target.mClRoot = Utils.findRequiredViewAsType(source, R.id.cl_root, "field 'mClRoot'", ConstraintLayout.class);
        target.doorBellAnimal = Utils.findRequiredViewAsType(source, R.id.door, "field 'doorBellAnimal'", DoorBellAnimal.class);
    }

    @Override
    public void unbind() {
        VideoCleanActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mScanView = null;
        target.mTvValue = null;
        target.mTvUnit = null;
        target.mTvPath = null;
        target.mRecyclerView = null;
        target.mButton = null;
        target.mTvSymbolDisk = null;
        target.mClRoot = null;
        target.doorBellAnimal = null;

        buttonView.setOnClickListener(null);
        buttonView = null;
    }
}
