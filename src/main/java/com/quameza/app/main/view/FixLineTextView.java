/*
 * Text view that, once its measured text runs past four lines, sets the height of its nearest
 * enclosing NestedScrollView to the value given through setFixHeight.
 */
package com.quameza.app.main.view;

import app.core.BaseLineTextView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.core.widget.NestedScrollView;

public class FixLineTextView extends BaseLineTextView {
    public int fixHeight;

    public FixLineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int lineCount = getLineCount();
        // Runs on every measure pass that has more than four lines, so the scroll view's height is
        // set again each time; fixHeight is 0 unless setFixHeight was called first.
        if (lineCount > 4) {
            fixParentHeight();
        }
    }

    public final void fixParentHeight() {
        ViewParent parent = getParent();
        // Walks up through every ancestor; if there is no NestedScrollView above this view,
        // nothing changes.
        while (parent != null && !(parent instanceof NestedScrollView)) {
            parent = parent.getParent();
        }
        if (parent != null) {
            NestedScrollView scrollView = (NestedScrollView) parent;
            ViewGroup.LayoutParams params = scrollView.getLayoutParams();
            params.height = fixHeight;
            scrollView.setLayoutParams(params);
        }
    }

    public void setFixHeight(int fixHeight) {
        this.fixHeight = fixHeight;
    }
}
