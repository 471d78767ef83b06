/*
 * Holds the indicator, name, size and selection views of one file row, and switches the indicator
 * image when the row is expanded or collapsed.
 */
package app.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cloud.wifi.fifth.app.R;

public class FileItemViewHolder extends BaseViewHolder {
    public ImageView iconIndicator;
    public TextView nameText, sizeText;
    public ImageView selectIcon;

    public FileItemViewHolder(View itemView) {
        super(itemView);

        iconIndicator = itemView.findViewById(R.id.iv_indicator);
        nameText = itemView.findViewById(R.id.tv_name);
        selectIcon = itemView.findViewById(R.id.iv_select_status);
        itemView.findViewById(R.id.view_line);
        sizeText = itemView.findViewById(R.id.tv_size);
        itemView.findViewById(R.id.progress_bar);
    }

    @Override
    public void bindExpandState(RecyclerView.Adapter adapter, boolean isExpanded) {
        // An expanded row shows ic_unexpanded and a collapsed row shows ic_expand.
        iconIndicator.setImageResource(isExpanded
                ? R.drawable.ic_unexpanded : R.drawable.ic_expand);
    }
}
