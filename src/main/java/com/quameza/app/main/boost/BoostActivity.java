/*
 * Screen that scans for apps, lists them with checkboxes and starts a boost on the selected ones.
 * initViews builds the list with a select-all header, gets BoostPresenter from ServiceLocator and
 * registers this activity as its listener. If FeatureConfig.isOptimized(1) is true, it goes
 * straight to CourseAnimActivity and finishes; otherwise it starts the scan. The presenter then
 * calls back through onItemFound, onItemRemoved, refreshList and onScanComplete. selectedSize
 * holds the total size of the selected rows; it feeds the title update and getTargetSize, and
 * onDestroy unregisters everything.
 */
package com.quameza.app.main.boost;

import app.core.AdEventLogger;
import app.core.Analytics;
import app.core.AnimBaseActivity;
import app.core.AppContext;
import app.core.AppItem;
import app.core.BaseViewHolder;
import app.core.BoostPresenter;
import app.core.BoostView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import app.core.FeatureConfig;
import app.core.HeaderAdapter;
import app.core.SelectionListener;
import app.core.ServiceLocator;
import app.core.SizeFormatter;

import android.content.Context;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quameza.app.main.anim.CourseAnimActivity;
import com.quameza.app.view.DoorBellAnimal;
import com.quameza.app.view.ScanAnimView;
import com.cloud.wifi.fifth.app.R;

import java.util.List;

public class BoostActivity extends AnimBaseActivity implements BoostView {

  @BindView(R.id.button) public Button button;
  @BindView(R.id.recycler_view) public RecyclerView recyclerView;
  @BindView(R.id.scan_layout) public ScanAnimView scanView;
  @BindView(R.id.fl_item_container) public FrameLayout flItemContainer;
  @BindView(R.id.cl_root) public ConstraintLayout clRoot;
  @BindView(R.id.door) public DoorBellAnimal doorBellAnimal;
  @BindView(R.id.rl_values) public RelativeLayout relValue;
  @BindView(R.id.tv_top_title) public TextView tvTitle;

  public BoostPresenter presenter;
  public AppAdapter adapter;
  /**
   * onItemFound grows this by each new item's size, and sumSelectedSize recomputes it from the
   * adapter rows. getTargetSize returns it.
   */
  public long selectedSize = 0;
  public ImageView checkBoxView;
  /**
   * Only onBackPressed reads this; while it is false, leaving by back logs an impression event.
   */
  public boolean interstitialShown;

  @Override
  public int getLayoutId() {
    return R.layout.activity_new_boost;
  }

  @Override
  public int getTitleResId() {
    return R.string.boost_text;
  }

  @Override
  public void initViews() {
    super.initToolbar();
    setStatusBarColorRes(R.color.blueMain);
    AdEventLogger.logEvent("interstitial_result", "animation_create");
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    adapter = new AppAdapter();
    View header = getLayoutInflater().inflate(R.layout.header_boost,
        recyclerView, false);
    TextView tvCount = header.findViewById(R.id.tv_count);
    checkBoxView = header.findViewById(R.id.iv_check_box);
    // The header checkbox starts selected, matching adapter.setAllSelected(true) below.
    checkBoxView.setSelected(true);
    // Turning off change animations lets notifyItemChanged after a checkbox tap rebind the row in
    // place instead of cross-fading it.
    RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
    if (itemAnimator instanceof SimpleItemAnimator) {
      SimpleItemAnimator animator = (SimpleItemAnimator) itemAnimator;
      animator.setSupportsChangeAnimations(false);
    }
    recyclerView.setAdapter(adapter);
    adapter.addHeaderView(header);
    adapter.setAllSelected(true);
    adapter.addSelectionListener(selectionListener);
    // Flips every row to the opposite of the header's state and redraws all rows. For example,
    // tapping while selected deselects everything, so sumSelectedSize sets selectedSize to 0.
    checkBoxView.setOnClickListener((v)->{
      boolean checked = checkBoxView.isSelected();
      adapter.setAllSelected(!checked);
      checkBoxView.setSelected(!checked);
      adapter.notifyDataSetChanged();
      sumSelectedSize();
    });
    // The presenter must be set before updateTitle, because updateTitle reads
    // presenter.getAppList().
    presenter = ServiceLocator.getInstance().getService(BoostPresenter.class);
    presenter.addListener(this, this);
    updateTitle();
    FeatureConfig featureConfig = ServiceLocator.getInstance().getService(FeatureConfig.class);
    // On this path the scan never starts: the activity hands off to the animation screen and
    // returns before startScan. The listener registered above is still removed in onDestroy.
    if (featureConfig.isOptimized(1)) {
      CourseAnimActivity.startWithType(this, CourseAnimActivity.TYPE_ACCELERATION, getFromSource());
      finish();
      return;
    }
    presenter.startScan();
    scanView.start();
    showLoading(getString(R.string.text_scanning));
  }

