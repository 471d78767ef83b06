/*
 * Storage-cleanup home page: it has the shared CleanManager load and scan files, lists the
 * resulting groups through a SpaceGroupAdapter, and draws a usage bar by giving each category view
 * a layout weight. Views are injected by the Butter Knife binding class, after which initViews
 * registers cleanListener, loads, builds the adapter from the manager's groups and starts the
 * scan. onScanComplete turns per-type sizes and device totals into weights and applies them on the
 * UI queue. When the page finishes, onPause unregisters the listener and releases the manager.
 */
package com.quameza.app.main.spaceclean;

import app.core.AppLog;
import app.core.BaseActivity;
import core.CleanListener;
import core.CleanManager;
import app.core.ServiceLocator;
import core.SpaceGroupAdapter;
import core.StorageManager;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quameza.app.bean.spaceclean.IFile;
import com.quameza.app.view.FixBugLinearLayoutManager;
import com.cloud.wifi.fifth.app.R;

import java.util.List;
import java.util.WeakHashMap;

/**
 * Storage cleanup home page.
 */
public class SpaceCleanActivity extends BaseActivity {
    @BindView(R.id.tv_space_info)
    public TextView tvSpaceInfo;
    @BindView(R.id.tv_space_right)
    public TextView tvSpaceRight;
    @BindView(R.id.view_can_use)
    public View viewCanUse;
    @BindView(R.id.view_other)
    public View viewOther;
    @BindView(R.id.view_audio)
    public View viewAudio;
    @BindView(R.id.view_video)
    public View viewVideo;
    @BindView(R.id.view_picture)
    public View viewPicture;
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;

    public CleanManager cleanManager;
    public StorageManager storageManager;
    public SpaceGroupAdapter adapter;
    /**
     * onSizeChanged only redraws every row; onScanComplete hands over the scanned files and
     * recomputes the usage bar.
     */
    public CleanListener cleanListener = new CleanListener() {
        @Override
        public void onSizeChanged(long total) {
            super.onSizeChanged(total);
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onScanComplete(WeakHashMap<Integer, List<IFile>> fileMap) {
            super.onScanComplete(fileMap);
            // The list is updated before the size checks, so it refreshes even when the bar cannot
            // be drawn.
            if (adapter != null) adapter.setData(fileMap);
            // storageManager is assigned in initViews only after startScan, so a scan result
            // delivered before that point updates the list but leaves the bar unchanged.
            if (storageManager == null || cleanManager == null) return;
            long videoSize = cleanManager.getTypeSize(CleanManager.TYPE_VIDEO);
            long pictureSize = cleanManager.getTypeSize(CleanManager.TYPE_PICTURE);
            long audioSize = cleanManager.getTypeSize(CleanManager.TYPE_AUDIO);
            long wordSize = cleanManager.getTypeSize(CleanManager.TYPE_DOC);
            long fileSize = cleanManager.getTypeSize(CleanManager.TYPE_OTHER);
            long totalSize = storageManager.getTotalSize();
            long canUseSize = storageManager.getUsableSize();
            // Every weight is calcWeight applied to a byte count and the same device total; the
            // document and unused weights go only to the log.
            float videoWeight = cleanManager.calcWeight(videoSize, totalSize);
            float pictureWeight = cleanManager.calcWeight(pictureSize, totalSize);
            float audioWeight = cleanManager.calcWeight(audioSize, totalSize);
            float wordWeight = cleanManager.calcWeight(wordSize, totalSize);
            float fileWeight = cleanManager.calcWeight(fileSize, totalSize);
            float canUseWeight = cleanManager.calcWeight(canUseSize, totalSize);
            // The "other" slice is what remains after usable space, video, picture and audio; for
            // example a total of 64 GB with 20 usable, 10 video, 8 picture and 2 audio passes 24
            // GB. Document and unused files are not subtracted, so they fall inside this
            // remainder.
            float otherWeight = cleanManager.calcWeight(totalSize - canUseSize - videoSize - pictureSize - audioSize, totalSize);
            AppLog.d(SpaceCleanActivity.class.getSimpleName(), "scanComplete videoWeight=" + videoWeight + ",pictureWeight=" + pictureWeight +
                    ",audioWeight=" + audioWeight + ",wordWeight=" + wordWeight + ",fileWeight=" + fileWeight + ",canUseWeight=" + canUseWeight);
            if (viewAudio == null) return;
            // Weights are applied in a runnable posted to viewAudio, so the layout changes run
            // from that view's UI queue.
            viewAudio.post(() -> {
                setViewWeight(viewPicture, pictureWeight);
                setViewWeight(viewVideo, videoWeight);
                setViewWeight(viewAudio, audioWeight);
                setViewWeight(viewOther, otherWeight);
                setViewWeight(viewCanUse, canUseWeight);
            });
        }
    };

    public static void start(Context context) {
        Intent intent = new Intent(context, SpaceCleanActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_scrolling;
    }

    @Override
    public void initViews() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(view -> finish());
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
        }
        cleanManager = ServiceLocator.getInstance().getService(CleanManager.class);
        // The listener is registered before load and startScan so their callbacks reach this page;
        // the adapter is built from getGroups between the two calls.
        cleanManager.addListener(this, cleanListener);
        cleanManager.load();
        recyclerView.setLayoutManager(new FixBugLinearLayoutManager(this));
        adapter = new SpaceGroupAdapter(this, cleanManager.getGroups());
        recyclerView.setAdapter(adapter);
        cleanManager.startScan();
        storageManager = ServiceLocator.getInstance().getService(StorageManager.class);
        // Fills the space_info template with the total and available texts from the storage
        // manager.
        tvSpaceInfo.setText(String.format(getString(R.string.space_info), storageManager.getTotalText(), storageManager.getAvailableText()));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cleanup runs only on a pause that is part of finishing; an ordinary pause followed by a
        // resume keeps the listener and the manager's state.
        if (isFinishing() && cleanManager != null) {
            cleanManager.removeListener(cleanListener);
            cleanManager.release();
        }
    }

    @OnClick(R.id.tv_space_right)
    public void onViewClicked() {
        // Tagged "space" so the recycle page knows where it was opened from.
        RecycleActivity.start(this, "space");
    }

    /**
     * The cast requires the view to sit in a LinearLayout; the params are set again so the new
     * weight is laid out.
     */
    public final void setViewWeight(View view, float weight) {
        if (view == null) {
            return;
        }
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
        params.weight = weight;
        view.setLayoutParams(params);
    }

}
