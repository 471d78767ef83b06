/*
 * RecyclerView row holder for a file list that looks up the name, icon, size and selection-status
 * views once when the row is created. A field stays null if the inflated layout lacks the matching
 * id.
 */
package app.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cloud.wifi.fifth.app.R;

public class FileViewHolder extends RecyclerView.ViewHolder {

    public TextView nameText;

    public ImageView iconImage;

    public TextView sizeText;

    public ImageView selectStatusImage;



    public FileViewHolder(View itemView) {
        super(itemView);

        nameText = itemView.findViewById(R.id.tv_name);
        iconImage = itemView.findViewById(R.id.iv_icon);
        sizeText = itemView.findViewById(R.id.tv_size);
        selectStatusImage = itemView.findViewById(R.id.iv_select_status);
    }
}
