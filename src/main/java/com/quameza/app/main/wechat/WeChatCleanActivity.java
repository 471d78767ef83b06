/*
 * Runs a scan-and-clean screen for chat storage, driven by callbacks from an IWeChatCleanManager
 * taken from ServiceLocator. initViews registers the activity as the manager's listener and starts
 * the scan, either at once or after the storage grant arrives. The scan callbacks update the size
 * readout and the path line, and tick off a placeholder list of scan items on timers. After a 3.5
 * second delay, a grouped result adapter replaces that list. Selection changes recompute sizeLabel
 * and the button text, and the clean button, the zero-result path and back navigation all remove
 * the listener and finish.
 */
package com.quameza.app.main.wechat;

import app.core.WeChatGroupAdapter;
import app.core.ScanItemAdapter;
import app.core.OverlayPermission;
import app.core.SizeFormatter;
import app.core.IWeChatCleanManager;
import app.core.StringUtils;
import app.core.IWeChatCleanListener;
import app.core.Analytics;
import app.core.AnimBaseActivity;
import app.core.AdEventLogger;
import app.core.BaseGroupAdapter;
import app.core.ServiceLocator;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quameza.app.bean.wechat.IWeChatGroupItem;
import com.quameza.app.bean.wechat.WeChatResultChildBean;
import com.quameza.app.main.anim.CourseAnimActivity;
import com.quameza.app.main.file.GridViewChatVoiceActivity;
import com.quameza.app.main.file.GridViewReceiveFilesActivity;
import com.quameza.app.main.file.img.FileImgDetailActivity;
import com.quameza.app.main.file.video.FileDetailActivity;
import com.quameza.app.main.view.AlignTopTextView;
import com.quameza.app.view.DoorBellAnimal;
import com.quameza.app.view.MyToolbar;
import com.quameza.app.view.ScanAnimView;
import com.cloud.wifi.fifth.app.R;

import java.util.List;

public class WeChatCleanActivity extends AnimBaseActivity implements IWeChatCleanListener {

    public TextView valueText;

    public TextView unitText;

    public TextView pathText;

    public RecyclerView recyclerView;

    public Button cleanButton;

    public ConstraintLayout rootLayout;

    public DoorBellAnimal doorBellAnimal;

    public ScanAnimView scanAnimView;

    /**
     * Placeholder list shown while scanning; initRecycler installs it and onScanResult replaces it
     * on the same RecyclerView.
     */
    public ScanItemAdapter scanAdapter;

    /**
     * Stays null until the delayed block in onScanResult runs, so the size and click handlers that
     * read it must run after that block.
     */
    public WeChatGroupAdapter resultAdapter;

    /**
     * The activity is registered as this manager's listener in initViews, and onBackPressed
     * removes it.
     */
    public IWeChatCleanManager cleaner;

    /**
     * When false, onBackPressed logs an ad impression; no line here ever sets it to true.
     */
    public boolean resultReported;

    /**
     * Combined value and unit text written only by renderSize, and passed on to
     * CourseAnimActivity; it is null if renderSize never ran.
     */
    public String sizeLabel;

    @Override
    public int getLayoutId() {
        return R.layout.activity_we_chat_clean;
    }

    @Override
    public int getTitleResId() {
        return R.string.wechat;
    }

    /**
     * Callers pass the entry source, which is stored under the "from" extra.
     */
    public static void launch(Context context,String from) {
        Intent intent = new Intent(context, WeChatCleanActivity.class);
        intent.putExtra("from",from);
        context.startActivity(intent);
    }

