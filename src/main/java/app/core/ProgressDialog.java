/*
 * Builds its view in code: a white vertical layout with 20dp padding, a 240dp-wide horizontal bar
 * with maximum 100, and a text under the bar. It cannot be cancelled, so the caller must dismiss
 * it.
 */
package app.core;

import android.app.Dialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A download progress dialog: a bar and the percentage.
 */
public class ProgressDialog extends Dialog {

    public final ProgressBar progressBar;
    public final TextView percentView;

    public ProgressDialog(Context context, int themeResId) {
        super(context, themeResId);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        int padding = DensityUtil.dp2px(context, 20);
        layout.setPadding(padding, padding, padding, padding);
        layout.setBackgroundColor(0xFFFFFFFF);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        percentView = new TextView(context);
        // -2 is WRAP_CONTENT, so the bar is as tall as its own drawing.
        layout.addView(progressBar, new LinearLayout.LayoutParams(DensityUtil.dp2px(context, 240), -2));
        layout.addView(percentView);
        setContentView(layout);
        setCancelable(false);
    }

    /**
     * Takes 0 to 100 to match the bar maximum; 42 fills the bar to 42/100 and shows "42%".
     */
    public void setProgress(int percent) {
        progressBar.setProgress(percent);
        percentView.setText(percent + "%");
    }
}
