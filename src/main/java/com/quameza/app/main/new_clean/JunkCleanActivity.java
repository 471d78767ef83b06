/*
 * Runs a junk scan on the shared JunkEngine and shows the results. initViews takes one of four
 * paths, depending on whether the engine is already cleaned, has results, is mid-scan or has not
 * started. CleanListener callbacks then move the path label, the animated size and the highlighted
 * scan row. When results exist, showCleanPage replaces the ScanAdapter with a JunkTreeAdapter of
 * groups, and attachRecyclerListeners adds the sticky header, the divider and an observer that
 * keeps the "selected" total current. The clean button leads to onCleanClicked, which opens
 * CourseAnimActivity with a formatted size and finishes. onDestroy removes the engine listener and
 * the adapter observer.
 */
package com.quameza.app.main.new_clean;

import app.core.AdEventLogger;
import app.core.AnimBaseActivity;
import app.core.Analytics;
import app.core.JunkEngine;
import core.CleanListener;
import app.core.ColorResolver;
import app.core.DensityUtil;
import core.JunkGroup;
import core.JunkItem;
import core.JunkTreeAdapter;
import app.core.OverlayPermission;
import core.ScrollHelper;
import app.core.ServiceLocator;
import core.SizeDetail;
import app.core.SizeFormatter;
import app.core.SizeText;
import app.core.StringUtils;
import app.core.ToastUtils;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.quameza.app.main.anim.CourseAnimActivity;
import com.quameza.app.main.view.AlignTopTextView;
import com.quameza.app.view.DoorBellAnimal;
import com.quameza.app.view.MyToolbar;
import com.quameza.app.view.ScanAnimView;
import com.cloud.wifi.fifth.app.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Screen that scans for junk, lists the results as an expandable tree and starts cleaning. It
 * reaches the shared JunkEngine instance, so the scan may already be running, finished or cleaned
 * when the screen opens.
 */
public class JunkCleanActivity extends AnimBaseActivity {
    @BindView(R.id.tool_bar)
    public MyToolbar toolBar;
    @BindView(R.id.scan_layout)
    public ScanAnimView scanView;
    @BindView(R.id.tv_value)
    public TextView tvValue;
    @BindView(R.id.tv_symbol_percent)
    public AlignTopTextView tvSymbolPercent;
    @BindView(R.id.tv_unit)
    public TextView tvUnit;
    @BindView(R.id.tv_path)
    public TextView tvPath;
    @BindView(R.id.rl_values)
    public RelativeLayout rlValues;

    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;

    @BindView(R.id.button)
    public Button button;

    @BindView(R.id.fl_item_container)
    public FrameLayout flItemContainer;

    @BindView(R.id.cl_root)
    public ConstraintLayout clRoot;

    @BindView(R.id.tv_selected_size)
    public TextView tvSelectedSize;

    @BindView(R.id.door)
    public DoorBellAnimal doorBellAnimal;

    /**
     * Obtained from ServiceLocator in initToolbar, or in onBackPressed if back is pressed before
     * that.
     */
    public JunkEngine cleaner;
    /**
     * Divider that initViews adds for the scan list, with every row spaced.
     * attachRecyclerListeners removes it before adding the tree divider, so the two are never
     * applied together.
     */
    public RecyclerView.ItemDecoration itemDecoration;

    public ValueAnimator valueAnimator;
    /**
     * Also the target of the base class size animation, through getTargetSize. While scanning it
     * holds the engine's running junk size; once results are shown it holds the sum of the
     * selected groups.
     */
    public long selectedSize;
    public JunkTreeAdapter adapter;
    /**
     * Created in attachRecyclerListeners before dataObserver is registered, so the observer's
     * refresh call always has a helper to use.
     */
    public ScrollHelper scrollHelper;
    public CleanDetentionDialog detentionDialog;
    /**
     * Kept so that onDestroy removes the same instance that was registered with the engine.
     */
    public CleanListener cleanListener;

    /**
     * 标识是否已经弹出过一次离开挽留弹窗（防止重复弹出）
     */
    public boolean detentionShownOnce = false;
    /**
     * 标识是否已经弹出过退出提示弹窗
     */
    public boolean exitPromptShown = false;
    /**
     * 为 true 时离开不再记录插屏展示事件
     */
    public boolean interstitialShown;

