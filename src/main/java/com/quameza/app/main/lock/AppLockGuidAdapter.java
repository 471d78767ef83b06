package com.quameza.app.main.lock;

import app.core.AppInfoUtils;
import app.core.BaseViewHolder;
import app.core.Entry;
import app.core.HeaderAdapter;
import app.core.AppLockModel;
import app.core.ServiceLocator;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cloud.wifi.fifth.app.R;

/**
 * Adapter for the guide list. Rows sit below a header view, and tapping a row locks or unlocks
 * that app through the shared AppLockModel.
 */
public class AppLockGuidAdapter extends HeaderAdapter<Entry> {

    @Override
    public BaseViewHolder createViewHolder(View itemView) {
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindItem(BaseViewHolder holder, final int position) {
        MyViewHolder viewHolder = (MyViewHolder) holder;
        // A null entry leaves the recycled row showing whatever it was last bound to.
        final Entry item = getItem(position);
        if (item == null) {
            return;
        }
        viewHolder.ivIcon.setImageDrawable(AppInfoUtils.getAppIcon(viewHolder.itemView.getContext(), item.getPackageName()));
        viewHolder.tvTitle.setText(item.getAppName());
        viewHolder.tvDes.setText("描述");
        viewHolder.checkbox.setChecked(item.isSelected());
        // A tap changes three things together: the entry's flag, the checkbox and the lock state
        // in AppLockModel. All three have to stay in step.
        viewHolder.itemView.setOnClickListener(v -> {
            AppLockModel appLockModel = ServiceLocator.getInstance().get(AppLockModel.class);
            if (item.isSelected()) {
                item.setSelected(false);
                viewHolder.checkbox.setChecked(false);
                appLockModel.unlockApp(item);
            } else {
                item.setSelected(true);
                viewHolder.checkbox.setChecked(true);
                appLockModel.lockApp(item);
            }
            // Runs after lockApp/unlockApp so that the activity's listener, which re-counts locked
            // apps, sees the new state.
            onItemClickListener.onItemClick(position, null);
        });
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_app_lock_guide;
    }

    public class MyViewHolder extends BaseViewHolder {

        @BindView(R.id.iv_icon)
        public ImageView ivIcon;
        @BindView(R.id.tv_title)
        public TextView tvTitle;
        @BindView(R.id.tv_des)
        public TextView tvDes;
        @BindView(R.id.checkbox)
        public CheckBox checkbox;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
