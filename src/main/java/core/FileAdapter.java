/*
 * Binds a shared IFile list into rows of icon, name, size and date, with the icon fixed by the
 * type the adapter was built for. A row tap does not change the file directly. It asks the
 * CleanManager from ServiceLocator to toggle the file at that position in its own list of this
 * type, and the manager then reports the selection to its listeners. For the positions to match,
 * files must be the same list the manager holds for that type.
 */
package core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.core.BaseRecyclerAdapter;
import app.core.ServiceLocator;
import app.core.SizeText;

import com.cloud.wifi.fifth.app.R;
import com.quameza.app.bean.spaceclean.IFile;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Audio, document or other files of the storage page; a tap toggles a file through the space
 * manager.
 */
public class FileAdapter extends BaseRecyclerAdapter<IFile> {
    /**
     * Indexed by type id in CleanManager's order, so type must be 0 to 4.
     */
    private static final int[] ICONS = {R.drawable.icon_space_picture, R.drawable.icon_space_video,
            R.drawable.icon_space_audio, R.drawable.icon_space_word, R.drawable.icon_space_file};
    private final List<IFile> files;
    private final int type;

    public FileAdapter(List<IFile> files, Context context, int type) {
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
                .inflate(R.layout.item_file_list, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        IFile file = files.get(position);
        ((ImageView) holder.itemView.findViewById(R.id.iv_icon)).setImageResource(ICONS[type]);
        ((TextView) holder.itemView.findViewById(R.id.tv_name)).setText(file.getName());
        ((TextView) holder.itemView.findViewById(R.id.tv_size)).setText(SizeText.formatSize(file.getSize())
                + "  " + new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(file.getDate())));
        ((ImageView) holder.itemView.findViewById(R.id.iv_select)).setImageResource(file.isSelect()
                ? R.drawable.icon_page_selected : R.drawable.icon_page_unselected);
        // The position is read when the tap happens; CleanManager ignores -1 and any other
        // out-of-range value.
        holder.itemView.setOnClickListener(v -> ServiceLocator.getInstance().get(CleanManager.class)
                .toggleSelect(type, holder.getAdapterPosition()));
    }
}