    /**
     * Passes scene to the new screen under the "from" extra.
     */
    public static void start(Context context, String scene) {
        Intent intent = new Intent(context, JunkCleanActivity.class);
        intent.putExtra("from", scene);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_boost;
    }

    @Override
    public int getTitleResId() {
        return R.string.clean_text;
    }

    @Override
    public Button getLoadingButton() {
        return button;
    }

    /**
     * If the engine already reports cleaned, the label is the engine's total size formatted by
     * SizeText. Otherwise clean() is started and the label is the selected total, with number and
     * unit joined (for example {"12.5","MB"} gives "12.5MB"). Both branches finish this screen
     * after launching CourseAnimActivity.
     */
    public final void onCleanClicked() {
        if (cleaner.isCleaned()) {
            CourseAnimActivity.startWithSize(this, CourseAnimActivity.TYPE_CLEAN, SizeText.format(cleaner.getTotalSize()), getFromSource());
            finish();
            return;
        }
        cleaner.clean();
        String[] split = SizeFormatter.format(getSelectedTotalSize());
        String s = split[0] + split[1];
        CourseAnimActivity.startWithSize(this, CourseAnimActivity.TYPE_CLEAN, s, getFromSource());
        finish();
    }

    /**
     * 创建列表分割线
     *
     * @param visibleUnselected 为 true 时每个 item 下方都留出分割线空间
     */
    public final RecyclerView.ItemDecoration createDivider(boolean visibleUnselected) {
        int dividerDp = 5;
        int insetDp = 16;
        final int dividerHeight = DensityUtil.dp2px(this, dividerDp);
        float strokeWidth = getResources().getDimension(R.dimen.divider_height);
        final int inset = DensityUtil.dp2px(this, insetDp);
        return new RecyclerView.ItemDecoration() {
            // Built on the first line drawn and reused in later frames.
            public Paint dividerPaint;

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                boolean showThisLine = showDividerBelow(view, parent);
                // Only the bottom offset is set. Left, top and right stay 0.
                outRect.set(0, 0, 0, showThisLine ? dividerHeight : 0);
            }

            /**
             * 判断当前 item 下方是否留出分割线空间
             * visibleUnselected 为 true 时始终留出，否则仅当下一项被选中时留出
             */
            public final boolean showDividerBelow(View child, RecyclerView parent) {
                if (visibleUnselected) {
                    return true;
                }
                int pos = parent.getChildAdapterPosition(child);
                // Rows being removed or not yet bound report a negative position and get no gap.
                if (pos < 0) {
                    return false;
                }
                List<JunkGroup> groups = adapter.getItems();
                if (adapter == null || groups == null) {
                    return false;
                }
                // The last row never gets a gap because it has no next group. With three groups,
                // pos 2 fails 2 < 2.
                return pos < groups.size() - 1 && groups.get(pos + 1).isSelected();
            }

            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                super.onDraw(c, parent, state);
                // In scan mode adapter is still null, so nothing is drawn until the tree adapter
                // exists.
                if (adapter == null) return;
                List<JunkGroup> groups = adapter.getItems();
                final int childCount = parent.getChildCount();
                // Only the attached child views are walked, so lines are drawn for visible rows
                // only. For example, selected row 0 followed by unselected row 1 gets a line at
                // row 0's bottom. If row 1 were selected, row 0 would get the 5dp gap and no line.
                for (int index = 0; index < childCount; index++) {
                    final View childAt = parent.getChildAt(index);
                    final int pos = parent.getChildAdapterPosition(childAt);
                    if (pos < 0) {
                        continue;
                    }
                    final JunkGroup group = groups.get(pos);
                    if (group == null) {
                        continue;
                    }
                    if (group.isSelected()) {
                        // 仅在未留出分割线空间的选中项下方绘制
                        if (showDividerBelow(childAt, parent)) {
                            continue;
                        }
                        int bottom = childAt.getBottom();
                        if (dividerPaint == null) {
                            dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                            dividerPaint.setColor(ColorResolver.getColor(JunkCleanActivity.this, R.color.colorDivider));
                        }
                        c.drawRect(inset, bottom, parent.getMeasuredWidth(), bottom + strokeWidth, dividerPaint);
                    }
                }
            }
        };
    }

    /**
     * 计算已选中项的总大小
     */
    public final long getSelectedTotalSize() {
        if (cleaner == null) return 0;
        long size = 0;
        List<JunkItem> junkItems = cleaner.getJunkItems();
        if (junkItems != null) {
            for (JunkItem item : junkItems) {
                JunkGroup group = (JunkGroup) item;
                if (group == null) continue;
                if (!group.isSelected()) continue;
                size += group.getSize();
            }
        }
        return size;
    }

    /**
     * 挂载吸顶头部、滚动监听、分割线和数据观察者
     */
    public final void attachRecyclerListeners() {
        scrollHelper = new ScrollHelper(recyclerView, adapter);
        View headerView = scrollHelper.getHeaderView();
        if (headerView != null) {
            flItemContainer.addView(headerView);
        }
        recyclerView.addOnScrollListener(scrollHelper);
        // item 添加分割线
        if (itemDecoration != null) {
            recyclerView.removeItemDecoration(itemDecoration);
        }
        recyclerView.addItemDecoration(createDivider(false));
        // 数据变化时刷新吸顶头部和已选大小
        adapter.registerAdapterDataObserver(dataObserver);
        listenersAttached = true;
    }

    /**
     * Only onChanged is overridden. Item-range notifications keep RecyclerView's empty defaults
     * and do not refresh the header or the selected total.
     */
    public RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            super.onChanged();
            scrollHelper.refresh();
            refreshSelectedSize();
        }
    };

    /**
     * 递归为 JunkGroup 分配 adapter
     */
    public final void assignAdapterRecursive(JunkGroup group, JunkTreeAdapter adapter) {
        group.attachAdapter(adapter);
        for (JunkGroup child : group.getChildren()) {
            assignAdapterRecursive(child, adapter);
        }
    }

    /**
     * 显示离开挽留弹窗
     *
     * @param scanning true=尚无扫描结果, false=已有扫描结果
     */
    public final void showDetentionDialog(boolean scanning) {
        detentionDialog = new CleanDetentionDialog(this, scanning);
        detentionDialog.setListener(new CleanDetentionDialog.DetentionListener() {
            @Override
            public void onLeave() {
                if (!interstitialShown){
                    AdEventLogger.log("interstitial_result", "impression");
                }
                finish();
            }

            @Override
            public void onCleanRequested() {
                button.performClick();
            }

            @Override
            public void onStay() {
            }
        });
        detentionDialog.show();
    }

    /**
     * 显示扫描结果列表 + 底部清理按钮 + 已选体积
     * 触发时机：
     * Listener.onScanComplete() 扫描完成
     * initToolbar() 中已有扫描结果时
     */
    public final void showCleanPage() {
        // Guards scan callbacks that arrive after the views were unbound.
        if (button == null) return;
        matchViewSize(doorBellAnimal, button);
        doorBellAnimal.setVisibility(View.VISIBLE);
        startEntranceAnimation(clRoot, scanView, true);
        stopLoadAnim();
        button.setEnabled(true);
        button.setText(R.string.clean);
        button.setOnClickListener(v -> onCleanClicked());
        tvPath.setText("");

        adapter = new JunkTreeAdapter();
        // adapter(JunkGroup) 分配，设置展开状态和第二层预览
        List<JunkItem> items = cleaner.getJunkItems();
        List<JunkGroup> visibleGroups = new ArrayList<>();
        for (JunkItem junkItem : items) {
            JunkGroup group = (JunkGroup) junkItem;
            // 初始化
            assignAdapterRecursive(group, adapter);
            group.reset();
            group.setParent(group);
            group.updateStatus();

            visibleGroups.add(group);
            if (group.isExpandable()) {
                group.setExpanded(true);
                visibleGroups.addAll(group.getChildren());
            }
        }

        // The large number shows the engine's full junk size; the bottom label shows only the
        // selected part.
        long totalSize = cleaner.getJunkSize();
        setCurrentSize(totalSize);
        // 初始化底部标题选中"已选 xx MB"
        refreshSelectedSize();

        recyclerView.setAdapter(adapter);
        adapter.setItems(visibleGroups);

        // A dialog opened during the scan is the no-results variant, so it is closed once results
        // appear.
        if (detentionDialog != null && detentionDialog.isShowing()) {
            detentionDialog.dismiss();
        }

        // Runs last because it needs the adapter set above.
        attachRecyclerListeners();
    }

    public final void refreshSelectedSize() {
        // Overwrites the scan-time value, so getTargetSize returns the selected total from here
        // on.
        selectedSize = getSelectedTotalSize();
        updateSelectedSizeText(selectedSize);
    }

    /**
     * 更新底部"已选 xx MB"文本
     */
    public final void updateSelectedSizeText(long selectedSize) {
        // Number and unit are joined with no space before being inserted into
        // format_selected_size.
        String[] split = SizeFormatter.format(selectedSize);
        String s = split[0] + split[1];
        if (tvSelectedSize != null) {
            tvSelectedSize.setText(getString(R.string.format_selected_size, s));
        }
    }

    public final void startScanning() {
        if (scanView != null) {
            scanView.start();
        }
        // Uses the base class loading state with the scanning text; getLoadingButton supplies the
        // bottom button.
        showLoading(getString(R.string.text_scanning));
    }

    public final void stopLoadAnim() {
        Log.d(TAG, "stopLoadAnim: " + valueAnimator);
        cancelLoading();
    }

    /**
     * 开始扫描垃圾
     */
    public final void cleanJunk() {
        // Only starts the engine. Progress arrives through cleanListener callbacks.
        cleaner.startScan();
    }

    private static final String TAG = "JunkCleanActivity_TAG";
    public boolean listenersAttached = false;

    @Override
    public void onBackPressed() {
        // Back can be pressed before initViews has fetched the engine.
        if (cleaner == null) {
            cleaner = ServiceLocator.getInstance().get(JunkEngine.class);
        }

        if (cleaner.isCleaned()) {
            // 清理动画阶段，禁用返回键
            return;
        }

        // Back works in two steps: the first press shows the dialog and sets a flag, the second
        // press exits. Results and no-results use separate flags. A user who saw the no-results
        // prompt during the scan still gets one results prompt after the scan completes.
        if (cleaner.hasScanResult()) {
            if (detentionShownOnce) {
                // 第二次按返回键，直接退出
                super.onBackPressed();
            } else {
                // 首次按返回键，显示有结果的挽留弹窗
                detentionShownOnce = true;
                showDetentionDialog(false);
            }
        } else {
            // 无扫描结果：首次显示弹窗，再次按返回键直接退出
            if (exitPromptShown) {
                super.onBackPressed();
            } else {
                exitPromptShown = true;
                showDetentionDialog(true);
            }
        }
    }

    @Override
    public void initViews() {
        super.initToolbar();
        setStatusBarColorRes(R.color.blueMain);
        getIntent().getStringExtra("scene");
        cleaner = ServiceLocator.getInstance().get(JunkEngine.class);
        AdEventLogger.log("interstitial_result", "animation_create");
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        ScanAdapter scanAdapter = new ScanAdapter();
        recyclerView.setAdapter(scanAdapter);
        itemDecoration = createDivider(true);
        recyclerView.addItemDecoration(itemDecoration);

        scanAdapter.setData(cleaner.getJunkItems());

        cleanListener = new CleanListener() {
            @Override
            public void onScanFailed(String error) {
                if (scanView != null) scanView.stop();
                if (valueAnimator != null) {
                    valueAnimator.cancel();
                }
                ToastUtils.show(JunkCleanActivity.this, "" + error);
            }

            @Override
            public void onScanComplete() {
                showCleanPage();
            }

            @Override
            public void onItemUpdated(int categoryPosition) {
                if (tvPath == null) return;
                // categoryPosition is matched against item ids, not used as a list index.
                scanAdapter.selectByIdentity(categoryPosition);
            }

            @Override
            public void onPathUpdated(String currentPath, long junkSize) {
                if (tvPath != null && currentPath != null) {
                    tvPath.setText(currentPath);
                    // The engine's running size becomes the animation target before the animation
                    // starts.
                    selectedSize = junkSize;
                    startSizeAnimation();
                }
            }

            @Override
            public void onScanStart() {
            }

            @Override
            public void onScanStopped() {
            }
        };
        cleaner.addListener(this, cleanListener);
        setCurrentSize(0);

        // When storage access is missing, setup stops here and waits for request 100 to be granted.
        if (OverlayPermission.requestIfNeeded(this)) {
            return;
        }

        // Replay of an earlier clean. Each item gets a size from getSizeForItem, which receives
        // only a last-item flag. The big number counts up from 0 to the total over 1000 ms. The
        // tree adapter replaces the scan list after 1 s, and onCleanClicked fires by itself after
        // 2 s.
        if (cleaner.isCleaned()) {
            cleaner.resetForAnimation();
            for (JunkItem junkItem : cleaner.getJunkItems()) {
                // True only for the entry at the last index of the engine's list.
                boolean isLastItem = cleaner.getJunkItems().indexOf(junkItem) == cleaner.getJunkItems().size() - 1;
                long sizeValue = cleaner.getSizeForItem(isLastItem);
                junkItem.setSize(sizeValue);
                SizeDetail detail = new SizeDetail("", sizeValue);
                junkItem.setDetail(detail);
            }
            scanAdapter.notifyDataSetChanged();
            ValueAnimator animator = ValueAnimator.ofFloat(0, (float) cleaner.getTotalSize());
            animator.addUpdateListener(animation -> {
                float animatedValue = (float) animation.getAnimatedValue();
                // Each frame truncates the animated float to a whole long before formatting.
                setCurrentSize((long) animatedValue);
            });
            animator.setDuration(1000);
            animator.start();

            startEntranceAnimation(clRoot, scanView, true);
            button.setEnabled(true);
            button.setText(R.string.clean);
            tvPath.setText("");

            button.postDelayed(new Runnable() {
                @Override
                public void run() {
                    adapter = new JunkTreeAdapter();
                    // The delayed task can run after the views are unbound. It then returns
                    // without touching the list.
                    if (recyclerView == null) {
                        return;
                    }
                    recyclerView.setAdapter(adapter);
                    adapter.setItems(cleaner.getJunkItems());
                }
            }, 1000);
            button.postDelayed(() -> onCleanClicked(), 2000);
            return;
        }

        // Results already exist: show them at once. Scan not started: start it and the scan
        // animation. Scan in progress: resume the animation, restore the current path and seed
        // selectedSize with the junk found so far.
        if (cleaner.hasScanResult()) {
            showCleanPage();
        } else if (!cleaner.isScanStarted()) {
            cleanJunk();
            startScanning();
        } else {
            startScanning();
            String currentScanPath = cleaner.getScanPath();
            if (!StringUtils.isEmpty(currentScanPath)) {
                tvPath.setText(currentScanPath);
            }
            selectedSize = cleaner.getJunkSize();
            startSizeAnimation();
        }
    }

    @Override
    public void onDestroy() {
        // Removes this screen's listener and calls release on the shared engine.
        if (cleaner != null && cleanListener != null) {
            cleaner.removeListener(cleanListener);
            cleaner.release();
        }
        stopLoadAnim();
        if (adapter != null && dataObserver != null) {
            // Unregisters only when attachRecyclerListeners ran, because otherwise dataObserver
            // was never added.
            if (adapter.hasObservers() && listenersAttached) {
                adapter.unregisterAdapterDataObserver(dataObserver);
            }
            adapter.release();
        }
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Granted only if there is at least one result and all results are granted. For example,
        // [GRANTED, DENIED] gives false.
        boolean granted = grantResults.length > 0;
        // An empty results array, from an interrupted request, counts as denied.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        // Logged for every request code, before the request-100 check.
        Analytics.logEvent("permission", Arrays.toString(permissions) + ":" + granted, null);
        if (requestCode == 100) {
            if (granted) {
                // Starts the scan only if none has started yet.
                if (cleaner != null && !cleaner.isScanStarted()) {
                    cleanJunk();
                }
            }
        }
    }

    @Override
    public void setCurrentSize(long currentSize) {
        // The base class is updated before the view check, so its state stays current even when
        // the views are gone.
        super.setCurrentSize(currentSize);
        if (tvValue == null || tvSymbolPercent == null) return;
        String[] split = SizeFormatter.format(currentSize);
        // The number goes to tvValue and the unit to tvSymbolPercent; tvUnit is not changed here.
        tvValue.setText(split[0]);
        tvSymbolPercent.setText(split[1]);
    }

    @Override
    public ScanAnimView getScanView() {
        return scanView;
    }

    @Override
    public long getTargetSize() {
        return selectedSize;
    }

    @Override
    public void onAnimationsReady() {
        // The scan animation is stopped after the base class handles the event.
        super.onAnimationsReady();
        if (scanView != null) {
            scanView.stop();
        }
    }
}