  /**
   * Shows the count from presenter.getAppList() in the title, then calls startSizeAnimation.
   * onItemFound and sumSelectedSize both end here, so this runs after every size change.
   */
  public final void updateTitle(){
    if(null!=tvTitle){
      tvTitle.setText(Html.fromHtml("<font color='#FFE500'>"+presenter.getAppList().size()+"\u6b3e</font>\u5e38\u9a7b\u540e\u53f0\u8f6f\u4ef6"));
    }
    startSizeAnimation();
  }

  /**
   * Adapter callbacks mark the header checkbox selected when onAllSelected fires and clear it when
   * onNotAllSelected fires. The null checks cover calls made after the views are unbound.
   */
  public final SelectionListener selectionListener = new SelectionListener() {
    @Override
    public void onAllSelected() {
      if(null!=checkBoxView){
        checkBoxView.setSelected(true);
      }
    }

    @Override
    public void onNotAllSelected() {
      if(null!=checkBoxView){
        checkBoxView.setSelected(false);
      }
    }
  };

  @Override
  public void onScanComplete() {
    Analytics.logEvent("boost","search",null);
    cancelLoading();
    // cancelLoading and the event log run before this guard, so loading ends even when views are
    // already unbound.
    if(null==scanView || null ==button || null == doorBellAnimal || null==presenter) return ;
    scanView.stop();
    button.setText(R.string.text_boost);
    button.setEnabled(true);
    // Disabling the button stops a second tap from scheduling a second launch. startBoost runs at
    // once, while opening the animation screen and finishing wait 1000 ms.
    button.setOnClickListener((view) -> {
      Analytics.logEvent("boost","button_click",null);
      button.setEnabled(false);
      if(null!=doorBellAnimal){
        doorBellAnimal.setVisibility(View.GONE);
      }
      button.postDelayed(()->{
        CourseAnimActivity.startWithType(AppContext.get(), CourseAnimActivity.TYPE_ACCELERATION, getFromSource());
        finish();

      },1000);
      presenter.startBoost();
    });
    startEntranceAnimation(clRoot, scanView, true);

    matchViewSize(doorBellAnimal,button);
    doorBellAnimal.setVisibility(View.VISIBLE);
  }

  @Override
  public Button getLoadingButton() {
    return button;
  }

  /**
   * Inserts at index 0 so the latest item is listed first, and adds its size to selectedSize
   * directly instead of re-summing the whole list.
   */
  @Override
  public void onItemFound(AppItem item) {
    adapter.addItem(0, item);
    selectedSize += item.getSize(BoostActivity.this);
    updateTitle();
  }

  /**
   * Removal re-sums from the remaining rows rather than subtracting, so the total reflects only
   * items still selected.
   */
  @Override
  public void onItemRemoved(AppItem item) {
    adapter.removeItem(item);
    sumSelectedSize();
  }

  @Override
  public void onBackPressed() {
    if (!interstitialShown) {
      AdEventLogger.logEvent("interstitial_result", "impression");
    }
    cancelLoading();
    super.onBackPressed();
  }

  @Override
  public void onDestroy() {
    Log.d(BoostActivity.class.getSimpleName(), "onDestroy: ");
    releaseBoostResources();
    super.onDestroy();
  }

