/*
 * Lists GroupItem rows, each showing an icon, a name and a status icon. The status icon spins a
 * loading image while the item is scanning and shows a done image otherwise. items stays null
 * until the first setItems call, and getItemCount reports zero until then, so no row is bound
 * before it. setScanning changes one item's flag and passes the new flag as a payload, which lets
 * the partial bind touch only the status icon.
 */
package app.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cloud.wifi.fifth.app.R;

import java.util.ArrayList;
import java.util.List;

public class VideoGroupAdapter extends RecyclerView.Adapter<VideoGroupAdapter.VideoGroupViewHolder> {

    public List<GroupItem> items;

    public Context context;

    /**
     * One Animation loaded in the constructor is started on every scanning row's status view, so
     * all those rows share it.
     */
    public Animation rotateAnimation;

    public VideoGroupAdapter(Context context) {
        this.context = context;
        rotateAnimation = AnimationUtils.loadAnimation(context, R.anim.rotate_anim);
    }

    @Override
    public VideoGroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.listitem_video_group, parent, false);
        return new VideoGroupViewHolder(view);
    }

    @Override
    public void onBindViewHolder(VideoGroupViewHolder holder, int position) {
        GroupItem item = items.get(position);
        if (item == null) {
            return;
        }
        holder.getIndicatorView().setImageResource(item.getIconRes());
        holder.getNameView().setText(context.getString(item.getNameRes()));
        // A recycled holder may come from a row in the other state, so both states set the select
        // view: scanning rows spin the loading icon, the others show the done icon.
        if (item.isScanning()) {
            holder.getSelectView().setImageResource(R.drawable.rotate_loading);
            holder.getSelectView().startAnimation(rotateAnimation);
        } else {
            holder.getSelectView().clearAnimation();
            holder.getSelectView().setImageResource(R.drawable.icon_saomiaowancheng);
        }
    }

    @Override
    public void onBindViewHolder(VideoGroupViewHolder holder, int position, List<Object> payloads) {
        // An empty payload list means a full bind, and RecyclerView may send one even after a
        // payload update, so the full path still has to set both states.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            // payload 为 false 时停止旋转并显示完成图标
            boolean doAni = (boolean) payloads.get(0);
            // Only the first payload is read, and it is cast to boolean, so every payload sent to
            // this adapter must be a Boolean such as the one setScanning sends.
            if (!doAni) {
                holder.getSelectView().clearAnimation();
                holder.getSelectView().setImageResource(R.drawable.icon_saomiaowancheng);
            }
        }
    }


    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public void setItems(List<GroupItem> itemList) {
        if (items == null) {
            items = new ArrayList<>();
        }
        // Clearing and then copying means the caller's list is never held, and a null or empty
        // argument leaves no rows.
        items.clear();
        if (itemList != null && !itemList.isEmpty()) {
            items.addAll(itemList);
        }
        notifyDataSetChanged();
    }

    /** Marks a row done (false) or scanning; a row marked done stops spinning and shows the done icon. */
    public void setScanning(int position, boolean scanning) {
        // Needs setItems to have run and a position within the list.
        items.get(position).setScanning(scanning);
        notifyItemChanged(position, scanning);
    }

    public class VideoGroupViewHolder extends RecyclerView.ViewHolder {

        public ImageView indicatorView;

        public TextView nameView;

        public ImageView selectView;

        public VideoGroupViewHolder(View itemView) {
            super(itemView);
            indicatorView = itemView.findViewById(R.id.iv_indicator);
            nameView = itemView.findViewById(R.id.tv_name);
            selectView = itemView.findViewById(R.id.iv_select_status);
        }

        public ImageView getIndicatorView() {
            return indicatorView;
        }

        public TextView getNameView() {
            return nameView;
        }

        public ImageView getSelectView() {
            return selectView;
        }
    }
}
