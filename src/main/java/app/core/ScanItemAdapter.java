/*
 * Shows three fixed scan rows (junk, cache and chat files) from three parallel lists indexed by
 * row position. initItems fills the rows, markScanned flips one row to done, and binding shows
 * either the spinner or the tick for that state.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cloud.wifi.fifth.app.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows the WeChat screen shows while it scans; each turns from a spinner to a tick when
 * marked scanned.
 */
public class ScanItemAdapter extends RecyclerView.Adapter<ScanItemAdapter.Holder> {
    /**
     * names, icons and scanned always have equal length, because add appends to all three
     * together; getItemCount reads names.
     */
    public final List<String> names = new ArrayList<>();
    public final List<Integer> icons = new ArrayList<>();
    public final List<Boolean> scanned = new ArrayList<>();

    /**
     * Has no guard, so a second call appends three more rows.
     */
    public void initItems() {
        add("垃圾文件", R.drawable.icon_wechat_junk);
        add("缓存文件", R.drawable.icon_wechat_cache);
        add("聊天文件", R.drawable.icon_wechat_image);
        notifyDataSetChanged();
    }

    private void add(String name, int icon) {
        names.add(name);
        icons.add(icon);
        scanned.add(false);
    }

    /**
     * Indices outside the list are ignored; with three rows, markScanned(3) or markScanned(-1)
     * changes nothing.
     */
    public void markScanned(int index) {
        if (index >= 0 && index < scanned.size()) {
            scanned.set(index, true);
            notifyItemChanged(index);
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wechat_scan, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.icon.setImageResource(icons.get(position));
        holder.name.setText(names.get(position));
        // A done row hides the progress spinner and shows the status tick. A row not done shows
        // the reverse.
        boolean done = scanned.get(position);
        holder.progress.setVisibility(done ? View.GONE : View.VISIBLE);
        holder.status.setVisibility(done ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return names.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;
        final View progress;
        final View status;

        Holder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_icon);
            name = itemView.findViewById(R.id.tv_name);
            progress = itemView.findViewById(R.id.progress_bar);
            status = itemView.findViewById(R.id.iv_select_status);
        }
    }
}
