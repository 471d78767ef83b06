/*
 * Runs a scan of video cache and junk files, animates the found size, then lets the user pick
 * categories and clean them. initViews gets the CleanScanner from ServiceLocator and registers
 * scanListener; it starts the scan unless a permission request is pending. Each scanner callback
 * posts a message with a random delay to handler. handler adds the size of each scanned path to
 * selectedSize, marks adapter entries as done, and on code 1003 ends the scan and builds the
 * ExAdapter list. The button, the list clicks and the size animation (through getTargetSize) all
 * share selectedPaths and selectedSize, and onBackPressed cancels the scanner and drops any
 * pending messages.
 */
package com.quameza.app.main.clean;

import app.core.AnimBaseActivity;
import app.core.Analytics;
import app.core.ChildItem;
import app.core.GroupItem;
import app.core.CleanScanner;
import app.core.ExpandListener;
import app.core.VideoGroupAdapter;
import app.core.OverlayPermission;
import app.core.ScanListener;
import app.core.ServiceLocator;
import app.core.SizeFormatter;
import app.core.ToastUtils;

import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quameza.app.main.anim.CourseAnimActivity;
import com.quameza.app.main.clean.adapter.ExAdapter;
import com.quameza.app.main.view.AlignTopTextView;
import com.quameza.app.view.DoorBellAnimal;
import com.quameza.app.view.ScanAnimView;
import com.cloud.wifi.fifth.app.R;

import java.util.ArrayList;
import java.util.List;

public class VideoCleanActivity extends AnimBaseActivity {
    @BindView(R.id.scan_layout)
    public ScanAnimView mScanView;
    @BindView(R.id.tv_value)
    public TextView mTvValue;
    @BindView(R.id.tv_unit)
    public TextView mTvUnit;
    @BindView(R.id.tv_path)
    public TextView mTvPath;
    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerView;
    @BindView(R.id.button)
    public Button mButton;
    @BindView(R.id.tv_symbol_percent)
    public AlignTopTextView mTvSymbolDisk;
    @BindView(R.id.cl_root)
    public ConstraintLayout mClRoot;
    @BindView(R.id.door)
    public DoorBellAnimal doorBellAnimal;
    /**
     * Set to true only in the 1003 branch of handler; it decides whether the button rescans or
     * cleans, and it stops 999 messages from changing the path text.
     */
    public boolean scanFinished = false;
    /**
     * Running byte total that the size animation reads through getTargetSize; 999 messages add to
     * it during the scan, and list toggles change it afterwards.
     */
    public long selectedSize = 0;
    public CleanScanner cleanScanner;
    public VideoGroupAdapter mainAdapter;
    /**
     * Number plus unit as currently shown on screen; it becomes the group title in
     * buildResultItems and is sent to the result screen.
     */
    public String sizeText;

    /**
     * 待清理的路径
     */
    public ArrayList<String> selectedPaths = new ArrayList<>();

    /**
     * Set by onVideoCacheFinished; onChildClick and onSelect use this list and the size below to
     * add or remove the whole category at once.
     */
    public List<String> videoCachePaths;
    public long videoCacheSize;

    /**
     * Set by onJunkFinished and used the same way as the video cache pair.
     */
    public List<String> junkFilePaths;
    public long junkFileSize;

    /**
     * 展示扩展页面
     */
    public ExAdapter exAdapter;
    /**
     * buildResultItems appends one group on each call and never clears this list.
     */
    public ArrayList<GroupItem> itemGroups = new ArrayList<>();

    /**
     * 跳转到结果
     */
    public final void onToResult() {
        if (mTvValue == null || mTvSymbolDisk == null) {
            return;
        }
        // Joins the two text views, so a value of "12.5" and a unit of "MB" give "12.5MB".
        sizeText = mTvValue.getText().toString().trim() + mTvSymbolDisk.getText().toString().trim();
        CourseAnimActivity.startWithSize(VideoCleanActivity.this, CourseAnimActivity.TYPE_VIDEO, sizeText, getFromSource());
        // Leaving this way also runs the scanner and handler teardown in onBackPressed.
        onBackPressed();
    }

    @Override
    public Button getLoadingButton() {
        return mButton;
    }

