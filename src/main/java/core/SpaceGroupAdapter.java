/*
 * Shows one row per title, each with an icon and the summed size of the files stored under that
 * row's index in the map. A row tap opens the detail activity with that index as its type. The map
 * is kept as given, and setData swaps it and rebinds every row.
 */
package core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.core.SizeText;

import com.cloud.wifi.fifth.app.R;
import com.quameza.app.bean.spaceclean.IFile;
import com.quameza.app.main.spaceclean.SpaceFileDetailActivity;

import java.util.List;
import java.util.WeakHashMap;

/**
 * The five rows of the storage page (pictures, videos, audio, documents, other files) with their
 * sizes; a row opens its file page.
 */
public class SpaceGroupAdapter extends RecyclerView.Adapter<SpaceGroupAdapter.Holder> {
    /**
     * TITLES and ICONS are matched by index, and the row index is also the map key, so both arrays
     * must keep the same length and order.
     */
    private static final String[] TITLES = {"图片", "视频", "音频", "文档", "不常用文件"};
    private static final int[] ICONS = {R.drawable.icon_space_picture, R.drawable.icon_space_video,
            R.drawable.icon_space_audio, R.drawable.icon_space_word, R.drawable.icon_space_file};

    private final Context context;
    /**
     * A null map, or a row with no entry, shows size 0.
     */
    private WeakHashMap<Integer, List<IFile>> fileMap;

    public SpaceGroupAdapter(Context context, WeakHashMap<Integer, List<IFile>> fileMap) {
        this.context = context;
        this.fileMap = fileMap;
    }

    public void setData(WeakHashMap<Integer, List<IFile>> fileMap) {
        this.fileMap = fileMap;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return TITLES.length;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_space_group, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // Falls back to the bind position when the holder has no adapter position yet. The same
        // value indexes both arrays and the map and is captured for the click.
        final int type = holder.getAdapterPosition() < 0 ? position : holder.getAdapterPosition();
        List<IFile> files = fileMap == null ? null : fileMap.get(type);
        long size = 0;
        if (files != null) {
            for (IFile file : files) {
                // Sizes are summed again on every bind; files of 10 and 20 bytes show 30 bytes,
                // formatted by SizeText.
                size += file.getSize();
            }
        }
        holder.icon.setImageResource(ICONS[type]);
        holder.name.setText(TITLES[type]);
        holder.size.setText(SizeText.formatSize(size));
        holder.itemView.setOnClickListener(v -> SpaceFileDetailActivity.start(context, type));
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;
        final TextView size;

        Holder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_icon);
            name = itemView.findViewById(R.id.tv_name);
            size = itemView.findViewById(R.id.tv_size);
        }
    }
}
