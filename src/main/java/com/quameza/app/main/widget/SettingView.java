/*
 * Inflates a settings row holding an icon and a title, both read from XML attributes when the view
 * is built.
 */
package com.quameza.app.main.widget;

import app.core.StyleRes;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cloud.wifi.fifth.app.R;

public class SettingView extends LinearLayout {

    public String title;

    public int iconRes;

    public TextView nameView;
    public ImageView iconView;

    /**
     * Attributes are read before initView because initView applies title and iconRes, and the
     * TypedArray is recycled once both are copied out. A missing title gives null, which the
     * TextView shows as empty text.
     */
    public SettingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // If no icon is set, the fallback 1000 is used.
        TypedArray arr = context.obtainStyledAttributes(attrs, StyleRes.SettingView);
        title = arr.getString(R.styleable.SettingView_settingTitle);
        iconRes = arr.getResourceId(R.styleable.SettingView_settingIcon, 1000);
        arr.recycle();

        initView(context);
    }

    public final void initView(Context context) {
        // attachToRoot true adds the row layout as children of this LinearLayout, so the icon and
        // name views are then found on this view.
        LayoutInflater.from(context).inflate(R.layout.setting_view, this, true);
        iconView = findViewById(R.id.iv_icon);
        nameView = findViewById(R.id.tv_name);

        iconView.setImageResource(iconRes);
        nameView.setText(title);
    }
}
