/*
 * Runs a deep-clean screen: it starts a scan through a shared ScanPresenter, gathers the scanned
 * items into groups in a GroupAdapter, shows the summed size of the selected items, and on a click
 * cleans those items in the background and opens a result animation. initViews must run first,
 * because it creates the adapter that addGroup, onSelectionChanged and cleanSelected read. The
 * presenter then calls onScanStart, then addGroup once per category, then onScanFinished.
 * totalSize is the shared state: it is recomputed from all groups after each group is added and
 * after each selection change, and it drives the displayed size, the button and the badge.
 */
package com.quameza.app.main.clean;

import app.core.AnimBaseActivity;
import app.core.AnimationScheduler;
import app.core.CleanGroup;
import app.core.CleanItem;
import app.core.DefaultCleanGroup;
import app.core.BackgroundTask;
import app.core.GroupAdapter;
import app.core.OverlayPermission;
import app.core.ScanPresenter;
import app.core.ServiceLocator;
import app.core.SizeFormatter;
import app.core.ToastUtils;
import app.core.Analytics;
import app.core.ViewHolderFactory;

import android.content.pm.PackageManager;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.quameza.app.main.anim.CourseAnimActivity;
import com.quameza.app.main.view.AlignTopTextView;
import com.quameza.app.view.DoorBellAnimal;
import com.quameza.app.view.ScanAnimView;
import com.cloud.wifi.fifth.app.R;

import java.util.ArrayList;
import java.util.List;

public class DeepCleanActivity extends AnimBaseActivity implements ScanPresenter.ScanListener {

    @BindView(R.id.door)
    public DoorBellAnimal doorBellAnimal;
    /**
     * Created in initViews and null before it, so any method that reads the groups needs initViews
     * to have run.
     */
    public GroupAdapter adapter;

    @BindView(R.id.tv_value)
    public TextView mTvValue;

    @BindView(R.id.tv_symbol_percent)
    public AlignTopTextView mTvSymbolDisk;

    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerView;

    @BindView(R.id.button)
    public Button mButton;

    @BindView(R.id.cl_root)
    public ConstraintLayout mClRoot;

    @BindView(R.id.scan_layout)
    public ScanAnimView mScanView;

    @BindView(R.id.fl_item_container)
    public FrameLayout flItemContainer;

    /**
     * Taken from ServiceLocator in initViews, and unregistered from in finish so no scan callbacks
     * reach a finished screen.
     */
    public ScanPresenter presenter;
    /**
     * The summed size of the selected items, after addGroup and after each selection change.
     */
    public long totalSize;

    @Override
    public ScanAnimView getScanView() {
        return mScanView;
    }

    /**
     * updateTotalSize passes this to setCurrentSize, so the display shows the newly summed
     * totalSize.
     */
    @Override
    public long getTargetSize() {
        return totalSize;
    }

    @Override
    public void onScanFinished() {
        // These two steps run before the null checks, so the loading state and the badge are
        // handled even when the views are gone.
        cancelLoading();
        updateCleanButton();
        if (mClRoot == null) {
            return;
        }

        if (mScanView == null || mButton == null) {
            return;
        }
        Analytics.logEvent("deep_clean", "search", null);
        // The flag tells the entrance animation whether anything was found to clean.
        startEntranceAnimation(mClRoot, mScanView, totalSize > 0);
        mScanView.stop();
        mButton.setText(R.string.clean);
        // The button is enabled here even when totalSize is 0; later selection changes set it to
        // totalSize > 0.
        mButton.setEnabled(true);
        mButton.setOnClickListener(view -> {
            Analytics.logEvent("deep_clean", "button_click", null);
            // When shouldBlock returns true, nothing is cleaned.
            if (OverlayPermission.shouldBlock(DeepCleanActivity.this)) {
                return;
            }
            cleanSelected();
        });
    }

    /**
     * 更新清理按钮
     */
    public final void updateCleanButton() {
        if (doorBellAnimal == null || mButton == null) {
            return;
        }
        // The badge is matched to the button's size before it is shown, and it is hidden when
        // nothing is selected.
        if (totalSize > 0) {
            matchViewSize(doorBellAnimal, mButton);
            doorBellAnimal.setVisibility(View.VISIBLE);
        } else {
            doorBellAnimal.setVisibility(View.GONE);
        }
    }


    @Override
    public void onScanStart() {
        if (mScanView != null){
            mScanView.start();
        }
        if (mButton != null){
            // The loading state is shown only when the button exists, because getLoadingButton
            // returns mButton.
            showLoading(getString(R.string.text_scanning));
        }
    }

    @Override
    public Button getLoadingButton() {
        return mButton;
    }

    /**
     * Sums the selected size of every group again, rather than adjusting the old total. For
     * example, groups with 3 MB and 0 B selected give 3 MB and enable the button. It needs the
     * adapter and mButton to be set.
     */
    public final void onSelectionChanged() {
        long size = 0;
        List<CleanGroup> groups = adapter.getGroups();
        for (CleanGroup group : groups) {
            size += group.getSelectedSize();
        }
        totalSize = size;
        startSizeAnimation();
        mButton.setEnabled(totalSize > 0);
        updateCleanButton();
    }

