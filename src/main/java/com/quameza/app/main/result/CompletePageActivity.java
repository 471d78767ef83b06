/*
 * Starts the result page with the feature type, an optional cleaned size and a source tag as
 * intent extras. initViews fills the fields of CompletePageActivityOld in order: views, then
 * services and the tracker listener, then the extras. Only after that does it call setupResultPage
 * with the type. A junk clean with no size then has its info text replaced.
 */
package com.quameza.app.main.result;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.core.BoostManager;
import app.core.ColorResolver;
import app.core.EventTracker;
import app.core.FeatureConfig;
import app.core.ServiceLocator;

import com.cloud.wifi.fifth.app.R;

/**
 * The result page after an optimization: the feature's icon and result text (mapped per type as
 * on {@link CompletePageActivityOld}) above an ad slot.
 */
public class CompletePageActivity extends CompletePageActivityOld {

    public View scrollView;
    public FrameLayout flContainer;
    public TextView tvOptimizeInfo;
    public ImageView tickView;

    public static void start(Context context, int type, String from) {
        // start passes no size, so clean_memory_size arrives as null.
        startWithSize(context, type, null, from);
    }

    public static void startWithSize(Context context, int type, String cleanSize, String from) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, CompletePageActivity.class);
        // Starting from a non-Activity context, such as a service or the application, needs a new
        // task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("optimize_type", type);
        // null is stored when there is no size, and TextUtils.isEmpty later treats it as empty.
        intent.putExtra("clean_memory_size", cleanSize);
        intent.putExtra("from", from);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_complete_page;
    }

    @Override
    public void initViews() {
        getWindow().setStatusBarColor(ColorResolver.getColor(this, R.color.blueMain));
        // The parent works through tickImage and optimizeInfoText, so these views are handed over
        // under those names.
        tickImage = tickView;
        optimizeInfoText = tvOptimizeInfo;
        boostManager = ServiceLocator.getInstance().getService(BoostManager.class);
        featureConfig = ServiceLocator.getInstance().getService(FeatureConfig.class);
        popupTracker = ServiceLocator.getInstance().getService(EventTracker.class);
        // resultListener is registered before setupResultPage runs.
        popupTracker.addListener(this, resultListener);
        // A missing type defaults to 1.
        optimizeType = getIntent().getIntExtra("optimize_type", 1);
        cleanMemorySize = getIntent().getStringExtra("clean_memory_size");
        source = getIntent().getStringExtra("from");
        setupResultPage(optimizeType);
        // A junk clean that measured no size (the toolbar's Clean button plays only the animation)
        // reads as the other clean results with no size do.
        if (optimizeType == 0 && TextUtils.isEmpty(cleanMemorySize)) {
            optimizeInfoText.setText(R.string.complete_info_over);
        }
    }
}