    /**
     * 删除选择文件
     */
    public final void cleanFile() {
        if (selectedPaths != null) {
            // Passes whatever the list holds at click time, after any toggles in the result list.
            cleanScanner.clean(this, selectedPaths);
        }
    }

    public ScanListener scanListener = new ScanListener() {
        @Override
        public void onScanStart() {
            onToResult();
        }

        @Override
        public void onVideoCacheFinished(long size, List<String> junkList) {
            videoCachePaths = junkList;
            // Every video cache path starts out selected.
            if (selectedPaths != null) {
                selectedPaths.addAll(videoCachePaths);
            }
            videoCacheSize = size;

            Message message = Message.obtain();
            message.what = 1002;
            // After a random wait of up to 2000 ms, code 1002 marks adapter entry 1 as no longer
            // scanning.
            long delay = (long) (Math.random() * 2000);
            handler.sendMessageDelayed(message, delay);
        }

        /**
         * 扫描中具体路径回调
         *
         * @param path 路径
         * @param size 大小
         */
        @Override
        public void onPathScanned(String path, long size) {
            Message message = Message.obtain();
            Bundle data = new Bundle();
            // The path is shortened here, so handler can put it straight into the text view.
            data.putString("path", shortenPath(path));
            data.putLong("size", size);
            message.obj = data;
            message.what = 999;
            // With random delays of up to 300 ms, path messages can arrive out of order, but their
            // sizes only add up, so the total is not affected.
            long delay = (long) (Math.random() * 300);
            handler.sendMessageDelayed(message, delay);
        }

        @Override
        public void onJunkFinished(long size, List<String> junkList) {
            junkFilePaths = junkList;
            if (selectedPaths != null) {
                selectedPaths.addAll(junkFilePaths);
            }
            junkFileSize = size;

            Message message = Message.obtain();
            message.what = 1001;
            // Code 1001 fires within 3000 ms, and 1003 is scheduled after it by up to 2000 ms
            // more, so the scan ends after the junk entry is marked done.
            long delay = (long) (Math.random() * 3000);
            handler.sendMessageDelayed(message, delay);

            Message message2 = Message.obtain();
            message2.what = 1003;
            handler.sendMessageDelayed(message2, delay + (long) (Math.random() * 2000));
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_clean;
    }

    @Override
    public int getTitleResId() {
        return R.string.video_clean_text;
    }

    @Override
    public void initViews() {
        super.initToolbar();
        setStatusBarColorRes(R.color.blueMain);

        cleanScanner = ServiceLocator.getInstance().getService(CleanScanner.class);
        // The listener is registered before any scan can start, so no callbacks are missed.
        cleanScanner.addListener(this, scanListener);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mainAdapter = new VideoGroupAdapter(this);
        mRecyclerView.setAdapter(mainAdapter);

        // Without storage access the scan waits. The permission result for code 100 starts
        // it later.
        if (OverlayPermission.requestIfNeeded(this)) {
            return;
        }
        startScan(true);
    }

    /**
     * Disables the button and shows the loading text, then refills the adapter from the scanner's
     * items; only when needClean is true does it start an actual scan and record its start time.
     */
    public final void startScan(boolean needClean) {
        if (getLoadingButton() != null) {
            getLoadingButton().setEnabled(false);
            showLoading(getString(R.string.text_scanning));
        }
        if (cleanScanner == null) {
            return;
        }
        if (mainAdapter != null) {
            mainAdapter.setItems(cleanScanner.getScanItems());
        }
        if (needClean) {
            cleanScanner.startScan();
            cleanScanner.setScanTime(System.currentTimeMillis());
        }
        if (mScanView != null) {
            mScanView.start();
        }
    }

    @OnClick({R.id.button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.button:
                if (cleanScanner == null) {
                    return;
                }
                // Before the scan ends, the button runs the scan again; after it ends, the button
                // cleans the selected paths unless shouldBlock returns true.
                if (!scanFinished) {
                    startScan(true);
                } else {
                    if (OverlayPermission.shouldBlock(this)) {
                        return;
                    }
                    cleanFile();
                }
                // Logged for both branches; control then falls into default and breaks.
                Analytics.event("shortvideo", "btn_click", null);
            default:
                break;
        }
    }

    /**
     * Keeps only the last 30 characters behind "...", so a 45-character path becomes 33
     * characters; a null or empty path gives "".
     */
    public final String shortenPath(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        // limit length
        if (path.length() > 30) {
            return "..." + path.substring(path.length() - 30);
        }
        return path;
    }

    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 999 messages count only until the scan ends; any that arrive later fall into the
            // else branch and match no code there.
            if (!scanFinished && msg.what == 999 && mTvPath != null) {
                if (msg.obj != null) {
                    Bundle data = (Bundle) msg.obj;
                    String path = data.getString("path", "");
                    long size = data.getLong("size");

                    // Each scanned path adds its size to the target that the size animation climbs
                    // toward.
                    selectedSize += size;

                    if (mTvPath != null) {
                        mTvPath.setText(path);
                    }
                    startSizeAnimation();
                }
            } else {
                if (msg.what == 1001) {
                    mainAdapter.setScanning(2, false);
                } else if (msg.what == 1002) {
                    mainAdapter.setScanning(1, false);
                } else if (msg.what == 1003) {
                    // Code 1003 ends the scan, whichever code arrived before it.
                    mainAdapter.setScanning(0, false);
                    try {
                        cancelLoading();
                        // Both views are used inside this block, so both must be present. Any
                        // exception in the block is caught below.
                        if (doorBellAnimal != null && mButton != null) {
                            matchViewSize(doorBellAnimal, mButton);
                            doorBellAnimal.setVisibility(View.VISIBLE);
                        }
                        if (mTvPath != null) {
                            mTvPath.setText("");
                        }
                        if (mButton != null) {
                            mButton.setText(getString(R.string.li_ji_clean));
                        }
                        mButton.setEnabled(true);
                        mButton.invalidate();
                        // Set before the size check, so even the early jump to the result screen
                        // leaves the activity in its finished state.
                        scanFinished = true;
                        sizeText = mTvValue.getText().toString().trim() + mTvSymbolDisk.getText().toString().trim();
                        mScanView.stop();
                        // When nothing was found (under 1 byte), the activity goes straight to the
                        // result screen and returns, skipping the list.
                        if (selectedSize < 1) {
                            onToResult();
                            return;
                        }
                        startEntranceAnimation(mClRoot, mScanView, true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // These two calls run even if the try block threw.
                    startSizeAnimation();
                    initExpandableList();
                }
            }

            // Once the scan is done, every later message keeps the path view hidden.
            if (scanFinished && mTvPath != null) {
                mTvPath.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Builds the result groups and then replaces the scan adapter in the RecyclerView with an
     * ExAdapter.
     */
    public final void initExpandableList() {
        buildResultItems();
        exAdapter = new ExAdapter(this, itemGroups);
        exAdapter.setOnItemListener(new ExpandListener.OnItemListener<GroupItem, ChildItem>() {
            @Override
            public boolean onGroupLongClick(GroupItem group, int groupPosition) {
                return false;
            }

            @Override
            public void onGroupClick(GroupItem group, int groupPosition) {

            }

            @Override
            public void onChildClick(GroupItem group, ChildItem cleanItem, int groupPosition) {
                if (selectedPaths == null) {
                    return;
                }

                // update selected paths / size
                if (groupPosition == 2) {
                    if (selectedPaths.containsAll(junkFilePaths)) {
                        selectedPaths.removeAll(junkFilePaths);
                        selectedSize -= junkFileSize;
                    } else {
                        selectedPaths.addAll(junkFilePaths);
                        selectedSize += junkFileSize;
                    }
                } else if (groupPosition == 1) {
                    if (selectedPaths.containsAll(videoCachePaths)) {
                        selectedPaths.removeAll(videoCachePaths);
                        selectedSize -= videoCacheSize;
                    } else {
                        selectedPaths.addAll(videoCachePaths);
                        selectedSize += videoCacheSize;
                    }
                }
                // Keeps the animated target from going negative.
                if (selectedSize < 0) {
                    selectedSize = 0;
                }
                startSizeAnimation();

                // compute group selected status
                boolean isAllSelected = true;
                // The group counts as selected only when every child is selected; a group with no
                // children stays selected.
                cleanItem.setSelected(!cleanItem.isSelected());
                List<ChildItem> children = group.getChildren();
                if (children != null && children.size() > 0) {
                    for (ChildItem child : children) {
                        if (!child.isSelected()) {
                            isAllSelected = false;
                        }
                    }
                }
                if (group != null) {
                    group.setSelected(isAllSelected);
                }
                if (exAdapter != null) {
                    exAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onGroupViewClick(GroupItem group, View view, int groupPosition) {

            }

            @Override
            public boolean onGroupCheck(GroupItem group, boolean leaveGroup, int groupPosition) {
                return false;
            }
        });

        // Rebuilds the selection from nothing. A false flag selects both categories with the sum
        // of their sizes, a true flag clears everything to 0, and the same flag is then passed to
        // the adapter.
        exAdapter.setListener(new ExAdapter.OnSelectListener() {
            @Override
            public void onSelect(boolean allSelected) {
                if (selectedPaths != null) {
                    selectedPaths.clear();
                } else {
                    selectedPaths = new ArrayList<>();
                }
                if (!allSelected) {
                    selectedPaths.addAll(videoCachePaths);
                    selectedPaths.addAll(junkFilePaths);
                    selectedSize = videoCacheSize + junkFileSize;
                } else {
                    selectedSize = 0;
                }
                exAdapter.setAllSelected(allSelected);
                startSizeAnimation();
            }
        });
        if (mRecyclerView != null) {
            mRecyclerView.setAdapter(exAdapter);
        }
    }

    /**
     * Makes one group, titled with sizeText, holding two rows: video cache and junk, each with its
     * own formatted size.
     */
    public final void buildResultItems() {
        if (itemGroups == null) {
            itemGroups = new ArrayList<>();
        }
        ArrayList<ChildItem> items = new ArrayList<>();

        String videoTitle = getString(R.string.video_short_title);
        // Each row pairs its title with its own group's size; onChildClick toggles the same
        // group at flat position 1 (video) and 2 (junk).
        items.add(new ChildItem(videoTitle, R.drawable.icon_shipinhuancun, getString(R.string.junk_cache_desc),
                SizeFormatter.formatSize(videoCacheSize, true), true));

        String junkTitle = getString(R.string.junk_file_title);
        items.add(new ChildItem(junkTitle, R.drawable.icon_lajiwenjian, getString(R.string.junk_cache_desc),
                SizeFormatter.formatSize(junkFileSize, true), true));

        GroupItem group = new GroupItem(items, sizeText);
        itemGroups.add(group);
    }

    @Override
    public void onBackPressed() {
        // Stops the animation and the scanner and unregisters the listener, so no callback or
        // message reaches this activity after it closes.
        super.onBackPressed();

        if (mScanView != null) {
            mScanView.stop();
        }

        if (cleanScanner != null) {
            cleanScanner.cancel();
            cleanScanner.removeListener(scanListener);
        }

        if (handler != null) {
            // A null token removes every pending message, including delayed 999 and 100x messages.
            handler.removeCallbacksAndMessages(null);
        }

        cancelLoading();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A denial only shows a toast. A grant of code 100 starts the scan, and code 101 starts
        // nothing.
        if (requestCode == 100 || requestCode == 101) {
            // An empty result array counts as not granted.
            boolean allPermissionsGranted = grantResults.length > 0;
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    allPermissionsGranted = false;
                }
            }
            if (!allPermissionsGranted) {
                try {
                    ToastUtils.show(R.string.has_no_permission_tip);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (requestCode == 100 && allPermissionsGranted) {
                startScan(true);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public ScanAnimView getScanView() {
        return mScanView;
    }

    @Override
    public long getTargetSize() {
        // The base class animates the shown size toward this value.
        return selectedSize;
    }

    @Override
    public void setCurrentSize(long size) {
        super.setCurrentSize(size);
        // The first part is the number and the second part is the unit, each shown in its own
        // view.
        String[] parts = SizeFormatter.splitSize(size);
        if (mTvValue != null && mTvSymbolDisk != null) {
            mTvValue.setText(parts[0]);
            mTvSymbolDisk.setText(parts[1]);
        }
    }

}
