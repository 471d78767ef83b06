/*
 * Frame layout that can block all touch input to itself and its children. While intercept is true,
 * dispatchTouchEvent reports every event as consumed before any child or the layout's own handlers
 * see it. The public field and setInterceptTouchEvent both write the same flag.
 */
package cm.tt.cmmediationchina.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class AdMaskLayout extends FrameLayout {
    public boolean intercept = false;

    public AdMaskLayout(Context context) {
        this(context, null);
    }

    public AdMaskLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdMaskLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (intercept) return true;
        return super.dispatchTouchEvent(ev);
    }

    public void setInterceptTouchEvent(boolean intercept) {
        this.intercept = intercept;
    }
}
