/*
 * Shows the installed apps in a RecyclerView, each row with icon, name and formatted size. The
 * adapter reads straight from the list it is handed, so removeItem and setData change what it
 * shows. Tapping a row opens a detail dialog. The row's uninstall view hands the package to the
 * shared AppManager, which starts the system uninstall from this adapter's context.
 */
package app;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.core.ServiceLocator;
import app.core.SizeText;

import com.cloud.wifi.fifth.app.R;
import com.quameza.app.main.appmanager.AppDetailDialog;

import java.util.List;

/**
 * The installed apps: a tap shows the app's details, the button asks the system to uninstall it.
 */
public class AppAdapter extends RecyclerView.Adapter<AppAdapter.Holder> {
    /**
     * Not copied: this is the same list object the caller passed, so edits on either side reach
     * both.
     */
    private List<AppInfo> data;
    private final Context context;

    public AppAdapter(List<AppInfo> data, Context context) {
        this.data = data;
        this.context = context;
    }

    /**
     * Only swaps the list; the caller has to notify the adapter for the rows to change.
     */
    public void setData(List<AppInfo> data) {
        this.data = data;
    }

    /**
     * Out-of-range indexes are ignored; a valid one is removed and announced, so only that row
     * animates out.
     */
    public void removeItem(int index) {
        if (index >= 0 && index < data.size()) {
            data.remove(index);
            notifyItemRemoved(index);
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows as an empty one.
        return data == null ? 0 : data.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_app, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final AppInfo app = data.get(position);
        holder.icon.setImageDrawable(app.getIcon());
        holder.name.setText(app.getName());
        holder.size.setText(SizeText.formatSize(app.getSize()));
        // Listeners are set again on every bind, so a recycled holder acts on the app it now shows
        // rather than on one it showed earlier.
        holder.uninstall.setOnClickListener(v -> ServiceLocator.getInstance().get(AppManager.class)
                .uninstall(context, app.getPackageName()));
        holder.itemView.setOnClickListener(v -> new AppDetailDialog(context).showAppInfo(app.getIcon(), app.getName(),
                SizeText.formatSize(app.getSize()), app.getPackageName(), app.getVersion(), app.getDate()));
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;
        final TextView size;
        final View uninstall;

        Holder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_icon);
            name = itemView.findViewById(R.id.tv_name);
            size = itemView.findViewById(R.id.tv_size);
            uninstall = itemView.findViewById(R.id.tv_uninstall);
        }
    }
}
