/*
 * Frame layout that wraps an ad view and can take its touches away from it. While intercept is on,
 * onInterceptTouchEvent steals the gesture from the children and onTouchEvent consumes it, calling
 * clickListener on each ACTION_UP instead of letting the ad see the tap. interceptFor turns this
 * on for a limited time. UtilsAd.showAdView sets the flag and the listener.
 */
package cm.tt.cmmediationchina.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class AdParentView extends FrameLayout {
    public View.OnClickListener clickListener;

    public AdParentView(Context context) {
        super(context);
    }

    public AdParentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdParentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public boolean intercept = false;

    private void clearIntercept() {
        setIntercept(false);
    }

    // Intercepts touches now and stops intercepting after the given delay
    public void interceptFor(long duration) {
        setIntercept(true);
        // The reset is posted to this view's message queue, so it runs on the UI thread after
        // duration milliseconds.
        postDelayed(AdParentView.this::clearIntercept, duration);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return intercept;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (clickListener != null && intercept) {
                clickListener.onClick(AdParentView.this);
            }
        }
        // Returning intercept keeps the later events of a gesture coming here only while
        // intercepting; otherwise the touch falls through to views below.
        return intercept;
    }

    public void setIntercept(boolean intercept) {
        this.intercept = intercept;
    }

    public void setListener(OnClickListener listener) {
        clickListener = listener;
    }
}
