package com.quameza.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The security scan's list of checks, run one after another: start() asks the listener to run
 * item 0 (position(0)); when the running item's Next finishes, the next one is asked for, and
 * after the last one end() is called.
 */
public class SecurityScanView extends LinearLayout {

    public interface ListItemListener {
        void position(int position);

        void end();
    }

    public List<CustomScanItemView> items = new ArrayList<>();
    public ListItemListener listener;
    public int current = -1;

    public SecurityScanView(Context context) {
        this(context, null);
    }

    public SecurityScanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setListItemListener(ListItemListener listener) {
        this.listener = listener;
    }

    public void setCustomScanItemViewList(List<CustomScanItemView> list) {
        removeAllViews();
        items = new ArrayList<>(list);
        for (CustomScanItemView item : items) {
            item.onFinished = this::advance;
            addView(item);
        }
    }

    public void start() {
        current = -1;
        advance();
    }

    public CustomScanItemView getCurrentTopItemView() {
        return current >= 0 && current < items.size() ? items.get(current) : null;
    }

    private void advance() {
        current++;
        if (listener == null) {
            return;
        }
        if (current < items.size()) {
            listener.position(current);
        } else {
            listener.end();
        }
    }
}
