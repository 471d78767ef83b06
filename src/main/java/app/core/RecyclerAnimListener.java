package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.cloud.wifi.fifth.app.R;

/**
 * Ends the result page's slide-in: the list shows its first card at the top.
 */
public class RecyclerAnimListener extends AnimatorListenerAdapter {

    public final Activity activity;

    public RecyclerAnimListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        RecyclerView recyclerView = activity.findViewById(R.id.recycler_view);
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
    }
}
