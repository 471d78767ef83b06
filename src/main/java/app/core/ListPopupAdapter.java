/*
 * Shows strings as plain text rows built in code, each padded 14dp with 15sp dark text on white.
 * setData replaces all rows and redraws the whole list, and a tap reports that row's text to
 * whatever listener is set at the moment of the tap.
 */
package app.core;

import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of text in a popup list; a tap hands the row's text to the listener.
 */
public class ListPopupAdapter extends RecyclerView.Adapter<ListPopupAdapter.Holder> {

    public interface OnItemClickListener {
        void onItemClick(String item);
    }

    /**
     * The list object itself never changes; setData empties and refills it. A caller that edits it
     * directly must call notifyDataSetChanged itself, or the rows stay stale.
     */
    public final List<String> data = new ArrayList<>();
    public OnItemClickListener onItemClickListener;

    /**
     * Copies the items, so later changes to the passed list do not reach the rows; a null list
     * makes addAll throw.
     */
    public void setData(List<String> list) {
        data.clear();
        data.addAll(list);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        int padding = DensityUtil.dp2px(parent.getContext(), 14f);
        view.setPadding(padding, padding, padding, padding);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        view.setBackgroundColor(0xFFFFFFFF);
        view.setTextColor(0xFF333333);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // The text is captured at bind time, so a recycled row reports the text it was last bound
        // to. The listener is read only when tapped, so one set after binding still receives the
        // tap.
        String item = data.get(position);
        holder.text.setText(item);
        holder.text.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final TextView text;

        public Holder(TextView itemView) {
            super(itemView);
            text = itemView;
        }
    }
}
