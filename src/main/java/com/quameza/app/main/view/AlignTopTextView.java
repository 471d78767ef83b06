/*
 * TextView that moves itself down or up so the ascent line of its text lines up with a sibling
 * TextView's. It does this by comparing the gap each font leaves between its top and ascent
 * metrics and using the difference as its top margin.
 */
package com.quameza.app.main.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class AlignTopTextView extends TextView {

    public AlignTopTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final float getTextAscentOffset(TextView textView) {
        if (textView == null) {
            return 0;
        }
        Paint.FontMetrics fm = textView.getPaint().getFontMetrics();
        // Both metrics are offsets above the baseline and so are negative; for example, top -30
        // and ascent -26 give a gap of 4.
        return fm.ascent - fm.top;
    }

    public void setAlignTextTop(int id) {
        ViewGroup viewGroup = (ViewGroup) getParent();
        if (viewGroup == null) {
            return;
        }
        View view = viewGroup.findViewById(id);
        if (view instanceof TextView) {
            float heightTop = getTextAscentOffset((TextView) view);
            float heightBottom = getTextAscentOffset(this);
            // Needs a parent whose layout params support margins, and must run after this view is
            // attached, since a missing parent returns early. For example, a sibling gap of 6 and
            // an own gap of 2 give a topMargin of 4.
            ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) getLayoutParams();
            marginParams.topMargin = (int) (heightTop - heightBottom);
        }
    }
}
