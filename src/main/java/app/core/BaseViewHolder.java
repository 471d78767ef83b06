package app.core;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    /** Shows whether the row's group is expanded; rows with no such state ignore it. */
    public void bindExpandState(RecyclerView.Adapter adapter, boolean isExpanded) {
    }
}
