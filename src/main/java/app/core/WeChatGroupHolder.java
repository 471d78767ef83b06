/*
 * Looks up the group row's four views once, when the row is made, so binding code can set its
 * title, expand mark and select mark directly.
 */
package app.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cloud.wifi.fifth.app.R;

/**
 * Group row of the WeChat results (item_wechat_group).
 */
public class WeChatGroupHolder extends GroupedListAdapter.GroupHolder {
    public View contentView;
    public TextView titleView;
    public ImageView expandView;
    public ImageView selectView;

    /**
     * findViewById returns null for any of these ids that the layout does not contain.
     */
    public WeChatGroupHolder(View itemView) {
        super(itemView);
        contentView = itemView.findViewById(R.id.rl_content);
        titleView = itemView.findViewById(R.id.tv_title);
        expandView = itemView.findViewById(R.id.iv_expand);
        selectView = itemView.findViewById(R.id.iv_select);
    }
}
