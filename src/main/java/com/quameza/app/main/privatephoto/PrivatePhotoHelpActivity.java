/*
 * Opens a screen whose content is entirely its layout; start ignores a null context, and initViews
 * has nothing to set up.
 */
package com.quameza.app.main.privatephoto;

import app.core.BaseActivity;

import android.content.Context;
import android.content.Intent;

import com.cloud.wifi.fifth.app.R;

/**
 * 隐藏照片视频使用指南
 */
public class PrivatePhotoHelpActivity extends BaseActivity {

    public static void start(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, PrivatePhotoHelpActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_private_photo_help;
    }

    @Override
    public void initViews() {

    }
}
