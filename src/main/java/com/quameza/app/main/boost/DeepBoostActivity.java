/*
 * Runs a scan-then-boost screen: a presenter scans for apps and reports each through onItemFound,
 * which puts it in selectedItems and at the top of a list headed by a select-all checkbox.
 * selectedSize holds the summed size of the checked items and feeds both an animated size readout
 * and the action button's enabled state. After the scan, a button click checks accessibility and
 * then overlay permission, showing a guidance dialog for whichever is missing. Once both pass, it
 * shows a float window over the selected apps and hands their package names to BoostManager. A
 * later intent carrying from_float_window hides that window on a countdown, and skip_to_complete
 * moves on to a result animation screen.
 */
package com.quameza.app.main.boost;

import app.core.AnimBaseActivity;
import app.core.AppItem;
import app.core.BaseViewHolder;
import app.core.BoostCallback;
import app.core.BoostManager;
import app.core.BoostPresenter;
import app.core.BoostView;
import app.core.CountdownTimer;
import app.core.Analytics;
import app.core.FloatWindowService;
import app.core.HeaderAdapter;
import app.core.JsonUtil;
import app.core.OverlayPermission;
import app.core.PermissionUtil;
import app.core.ProcessCleaner;
import app.core.ScanItem;
import app.core.SelectionListener;
import app.core.ServiceLocator;
import app.core.SizeFormatter;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quameza.app.main.anim.CourseAnimActivity;
import com.quameza.app.main.result.CompletePageActivity;
import com.quameza.app.main.view.AlignTopTextView;
import com.quameza.app.main.widget.GuidanceDialog;
import com.quameza.app.view.DoorBellAnimal;
import com.quameza.app.view.ScanAnimView;
import com.cloud.wifi.fifth.app.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class DeepBoostActivity extends AnimBaseActivity implements BoostView {

    @BindView(R.id.tv_value)
    public TextView tvValue;
    @BindView(R.id.tv_symbol_percent)
    public AlignTopTextView tvSymbolPercent;
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    @BindView(R.id.button)
    public Button button;
    @BindView(R.id.scan_layout)
    public ScanAnimView scanView;
    @BindView(R.id.fl_item_container)
    public FrameLayout flItemContainer;
    @BindView(R.id.cl_root)
    public ConstraintLayout clRoot;
    @BindView(R.id.door)
    public DoorBellAnimal doorBellAnimal;
    public BoostAdapter adapter;
    /**
     * Summed size of the checked items as returned by AppItem.getSize; getTargetSize exposes it to
     * the size animation, and the button is enabled only while it is above zero.
     */
    public long selectedSize = 0L;
    /**
     * Items whose package names are sent to the boost task. Discovery and each checkbox path
     * update it, and it has to stay in step with the items whose own selected flag is true.
     */
    public List<AppItem> selectedItems = new ArrayList<>();
    public TextView tvCount;
    public ImageView checkBoxView;
    public BoostPresenter scanController;
    public BoostManager boostManager;
    public BoostCallback resultListener;
    public ProcessCleaner processCleaner;
    /**
     * True once the float window is shown; while it is true, back presses are ignored, and
     * onNewIntent sets it back to false.
     */
    public boolean floatWindowShown = false;
    /**
     * Created only by a from_float_window intent; onDestroy hides the float window only when this
     * exists.
     */
    public CountdownTimer countDownTimer;

    /**
     * Reopens this activity with no transition animation and always marks the intent as
     * from_float_window. skipToComplete then makes onNewIntent jump to the result animation; these
     * extras are read only in onNewIntent.
     */
    public static void launch(Activity activity, boolean skipToComplete) {
        Intent intent = new Intent(activity, DeepBoostActivity.class);
        intent.putExtra("from_float_window", true);
        intent.putExtra("skip_to_complete", skipToComplete);
        activity.startActivity(intent);
        activity.overridePendingTransition(0, 0);
    }

    /**
     * Creates services, the list and the button handlers before starting the scan, because scan
     * callbacks write to tvCount, the adapter and the button set up here.
     */
    @Override
    public void initViews() {
        super.initToolbar();

        setStatusBarColorRes(R.color.blueMain);

        tvSymbolPercent.setAlignTextTop(R.id.tv_value);
        processCleaner = ServiceLocator.getInstance().create(ProcessCleaner.class);
        boostManager = ServiceLocator.getInstance().create(BoostManager.class);
        // On the first onFinish it detaches itself and releases the manager; the handled flag
        // turns any later onFinish into a no-op.
        this.resultListener = new BoostCallback() {
            public boolean handled = false;

            @Override
            public void onItemScanned(ScanItem scanItem, int totalItems) {
            }

            @Override
            public void onFinish(boolean success) {
                if (handled) return;
                handled = true;
                boostManager.removeListener(resultListener);
                boostManager.release();
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError() {
            }
        };
        boostManager.addListener(this, resultListener);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BoostAdapter();
        // Select-all is set before any item arrives, and the header checkbox is marked checked
        // below so both start in agreement.
        adapter.setAllSelected(true);
        View headerView = getLayoutInflater().inflate(R.layout.header_boost, recyclerView, false);
        tvCount = headerView.findViewById(R.id.tv_count);
        checkBoxView = headerView.findViewById(R.id.iv_check_box);
        checkBoxView.setSelected(true);
        recyclerView.setAdapter(adapter);
        adapter.addHeaderView(headerView);
        adapter.addSelectionListener(selectionListener);
        // Flips every item at once: when selecting, selectedItems is rebuilt from the adapter
        // data; when clearing, it is emptied. The total is then summed again, so with three
        // checked items one click leaves selectedSize at 0 and refreshUi disables the button.
        checkBoxView.setOnClickListener((v) -> {
            boolean isSelected = checkBoxView.isSelected();
            adapter.setAllSelected(!isSelected);
            selectedItems.clear();
            if (!isSelected) selectedItems.addAll(adapter.getData());
            checkBoxView.setSelected(!isSelected);
            adapter.notifyDataSetChanged();
            recalculateSelectedSize();
        });
        OverlayPermission.canDrawOverlays(this);
        // Stays disabled until refreshUi or onScanComplete sees a selected size above zero.
        button.setEnabled(false);
        // Checks run in a fixed order: accessibility first, then overlay permission on API 23 and
        // above. Each missing permission shows the guidance dialog with its own code, logs which
        // dialog appeared and stops. Only when both checks pass is the boost itself logged.
        button.setOnClickListener((v) -> {
            JSONObject event = new JSONObject();
            if (!PermissionUtil.isAccessibilityEnabled(this) || !PermissionUtil.isAccessibilityServiceRunning(this)) {
                GuidanceDialog.showDialog(this, 1);
                JsonUtil.put(event, "status", "dialog_accessibility");
                Analytics.log("optimize", "button_click", event);
                return;
            }
            if (!OverlayPermission.canDrawOverlays(this) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                GuidanceDialog.showDialog(this, 2);
                JsonUtil.put(event, "status", "dialog_float");
                Analytics.log("optimize", "button_click", event);
                return;
            }
            if ((OverlayPermission.canDrawOverlays(this) || Build.VERSION.SDK_INT < Build.VERSION_CODES.M)) {
                if (PermissionUtil.isAccessibilityEnabled(this) && PermissionUtil.isAccessibilityServiceRunning(this)) {
                    JsonUtil.put(event, "status", "boost");
                    Analytics.log("optimize", "button_click", event);

                    // With nothing selected, it skips the float window and boost and goes straight
                    // to the result page.
                    if (this.selectedItems == null || this.selectedItems.size() == 0) {
                        CompletePageActivity.start(this, 5, getFromSource());
                        finish();
                        return;
                    }
                    // The float window is shown before the boost starts, and floatWindowShown then
                    // keeps back presses from closing the screen.
                    ServiceLocator.getInstance().create(FloatWindowService.class).showFloatWindow(this, R.layout.layout_float_window, selectedItems);
                    floatWindowShown = true;
                    startBoostService();
                }
            }
        });
        // The listener is registered before startScan so early callbacks are not lost; refreshUi
        // runs first to show a zero count and a disabled button.
        scanController = ServiceLocator.getInstance().create(BoostPresenter.class);
        scanController.addListener(this, this);
        refreshUi();
        scanController.startScan();
        scanView.start();
        showLoading(getString(R.string.text_scanning));
    }

    /**
     * Shows the bell animation, sized to match the button, only while some size is selected;
     * otherwise it is removed from layout.
     */
    public final void updateDoorBellVisibility() {
        if (getTargetSize() > 0) {
            matchViewSize(doorBellAnimal, button);
            doorBellAnimal.setVisibility(View.VISIBLE);
        } else {
            doorBellAnimal.setVisibility(View.GONE);
        }
    }

    /**
     * Checks accessibility again against the application context and returns without boosting if
     * it is off. Package names are collected in selectedItems order.
     */
    public final void startBoostService() {
        // The boost runs while the float window covers the screen; the window follows its
        // progress through BoostManager.
        if (!PermissionUtil.isAccessibilityServiceRunning(ServiceLocator.getContext())
                || !PermissionUtil.isAccessibilityEnabled(ServiceLocator.getContext())) {
            return;
        }
        List<String> packageNames = new ArrayList<>();
        for (int i = 0; i < selectedItems.size(); i++) {
            AppItem item = selectedItems.get(i);
            packageNames.add(item.getPackageName());
        }

        // The request and the task are built with the same 4096 value; this activity is also
        // passed to the task builder.
        boostManager.runBoost(processCleaner.buildRequest(4096), processCleaner.buildTask(4096, packageNames, this));
    }

    /**
     * Brings the count, size animation, button and bell in line with current state; while a scan
     * is running the button stays disabled whatever is selected.
     */
    public final void refreshUi() {
        tvCount.setText(String.valueOf(adapter.getDataCount()));
        startSizeAnimation();
        if (scanController.isScanning()) button.setEnabled(false);
        else button.setEnabled(getTargetSize() > 0);
        updateDoorBellVisibility();
    }

    /**
     * Adds the item to selectedItems and the list top and adds its size to the running total
     * without summing again. For example, items of 10 and 25 give selectedSize 35.
     */
    @Override
    public void onItemFound(AppItem appItem) {
        selectedItems.add(appItem);
        adapter.addItem(0, appItem);
        selectedSize += appItem.getSize(this);
        refreshUi();
    }

    @Override
    public void onItemRemoved(AppItem appItem) {
        // The size is summed again without the removed item.
        selectedItems.remove(appItem);
        // Removing it from the adapter first means the recount below sees only the items that
        // remain.
        adapter.removeItem(appItem);
        recalculateSelectedSize();
    }

    @Override
    public void onScanStart() {
    }

    /**
     * Stops the loading state and scan animation, relabels the button and enables it only when
     * selectedSize is positive. Unlike refreshUi, it does not ask the presenter whether a scan is
     * still running.
     */
    @Override
    public void onScanComplete() {
        cancelLoading();
        Analytics.log("optimize", "search", null);
        scanView.stop();
        startEntranceAnimation(clRoot, scanView, true);
        button.setText(R.string.text_boost);
        button.setEnabled(selectedSize > 0);
        updateDoorBellVisibility();
    }

    /**
     * Request codes 273 and 274 only log an event when the user comes back with accessibility, or
     * overlay permission, now active; nothing else follows.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 273) {
            if (PermissionUtil.isAccessibilityEnabled(this)
                    && PermissionUtil.isAccessibilityServiceRunning(this)) {

                Analytics.log("optimize", "accessibility", null);
            }
        } else if (requestCode == 274) {
            if (OverlayPermission.canDrawOverlays(this)) {
                Analytics.log("optimize", "float", null);
            }
        }
    }

    /**
     * While the float window is shown, back is ignored entirely. Otherwise the screen closes, and
     * the boost manager and loading state are released.
     */
    @Override
    public void onBackPressed() {
        if (!floatWindowShown) {
            super.onBackPressed();
            if (boostManager != null) {
                boostManager.release();
            }
            cancelLoading();
        }
    }

    /**
     * Detaches the scan and selection listeners and stops the scan animation. The float window is
     * hidden only when a countdown exists, and the result listener is removed before the manager
     * is released.
     */
    @Override
    public void onDestroy() {
        if (scanController != null) {
            scanController.removeListener(this);
        }
        if (adapter != null) {
            adapter.removeSelectionListener(selectionListener);
        }
        if (scanView != null) {
            scanView.stop();
        }
        if (countDownTimer != null) {
            ServiceLocator.getInstance().create(FloatWindowService.class).hideFloatWindow();
            countDownTimer.stop();
            ServiceLocator.getInstance().create(FloatWindowService.class).hideFloatWindow();
        }
        if (boostManager != null) {
            boostManager.removeListener(resultListener);
            boostManager.release();
        }
        cancelLoading();
        super.onDestroy();
    }

    @Override
    public int getTitleResId() {
        return R.string.deep_boost_text;
    }

    /**
     * setIntent makes later getIntent calls return this new intent. A from_float_window intent
     * starts a countdown whose callback hides the float window, and it re-enables back presses. A
     * skip_to_complete intent then replaces this screen with the result animation.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (getIntent() != null) {
            if (getIntent().getBooleanExtra("from_float_window", false)) {
                countDownTimer = new CountdownTimer();
                countDownTimer.start(1000L, 0L, (tickCount) -> ServiceLocator.getInstance().create(FloatWindowService.class).hideFloatWindow());
                floatWindowShown = false;
            }
            if (getIntent().getBooleanExtra("skip_to_complete", false)) {
                CourseAnimActivity.startWithType(this, CourseAnimActivity.TYPE_DEEP_ACCELERATION, getFromSource());
                finish();
            }
        }
    }

    @Override
    public ScanAnimView getScanView() {
        return scanView;
    }

    @Override
    public long getTargetSize() {
        return selectedSize;
    }

    /**
     * Receives each animated size value; SizeFormatter splits it into a number part and a unit
     * part for the two views. The null check covers calls made while the views are not bound.
     */
    @Override
    public void setCurrentSize(long size) {
        super.setCurrentSize(size);
        String[] parts = SizeFormatter.format(size);
        if (tvValue != null && tvSymbolPercent != null) {
            tvValue.setText(parts[0]);
            tvSymbolPercent.setText(parts[1]);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_boost;
    }

    @Override
    public Button getLoadingButton() {
        return button;
    }

    /**
     * Mirrors the adapter's select-all state on the header checkbox; it does nothing if the header
     * has not been created yet.
     */
    public final SelectionListener selectionListener = new SelectionListener() {
        @Override
        public void onNotAllSelected() {
            if (checkBoxView != null) {
                checkBoxView.setSelected(false);
            }
        }

        @Override
        public void onAllSelected() {
            if (checkBoxView != null) {
                checkBoxView.setSelected(true);
            }
        }
    };

    /**
     * Sums sizes only for items whose own selected flag is set, skipping null entries, so the
     * total follows the adapter data rather than selectedItems. Items of 10, 20 and 30 with the
     * first and last checked give 40. Returns without changing anything if the adapter has no
     * list.
     */
    public final void recalculateSelectedSize() {
        List<AppItem> items = adapter.getData();
        if (items == null) {
            return;
        }
        long total = 0;
        for (AppItem item : items) {
            if (item != null) {
                if (item.isSelected()) {
                    total += item.getSize(this);
                }
            }
        }
        selectedSize = total;
        refreshUi();
    }

    public class BoostAdapter extends HeaderAdapter<AppItem> {
        public BoostAdapter() {
        }

        @Override
        public BaseViewHolder createViewHolder(View view) {
            return new ViewHolder(view);
        }

        /**
         * Binds icon, name, joined size text and check state. A checkbox click flips the item's
         * flag, recounts the total, adds or removes the item in selectedItems to match, redraws
         * the row and has the adapter report the select-all state.
         */
        @Override
        public void onBindItem(BaseViewHolder holder, int position) {

            ViewHolder viewHolder = (ViewHolder) holder;
            DeepBoostActivity activity = DeepBoostActivity.this;
            AppItem item = getItem(position);
            viewHolder.ivAppIcon.setImageDrawable(item.getIcon());
            viewHolder.tvAppName.setText(item.getAppName(activity));
            String[] parts = SizeFormatter.format(item.getSize(activity));
            String sizeText = parts[0] + parts[1];
            viewHolder.tvSize.setText(sizeText);
            viewHolder.ivCheckBox.setSelected(item.isSelected());
            viewHolder.ivCheckBox.setOnClickListener((view) -> {
                item.setSelected(!item.isSelected());
                recalculateSelectedSize();
                if (item.isSelected()) {
                    selectedItems.add(item);
                } else {
                    selectedItems.remove(item);
                }
                notifyItemChanged(viewHolder.getAdapterPosition());
                notifySelectionChanged();
            });
            // Only the last data row shows the trailing space view; with five items that is
            // position 4.
            if (position == getDataCount() - 1) {
                viewHolder.mViewSpace.setVisibility(View.VISIBLE);
            } else {
                viewHolder.mViewSpace.setVisibility(View.GONE);
            }
        }

        @Override
        public int getItemLayoutId(int viewType) {
            return R.layout.item_boost;
        }
    }

    /**
     * Row views are bound by ButterKnife in the constructor, so they are ready when onBindItem
     * runs.
     */
    public static class ViewHolder extends BaseViewHolder {

        @BindView(R.id.iv_app_icon)
        public ImageView ivAppIcon;
        @BindView(R.id.tv_app_name)
        public TextView tvAppName;
        @BindView(R.id.tv_size)
        public TextView tvSize;
        @BindView(R.id.iv_check_box)
        public ImageView ivCheckBox;
        @BindView(R.id.view_space)
        public View mViewSpace;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
