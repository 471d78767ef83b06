/*
 * Looks up the child row's five views once, when the row is made. Binding code then sets them
 * directly instead of searching the layout on every bind.
 */
package app.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cloud.wifi.fifth.app.R;

/**
 * Child row of the WeChat results (item_wechat_child).
 */
public class WeChatChildHolder extends RecyclerView.ViewHolder {
    public ImageView stateView;
    public ImageView iconView;
    public TextView titleView;
    public TextView subTitleView;
    public TextView sizeView;

    /**
     * findViewById returns null for any of these ids that the inflated layout does not contain.
     */
    public WeChatChildHolder(View itemView) {
        super(itemView);
        stateView = itemView.findViewById(R.id.iv_state);
        iconView = itemView.findViewById(R.id.iv_icon);
        titleView = itemView.findViewById(R.id.tv_title);
        subTitleView = itemView.findViewById(R.id.tv_sub_title);
        sizeView = itemView.findViewById(R.id.tv_size);
    }
}