  /**
   * Removes this activity as the presenter's listener before releasing it, stops the scan
   * animation only while it runs, and detaches the selection listener. Each step checks for null
   * first.
   */
  private void releaseBoostResources() {
    if (presenter != null) {
      presenter.removeListener(this);
      presenter.release();
    }
    if (scanView != null && scanView.isRunning()) {
      scanView.stop();
    }
    if (adapter != null) {
      adapter.removeSelectionListener(selectionListener);
    }
  }

  @Override
  public void refreshList() {
    adapter.setData(presenter.getCurrentList());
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
   * Shows the size given by the base class in the value view, formatted with
   * SizeFormatter.getSimpleSize.
   */
  @Override public void setCurrentSize(long size) {
    super.setCurrentSize(size);
    if (relValue != null) {
      ((TextView) relValue.findViewById(R.id.tv_value)).setText(SizeFormatter.getSimpleSize(size));
    }
  }

  /**
   * Adds up getSize over selected, non-null rows. For example, selected rows of 300 and 200 plus
   * an unselected 500 give 500. When the data list is null, both selectedSize and the title are
   * left unchanged.
   */
  public final void sumSelectedSize() {
    List<AppItem> items = adapter.getData();
    if (items == null) return;
    long newSum = 0;
    for (AppItem item: items) {
      if (item == null) continue;
      if (item.isSelected()) newSum += item.getSize(BoostActivity.this);
    }
    selectedSize = newSum;
    updateTitle();
  }

  /**
   * List of scanned apps shown below the header; every data row uses the item_boost layout.
   */
  public class AppAdapter extends HeaderAdapter<AppItem> {

    @Override
    public int getItemLayoutId(int viewType) {
      return R.layout.item_boost;
    }

    @Override
    public BaseViewHolder createViewHolder(View itemView) {
      return new ViewHolder(itemView);
    }

    /**
     * The click handler reads getAdapterPosition at tap time, not the bound position. A tap flips
     * the item's flag, redraws that row, tells the selection listeners and re-sums the size. The
     * spacer view shows only under the last data row.
     */
    @Override
    public void onBindItem(BaseViewHolder viewHolder, int position) {
      ViewHolder holder = (ViewHolder) viewHolder;
      Context context = holder.itemView.getContext();
      final AppItem item = getItem(position);
      holder.ivAppIcon.setImageDrawable(item.getIcon());
      holder.tvAppName.setText(item.getAppName(context));
      holder.ivCheckBox.setSelected(item.isSelected());
      holder.ivCheckBox.setOnClickListener(v -> {
        item.setSelected(!item.isSelected());
        notifyItemChanged(holder.getAdapterPosition());
        notifySelectionChanged();
        sumSelectedSize();
      });
      if (position == getDataCount() - 1) {
        holder.mViewSpace.setVisibility(View.VISIBLE);
      } else {
        holder.mViewSpace.setVisibility(View.GONE);
      }
      // The slide-left animation replays on every bind while isEntering is true. The slide-right
      // animation below plays once, because it clears the new-item flag.
      if (item.isEntering()) {
        Animation anim = AnimationUtils.loadAnimation(holder.itemView.getContext(), R.anim
            .item_anim_slide_left);
        holder.itemView.startAnimation(anim);
      }
      if (item.isNewItem()) {
        Animation anim = AnimationUtils.loadAnimation(viewHolder.itemView.getContext(), R.anim
            .item_anim_slide_right);
        viewHolder.itemView.startAnimation(anim);
        item.setNewItem(false);
      }
    }

  }

  /**
   * Row holder whose five fields are filled by ButterKnife.bind on construction.
   */
  public static class ViewHolder extends BaseViewHolder {

    @BindView(R.id.iv_app_icon) public ImageView ivAppIcon;
    @BindView(R.id.tv_app_name) public TextView tvAppName;
    @BindView(R.id.tv_size) public TextView tvSize;
    @BindView(R.id.iv_check_box) public ImageView ivCheckBox;
    @BindView(R.id.view_space) public View mViewSpace;

    public ViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }

}
