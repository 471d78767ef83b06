/*
 * A menu screen that keeps no state; its toolbar action and three rows each open another screen.
 * The toolbar's right text opens RecycleActivity with the tag "alike". Each row opens
 * AlikeItemActivity with its own key.
 */
package com.quameza.app.main.alike;

import android.content.Context;
import android.content.Intent;

import app.core.BaseActivity;

import com.cloud.wifi.fifth.app.R;
import com.quameza.app.main.spaceclean.RecycleActivity;
import com.quameza.app.view.MyToolbar;

/**
 * The similar-photo hub: opens the image-cache, blurry-photo and screenshot pages, and the recycle
 * bin their cleaned pictures go to.
 */
public class ALikeActivity extends BaseActivity {

    /**
     * No extras are passed, so the screen always opens the same way.
     */
    public static void launch(Context context) {
        context.startActivity(new Intent(context, ALikeActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_alike;
    }

    @Override
    public void initViews() {
        MyToolbar toolbar = findViewById(R.id.my_toolbar);
        toolbar.setTitle(R.string.alike_title);
        toolbar.setRightText(getString(R.string.recycle_title));
        toolbar.setOnRightClickListener(v -> RecycleActivity.start(this, "alike"));
        // Each row sends one key: "cache", "dim" or "shorts", matching its image-cache,
        // blurry-photo or screenshot row.
        findViewById(R.id.ll_alike_cache).setOnClickListener(v -> AlikeItemActivity.launch(this, "cache"));
        findViewById(R.id.ll_alike_dim).setOnClickListener(v -> AlikeItemActivity.launch(this, "dim"));
        findViewById(R.id.ll_alike_shorts).setOnClickListener(v -> AlikeItemActivity.launch(this, "shorts"));
    }
}