    @Override
    public void addGroup(int tag, List<CleanItem> itemList) {
        CleanGroup group = new DefaultCleanGroup();
        group.setChildren(itemList);
        // Tag 0 is big files, 1 is APKs and 2 is logs. Any other tag leaves the group without a
        // title.
        switch (tag) {
            case 0:
                group.setTitle(getString(R.string.title_big_file));
                break;
            case 2:
                group.setTitle(getString(R.string.title_log));
                break;
            case 1:
                group.setTitle(getString(R.string.title_apks));

                break;
            default:
                break;
        }
        adapter.addGroup(group);
        // Not animated, so the shown size jumps at once to the new sum after each group arrives.
        updateTotalSize(false);
    }

    /**
     * Sums the selected size of every group. With animate true it animates toward
     * getTargetSize(); otherwise it sets the displayed size at once.
     */
    public final void updateTotalSize(boolean animate) {
        List<CleanGroup> groups = adapter.getGroups();
        // Reset before the loop so that repeated calls don't add onto the old total.
        totalSize = 0;
        for (CleanGroup group : groups) {
            totalSize += group.getSelectedSize();
        }

        if (animate) {
            startSizeAnimation();
        } else {
            setCurrentSize(getTargetSize());
        }
    }

    @Override
    public void initViews() {
        super.initToolbar();
        setStatusBarColorRes(R.color.blueMain);
        presenter = ServiceLocator.getInstance().get(ScanPresenter.class);

        // The adapter is built and attached before the presenter listener is registered, because
        // addGroup writes into it.
        adapter = new GroupAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));


        adapter.setOnSelectChangedListener(this::onSelectionChanged);

        mRecyclerView.setAdapter(adapter);
        adapter.setEmptyViewFactory(new ViewHolderFactory() {
            @Override
            public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
                // Inflates the static empty layout, so bindViewHolder has nothing to fill in.
                return new ViewHolderFactory.SimpleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.empty, parent, false));
            }

            @Override
            public void bindViewHolder(RecyclerView.ViewHolder viewHolder) {

            }
        });

        presenter.addListener(this, this);
        // When no groups exist yet, this animates toward 0.
        updateTotalSize(true);
        // When requestIfNeeded returns true, the scan is not started here. A later permission
        // result with code 100 and all permissions granted starts it.
        if (!OverlayPermission.requestIfNeeded(this)) {
            startScan();
        }
    }

    public final void startScan() {
        presenter.startScan();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_boost;
    }

    @Override
    public int getTitleResId() {
        return R.string.deep_clean_text;
    }

    /**
     * Collects every selected item from all groups and adds up their sizes; for example, selected
     * items of 1 MB and 2 MB give a formatted 3 MB for the result screen.
     */
    public final void cleanSelected() {
        List<CleanGroup> groups = adapter.getGroups();
        long size = 0L;
        final List<CleanItem> items = new ArrayList<>(1024);
        for (CleanGroup group : groups) {
            List<CleanItem> children = group.getChildren();
            for (CleanItem item : children) {
                if (item.isSelected()) {
                    size += item.getSize();
                    items.add(item);
                }
            }
        }

        // The cleaning runs as an AnimationScheduler task over the captured list, while the
        // activity finishes right away without waiting. Null entries are skipped.
        ServiceLocator.getInstance().get(AnimationScheduler.class).execute(new BackgroundTask() {
            @Override
            public void doInBackground() {
                for (final CleanItem item : items) {
                    if (item == null) {
                        continue;
                    }
                    item.clean();
                }
            }
        });

        CourseAnimActivity.startWithSize(this, CourseAnimActivity.TYPE_DEEP_CLEAN, Formatter.formatFileSize(this, size), getFromSource());
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void finish() {
        // Stops the scan animation, detaches from the presenter and clears loading, so scan
        // callbacks and the loading state don't continue after a clean.
        super.finish();
        if (mScanView != null) {
            mScanView.stop();
        }
        if (presenter != null) {
            presenter.removeListener(this);
        }
        cancelLoading();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Both codes show a tip when any permission is denied, but only code 100 restarts the scan
        // when all are granted. An empty grantResults array, from an interrupted request, counts
        // as denied.
        if (requestCode == 100 || requestCode == 101) {
            boolean allGranted = grantResults.length > 0;
            for (int grantResult : grantResults) {
                allGranted = allGranted && grantResult == PackageManager.PERMISSION_GRANTED;
            }
            if (allGranted) {
                if (requestCode == 100) {
                    startScan();
                }
            } else {
                try {
                    ToastUtils.show(R.string.has_no_permission_tip);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void setCurrentSize(long size) {
        super.setCurrentSize(size);
        String[] split = SizeFormatter.formatParts(size);
        // The text views are set only when both are bound, but the base class still gets the size.
        if (mTvSymbolDisk != null && mTvValue != null) {
            mTvValue.setText(split[0]);
            mTvSymbolDisk.setText(split[1]);
        }
    }
}
