/*
 * Shows the cleanable download items for one page type in two collapsible groups, each with its
 * own RecyclerView and DownloadCleanAdapter: the "week before" views show what the manager returns
 * for the true flag, and the "week in" views show what it returns for false. onCreate reads the
 * page type from the arguments. onViewCreated then wires the adapters, takes the shared
 * DownloadCleanManager from the ServiceLocator, registers a callback tied to the view lifecycle,
 * and either draws cached data or starts a scan. Manager callbacks, onResume and the first load
 * all go through updateView. Selection changes update a group's select icon and notify the host
 * activity.
 */
package com.quameza.app.main.download_clean;

import app.core.BaseFragment;
import core.CleanCallback;
import core.CleanItem;
import app.core.DownloadCleanManager;
import core.DownloadCleanAdapter;
import app.core.ServiceLocator;
import app.core.SizeText;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cloud.wifi.fifth.app.R;

import java.util.List;

public class DownloadCleanFragment extends BaseFragment implements DownloadCleanAdapter.OnItemSelectListener {

    @BindView(R.id.tv_week_before_title) public TextView mTvWeekBeforeTitle;
    @BindView(R.id.tv_week_before_total_size) public TextView mTvWeekBeforeTotalSize;
    @BindView(R.id.iv_week_before_select) public ImageView mIvWeekBeforeSelect;
    @BindView(R.id.rl_top_week_before) public RelativeLayout mRlTopWeekBefore;
    @BindView(R.id.view_recycler_week_before) public RecyclerView mViewRecyclerWeekBefore;
    @BindView(R.id.rl_group_week_before) public LinearLayout mRlGroupWeekBefore;
    @BindView(R.id.tv_week_in_title) public TextView mTvWeekInTitle;
    @BindView(R.id.tv_week_in_total_size) public TextView mTvWeekInTotalSize;
    @BindView(R.id.iv_week_in_select) public ImageView mIvWeekInSelect;
    @BindView(R.id.rl_top_week_in) public RelativeLayout mRlTopWeekIn;
    @BindView(R.id.view_recycler_week_in) public RecyclerView mViewRecyclerWeekIn;
    @BindView(R.id.rl_group_week_in) public LinearLayout mRlGroupWeekIn;
    @BindView(R.id.ll_none) public LinearLayout mLlNone;
    @BindView(R.id.iv_before_expand) public ImageView mIvBeforeExpand;
    @BindView(R.id.iv_in_expand) public ImageView mIvInExpand;

    /**
     * Argument key that newInstance writes and onCreate reads back.
     */
    private static final String PAGE_TYPE = "page_type";
    /**
     * Passed to every getItems and getTotalSize call; stays 0 when the fragment has no arguments.
     */
    public int pageType;

    /**
     * The host activity, set in onAttach and cleared in onDetach.
     */
    public OnFragmentInteractionListener fragmentListener;

    public DownloadCleanManager cleanManager;
    public DownloadCleanAdapter beforeAdapter;
    public DownloadCleanAdapter inAdapter;
    /**
     * Kept in a field so onDestroyView can unregister the same instance it registered.
     */
    public CleanCallback cleanCallback;

