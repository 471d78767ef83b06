/*
 * Builds a horizontal title bar in code, with the background colour and minimum height taken from
 * resources. It holds a back icon, a title that takes the remaining width, and a right-hand text
 * that stays hidden until it gets text or a click listener. The back icon's default click calls
 * onBackPressed when the context is an Activity, and setOnClickCloseListener replaces that
 * handler. The title and right text can be preset through the MyToolbar styleable attributes,
 * which the constructor reads last.
 */
package com.quameza.app.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cloud.wifi.fifth.app.R;

/**
 * The screens' title bar: a back button (by default it acts as the Back key), a title and an
 * optional text action on the right; both texts may come from XML (app:toolbarTitle, app:rightText).
 */
public class MyToolbar extends LinearLayout {

    private final TextView titleView;
    private final TextView rightView;

    public MyToolbar(Context context) {
        this(context, null);
    }

    public MyToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundResource(R.color.blueMain);
        setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.toolbar_height));
        int padding = getResources().getDimensionPixelSize(R.dimen.toolbar_padding);

        ImageView backView = new ImageView(context);
        // The id lets setOnClickCloseListener find this icon again through findViewById.
        backView.setId(R.id.iv_toolbar_back);
        backView.setImageResource(R.drawable.ic_toolbar_back);
        backView.setPadding(padding, padding, padding, padding);
        backView.setOnClickListener(v -> {
            // The back action is skipped when the view was built with a context that is not an
            // Activity.
            if (getContext() instanceof Activity) {
                ((Activity) getContext()).onBackPressed();
            }
        });
        addView(backView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));

        titleView = new TextView(context);
        titleView.setTextAppearance(context, R.style.ToolbarTitle);
        titleView.setSingleLine(true);
        // Width 0 with weight 1 pushes the right text to the far end.
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        rightView = new TextView(context);
        rightView.setTextAppearance(context, R.style.ToolbarAction);
        rightView.setPadding(padding, padding, padding, padding);
        rightView.setVisibility(GONE);
        addView(rightView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        // With null attrs, as in the one-argument constructor, nothing is found and the title
        // stays empty.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.MyToolbar);
        titleView.setText(array.getString(R.styleable.MyToolbar_toolbarTitle));
        // hasValue makes the right text appear only when the XML sets it, because setRightText
        // would otherwise show an empty view.
        if (array.hasValue(R.styleable.MyToolbar_rightText)) {
            setRightText(array.getString(R.styleable.MyToolbar_rightText));
        }
        array.recycle();
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setTitle(int resId) {
        titleView.setText(resId);
    }

    public void setOnClickCloseListener(View.OnClickListener listener) {
        findViewById(R.id.iv_toolbar_back).setOnClickListener(listener);
    }

    public void setRightText(CharSequence text) {
        rightView.setText(text);
        rightView.setVisibility(VISIBLE);
    }

    public void setOnRightClickListener(View.OnClickListener listener) {
        // Setting a listener also shows the view, even when it has no text yet.
        rightView.setOnClickListener(listener);
        rightView.setVisibility(VISIBLE);
    }
}