    /**
     * Must run after findViews, because it uses the recyclerView found there.
     */
    public final void initRecycler() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        scanAdapter = new ScanItemAdapter();
        scanAdapter.initItems();
        recyclerView.setAdapter(scanAdapter);
    }

    /**
     * The order matters: the views and the placeholder adapter must exist before the listener is
     * registered, because callbacks write to them.
     */
    @Override
    public void initViews() {
        super.initToolbar();
        setStatusBarColorRes(R.color.blueMain);
        findViews();
        initRecycler();
        cleaner = ServiceLocator.getInstance().getService(IWeChatCleanManager.class);
        cleaner.addListener(this);
        AdEventLogger.log("interstitial_result", "animation_create");
        // The scan starts here only when storage access is held; otherwise the grant of 100 starts it.
        if (!OverlayPermission.requestIfNeeded(this)) {
             cleaner.startScan();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The cleaner null check guards against a permission result that arrives before initViews
        // has created it.
        if (requestCode == 100 && cleaner != null && OverlayPermission.hasStorage(this)) {
            cleaner.startScan();
        }
    }

    @Override
    public void onScanSizeChanged(String value, String unit) {
        // If either value or unit is empty, the readout resets to "0" with unit "B", the same as
        // its initial state.
        if (valueText == null || unitText == null) {
            return;
        }
        if (StringUtils.isEmpty(value) || StringUtils.isEmpty(unit)) {
            unitText.setText("B");
            valueText.setText("0");
            return;
        }
        unitText.setText(unit);
        valueText.setText(value);
    }

    public final void findViews() {
        MyToolbar toolbar = findViewById(R.id.tool_bar);

        valueText = findViewById(R.id.tv_value);

        AlignTopTextView tvSymbolPercent = findViewById(R.id.tv_symbol_percent);

        unitText = findViewById(R.id.tv_unit);
        pathText = findViewById(R.id.tv_path);
        RelativeLayout rlValues = findViewById(R.id.rl_values);
        recyclerView = findViewById(R.id.recycler_view);
        cleanButton = findViewById(R.id.button);
        FrameLayout flItemContainer = findViewById(R.id.fl_item_container);
        rootLayout = findViewById(R.id.cl_root);
        doorBellAnimal = findViewById(R.id.door);
        scanAnimView = findViewById(R.id.scan_layout);

        // Initial readout shown before the first size callback.
        unitText.setText("B");
        valueText.setText("0");

        // The button is disabled first so a second tap cannot launch twice. Cleaning runs only
        // while the label differs from the finish literal, and either way the animation screen
        // opens with the current sizeLabel and this screen closes.
        cleanButton.setOnClickListener(v -> {
            Analytics.logEvent("weixin", "btn_click", null);
            cleanButton.setEnabled(false);
            if (!cleanButton.getText().equals("完成")) {
                cleaner.clean();
            }
            CourseAnimActivity.startWithSize(this, CourseAnimActivity.TYPE_WECHAT, sizeLabel,getFromSource());
            onBackPressed();
        });
    }

    @Override
    public ScanAnimView getScanView() {
        return scanAnimView;
    }

    @Override
    public void onScanPath(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        pathText.setText(path);
    }


    @Override
    public void onScanResult(final List<IWeChatGroupItem> list) {
        if (list == null || recyclerView == null) {
            return;
        }
        // The 3500 ms delay matches the one in onScanFinished, so the result list appears when the
        // scan animation stops. The null checks are repeated inside because the fields are read
        // again when the block runs.
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (list == null || recyclerView == null) {
                    return;
                }
                resultAdapter = new WeChatGroupAdapter();
                resultAdapter.addItems(list);
                // The first one or two groups start expanded; an empty list expands none.
                if (list.size() > 0) {
                    resultAdapter.expandGroup(list.get(0));
                }
                if (list.size() >= 2) {
                    // 可以展开
                    resultAdapter.expandGroup(list.get(1));
                }
                resultAdapter.setOnGroupItemListener(groupListener);
                recyclerView.setAdapter(resultAdapter);
                resultAdapter.getTotalSize();
                cleanButton.setEnabled(true);
                // With nothing selected, the screen skips cleaning: the button shows the finish
                // label and the animation screen opens straight away.
                final long curSelectSize = resultAdapter.getSelectedSize();
                if (curSelectSize > 0) {
                    renderSize(curSelectSize);
                } else {
                    cleanButton.setText(getString(R.string.finish));
                    CourseAnimActivity.startWithSize(WeChatCleanActivity.this, CourseAnimActivity.TYPE_WECHAT, sizeLabel,getFromSource());
                    onBackPressed();
                }
            }
        }, 3500);

    }

    @Override
    public void onSelectionSizeChanged() {
        // Skipped until onScanResult has built the result adapter.
        if (resultAdapter != null) {
            String[] sizes = SizeFormatter.formatSize(resultAdapter.getSelectedSize());
            unitText.setText(sizes[1]);
            valueText.setText(sizes[0]);
        }
    }

    /**
     * Converts a byte count through SizeFormatter into value and unit strings. For example, if it
     * returned {"12.5","MB"}, the button would read the clean label plus "12.5MB" and sizeLabel
     * would become "12.5MB". A value that parses to zero or less switches the button to the finish
     * label.
     */
    public final void renderSize(long curSelectSize) {
        String[] sizes = SizeFormatter.formatSize(curSelectSize);

        if (Double.parseDouble(sizes[0]) <= 0) {
            cleanButton.setText(getString(R.string.finish));
        } else {
            cleanButton.setText(getText(R.string.clean) + sizes[0] + sizes[1]);
        }
        sizeLabel = sizes[0] +sizes[1];
    }

    @Override
    public void onScanProgress() {
        // The check includes cleanButton and pathText even though the loop only touches
        // scanAdapter.
        if (scanAnimView == null || scanAdapter == null || cleanButton == null || pathText == null) {
            return;
        }
        // 每隔一秒依次标记一项扫描完成
        for (int i = 1; i < 4; i++) {
            final int k = i;
            scanAnimView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    scanAdapter.markScanned(3 - k);
                }
            }, 1000 * i);
        }

    }

    @Override
    public void onScanStart() {
        if (scanAnimView == null) {
            return;
        }
        scanAnimView.start();
        // The button is disabled while scanning; onScanFinished and onScanResult both enable it
        // again.
        if (cleanButton != null) {
            cleanButton.setEnabled(false);
            showLoading(getString(R.string.text_scanning));
        }
    }

    @Override
    public void onScanFinished() {
        // The body runs 3500 ms later. It stops the scan animation, clears the loading state,
        // plays the entrance animation and shows doorBellAnimal sized to match the clean button.
        rootLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (scanAnimView == null || rootLayout == null || pathText == null || cleanButton == null) {
                    return;
                }
                scanAnimView.stop();
                cancelLoading();
                cleanButton.setEnabled(true);
                startEntranceAnimation(rootLayout, scanAnimView, true);
                pathText.setVisibility(View.GONE);
                matchViewSize(doorBellAnimal, cleanButton);
                doorBellAnimal.setVisibility(View.VISIBLE);
            }
        }, 3500);
    }


    @Override
    public void onBackPressed() {
        // The listener is removed before finishing so the manager's callbacks do not reach a
        // finished activity.
        if (!resultReported) {
            AdEventLogger.log("interstitial_result", "impression");
        }
        if (cleaner != null) {
            cleaner.removeListener();
        }
        cancelLoading();
        finish();
    }

    @Override
    public Button getLoadingButton() {
        return cleanButton;
    }

    @Override
    public Context getViewContext() {
        return this;
    }

    /**
     * Group and child taps recompute the selected size through renderSize after the adapter is
     * refreshed. Long clicks and check-box changes return false, and arrow clicks do nothing.
     */
    public BaseGroupAdapter.OnGroupItemListener<IWeChatGroupItem, WeChatResultChildBean> groupListener = new BaseGroupAdapter.OnGroupItemListener<IWeChatGroupItem, WeChatResultChildBean>() {

        @Override
        public boolean onGroupLongClick(IWeChatGroupItem group, int childPosition) {

            return false;
        }

        @Override
        public void onGroupClick(IWeChatGroupItem group, int flatPos) {
            // Only a tap at flat position 0 toggles anything. The group's new state is pushed to
            // all of its children, so the selected size covers the whole group.
            if (flatPos == 0) {
                boolean isSelect = !group.isSelect();
                group.setSelect(isSelect);
                group.changeChildStatus(isSelect);

                resultAdapter.refresh();
                renderSize(resultAdapter.getSelectedSize());
            }
        }


        @Override
        public void onChildClick(IWeChatGroupItem group, WeChatResultChildBean weChatItem, int childFlatPosition) {
            // Null-type group items ignore child taps.
            if (group.isNull()) {
                return;
            }
            // Children of the group with this title toggle their selection, and the group's state
            // is updated from the child. Children of any other group open a detail screen chosen
            // by the child's title.
            if (group.getTitle().equals("放心清理")) {
                // 切换子项选中状态并同步到分组
                weChatItem.setSelect(!weChatItem.isSelect());
                group.changeStatusFromChild(weChatItem);
                resultAdapter.refresh();
                renderSize(resultAdapter.getSelectedSize());
            } else {
                openTypeDetail(weChatItem.getTitle());
            }
        }

        @Override
        public void onArrowClick(IWeChatGroupItem boxGroup, View arrowClickedView, int flatPos) {
        }

        @Override
        public boolean onGroupCheckChanged(IWeChatGroupItem boxGroup, boolean isSelect, int flatPos) {
            return false;
        }
    };

    /**
     * Maps a title literal to a type from 0 to 3, then maps the type to a detail activity. A title
     * outside the four cases stays -1 and opens nothing.
     */
    public final void openTypeDetail(String title) {
        int type = -1;
        switch (title) {
            case "微信小视频":
                type = 0;
                break;
            case "聊天图片":
                type = 1;
                break;
            case "聊天音频":
                type = 2;
                break;
            case "接收的文件":
                type = 3;
                break;
            default:
                break;
        }



        switch (type) {
            case 0:
                openActivity(FileDetailActivity.class);
                break;
            case 1:
                openActivity(FileImgDetailActivity.class);
                break;
            case 2:
                openActivity(GridViewChatVoiceActivity.class);
                break;
            case 3:
                openActivity(GridViewReceiveFilesActivity.class);
                break;
            default:
                break;
        }
    }

}