    /**
     * Use this factory method to create a new instance of
     * this fragment.
     */
    public static DownloadCleanFragment newInstance(int pageType) {
        // Storing pageType in the arguments bundle, not a constructor field, lets it survive when
        // the framework recreates the fragment, because the arguments are restored with it.
        DownloadCleanFragment fragment = new DownloadCleanFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(PAGE_TYPE, pageType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_download_clean;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mViewRecyclerWeekBefore.setLayoutManager(new LinearLayoutManager(getActivity()));
        mViewRecyclerWeekIn.setLayoutManager(new LinearLayoutManager(getActivity()));
        beforeAdapter = new DownloadCleanAdapter();
        inAdapter = new DownloadCleanAdapter();
        beforeAdapter.setOnItemSelectListener(this);
        inAdapter.setOnItemSelectListener(this);
        // Only the before group is created selectable; what that flag allows is decided inside
        // DownloadCleanAdapter.
        beforeAdapter.setSelectable(true);
        inAdapter.setSelectable(false);
        mViewRecyclerWeekBefore.setAdapter(beforeAdapter);
        mViewRecyclerWeekIn.setAdapter(inAdapter);

        cleanManager = ServiceLocator.getInstance().get(DownloadCleanManager.class);
        cleanCallback = new CleanCallback() {
            @Override
            public void onDataChanged() {
                // Skips the refresh once the fragment is detached; otherwise it posts updateView
                // to the UI thread, since views may only be changed there.
                if (getActivity() == null) return;
                getActivity().runOnUiThread(() -> refreshData(DownloadCleanFragment.this));
            }

            @Override
            public void onScanComplete() {
                // Refreshes on whichever thread delivers the callback, without posting.
                refreshData(DownloadCleanFragment.this);
            }

        };
        // Registration is tied to the view lifecycle owner, and onDestroyView also unregisters it
        // explicitly.
        cleanManager.registerListener(getViewLifecycleOwner(), cleanCallback);
        // Three cases: cached data is drawn at once; no data while a scan runs waits for the
        // callback; no data and no scan starts one.
        if (cleanManager.hasData()) {
            updateView();
        } else if (!cleanManager.isScanning()) {
            cleanManager.startScan();
        }

        // Tap cycle: all selected becomes none, and none or partial becomes all. The icon is then
        // read back from the adapter's new state, not assumed.
        mIvWeekInSelect.setOnClickListener(v -> {
            if (inAdapter.getSelectState() == DownloadCleanAdapter.STATE_ALL) {
                inAdapter.setAllSelected(false);
            } else if (inAdapter.getSelectState() == DownloadCleanAdapter.STATE_NONE) {
                inAdapter.setAllSelected(true);
            } else {
                inAdapter.setAllSelected(true);
            }
            mIvWeekInSelect.setImageResource(getSelectIcon(inAdapter.getSelectState()));
            fragmentListener.onFragmentInteraction();
        });

        mIvWeekBeforeSelect.setOnClickListener(v -> {
            if (beforeAdapter.getSelectState() == DownloadCleanAdapter.STATE_ALL) {
                beforeAdapter.setAllSelected(false);
            } else if (beforeAdapter.getSelectState() == DownloadCleanAdapter.STATE_NONE) {
                beforeAdapter.setAllSelected(true);
            } else {
                beforeAdapter.setAllSelected(true);
            }
            mIvWeekBeforeSelect.setImageResource(getSelectIcon(beforeAdapter.getSelectState()));
            fragmentListener.onFragmentInteraction();
        });

        // Header tap toggles expansion; the arrow icon follows the adapter's state after the
        // toggle.
        mRlTopWeekBefore.setOnClickListener(v -> {
            // 展开 收起
            beforeAdapter.setExpanded(!beforeAdapter.isExpanded());
            mIvBeforeExpand.setImageResource(beforeAdapter.isExpanded() ? R.drawable.ic_expand_gray : R.drawable.ic_unexpand_gray);
        });

        mRlTopWeekIn.setOnClickListener(v -> {
            // 展开 收起
            inAdapter.setExpanded(!inAdapter.isExpanded());
            mIvInExpand.setImageResource(inAdapter.isExpanded() ? R.drawable.ic_expand_gray : R.drawable.ic_unexpand_gray);
        });
    }

    /**
     * Static entry point the callbacks use to reach updateView on this fragment.
     */
    public static void refreshData(DownloadCleanFragment fragment) {
        fragment.updateView();
    }

    /**
     * Returns silently while the adapters, the manager or the bound views are not set, so
     * callbacks that arrive after unbinding do nothing.
     */
    public final void updateView() {
        if (beforeAdapter == null || inAdapter == null) return;
        if (cleanManager == null) return;
        // null check for views
        if (mRlGroupWeekBefore == null || mRlGroupWeekIn == null) return;

        // Week-before group
        List<CleanItem> beforeData = cleanManager.getItems(pageType, true);
        // Null and empty lists both count as empty; in that case the group is hidden and its
        // adapter keeps its previous data, because setData is skipped.
        boolean isBeforeEmpty = (beforeData == null || beforeData.size() == 0);
        if (isBeforeEmpty) {
            mRlGroupWeekBefore.setVisibility(View.GONE);
        } else {
            mRlGroupWeekBefore.setVisibility(View.VISIBLE);
            beforeAdapter.setData(beforeData);
        }

        // Within-week group
        List<CleanItem> inData = cleanManager.getItems(pageType, false);
        boolean isInEmpty = (inData == null || inData.size() == 0);
        if (isInEmpty) {
            mRlGroupWeekIn.setVisibility(View.GONE);
        } else {
            mRlGroupWeekIn.setVisibility(View.VISIBLE);
            inAdapter.setData(inData);
        }

        // The placeholder shows only when both groups are empty. For example, an empty before list
        // with two in items hides the placeholder and shows only the in group.
        if (isBeforeEmpty && isInEmpty) {
            mLlNone.setVisibility(View.VISIBLE);
        } else {
            mLlNone.setVisibility(View.GONE);
        }

        // Both adapters refresh even when a group was hidden and received no new data.
        beforeAdapter.refresh();
        inAdapter.refresh();

        // Totals are asked of the manager separately rather than summed from the lists, then
        // formatted by SizeText.
        long beforeSize = cleanManager.getTotalSize(pageType, true);
        long inSize = cleanManager.getTotalSize(pageType, false);
        mTvWeekBeforeTotalSize.setText(SizeText.format(beforeSize));
        mTvWeekInTotalSize.setText(SizeText.format(inSize));
    }

    @Override
    public void onItemSelectChanged(int status, boolean fromBefore) {
        if (fromBefore) {
            mIvWeekBeforeSelect.setImageResource(getSelectIcon(status));
        } else {
            mIvWeekInSelect.setImageResource(getSelectIcon(status));
        }

        // The listener can be null after onDetach, so the host is notified only while attached.
        if (fragmentListener == null) return;
        fragmentListener.onFragmentInteraction();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails at attach time if the host activity does not implement the interface, instead of
        // failing later on first use.
        if (context instanceof OnFragmentInteractionListener) {
            fragmentListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            pageType = getArguments().getInt(PAGE_TYPE);
        }
    }

    @Override
    public void onDestroyView() {
        // cleanManager is null if onViewCreated never ran. The scan is cancelled and the callback
        // removed before super tears down the view.
        if (cleanManager != null) {
            cleanManager.cancelScan();
            cleanManager.unregisterListener(cleanCallback);
        }
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        fragmentListener = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws on every resume, which picks up manager changes made while the fragment was
        // paused.
        updateView();
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction();
    }

    /**
     * Maps a select state to its icon: STATE_ALL and STATE_NONE get their own icons, and any other
     * value gets the partial-selection icon.
     */
    public final int getSelectIcon(int selectState) {
        switch (selectState){
            case DownloadCleanAdapter.STATE_ALL:
                return R.drawable.icon_page_selected;
            case DownloadCleanAdapter.STATE_NONE:
                return R.drawable.icon_page_unselected;
            default:
                return R.drawable.ic_selected_part;
        }
    }
}
