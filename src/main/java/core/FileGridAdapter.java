/*
 * Shows thumbnails from a shared file list, with a play badge when the adapter holds videos. The
 * tick toggles the file through CleanManager's list of the same type, so files must be that list
 * for the positions to match. On a video cell, a tap anywhere does the same. On a picture cell, a
 * tap opens ImageDetailActivity at the tapped position.
 */
package core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.core.BaseRecyclerAdapter;
import app.core.ImageUtils;
import app.core.ServiceLocator;

import com.cloud.wifi.fifth.app.R;
import com.quameza.app.bean.spaceclean.IFile;
import com.quameza.app.main.spaceclean.ImageDetailActivity;

import java.util.List;

/**
 * Picture or video thumbnails of the storage page. The tick toggles a file through the space
 * manager; a picture's tap opens the picture pager.
 */
public class FileGridAdapter extends BaseRecyclerAdapter<IFile> {
    private final Context context;
    private final List<IFile> files;
    private final int type;

    public FileGridAdapter(Context context, List<IFile> files, int type) {
        this.context = context;
        this.files = files;
        this.type = type;
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_file_grid, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        IFile file = files.get(position);
        ImageView image = holder.itemView.findViewById(R.id.iv_img);
        ImageView select = holder.itemView.findViewById(R.id.iv_select);
        ImageUtils.load(context, image, file.getPath());
        // Set on every bind because cell views are recycled between positions.
        holder.itemView.findViewById(R.id.iv_play).setVisibility(type == CleanManager.TYPE_VIDEO ? View.VISIBLE : View.GONE);
        select.setImageResource(file.isSelect() ? R.drawable.icon_selected : R.drawable.icon_unselected);
        // The position is read when the tap happens; CleanManager ignores -1 and any other
        // out-of-range value.
        select.setOnClickListener(v -> ServiceLocator.getInstance().get(CleanManager.class)
                .toggleSelect(type, holder.getAdapterPosition()));
        holder.itemView.setOnClickListener(v -> {
            if (type == CleanManager.TYPE_PICTURE) {
                // The holder's position is read when the tap happens, so it stays correct after
                // list changes.
                ImageDetailActivity.start(context, 0, holder.getAdapterPosition(), 100);
            } else {
                // Cells that are not pictures reuse the tick's listener, so tapping a video cell
                // toggles its selection.
                select.performClick();
            }
        });
    }
}
