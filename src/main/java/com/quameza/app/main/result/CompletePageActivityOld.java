/*
 * Shows the result screen after an optimization run: a header with an icon and a message about
 * what was done, followed by a list of suggestion cards that each open another feature. initViews
 * reads the run type, cleaned size and source from the Intent. It fills the header through
 * setupResultPage, then sorts and reports the cards and wires the RecyclerView with spacing and
 * click handling. setupResultPage marks the type through FeatureConfig, and when the checked flag
 * is already set it shows the "over" text instead of a figure. The header joins the list only when
 * the posted animation runs, and finish tears down the adapter and the popup listener.
 */
package com.quameza.app.main.result;

import app.core.BaseActivity;
import app.core.BoostManager;
import app.core.JunkEngine;
import app.core.BoostState;
import app.core.CardSorter;
import app.core.CardSorterType;
import app.core.CardStats;
import app.core.ColorResolver;
import app.core.EventTracker;
import app.core.FeatureConfig;
import app.core.PreferenceUtils;
import app.core.RecyclerAnimListener;
import app.core.ResolverRegistry;
import app.core.ResultHelper;
import app.core.ResultListener;
import app.core.ServiceLocator;
import app.core.StringUtils;

import android.animation.ObjectAnimator;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.quameza.app.main.anim.CourseAnimActivity;
import com.quameza.app.main.boost.BoostActivity;
import com.quameza.app.main.boost.DeepBoostActivity;
import com.quameza.app.main.clean.DeepCleanActivity;
import com.quameza.app.main.clean.VideoCleanActivity;
import com.quameza.app.main.new_clean.JunkCleanActivity;
import com.quameza.app.main.pop_scene.ScenePopActivity;
import com.quameza.app.main.wechat.WeChatCleanActivity;
import com.quameza.app.view.MyToolbar;
import com.cloud.wifi.fifth.app.R;

import java.util.List;

public class CompletePageActivityOld extends BaseActivity {

    /**
     * Filled by CompletePageActivityOld_ViewBinding from the activity layout. tickImage and
     * optimizeInfoText below are not bound this way because they live in the separately inflated
     * header.
     */
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    @BindView(R.id.my_toolbar)
    public MyToolbar myToolbar;
    @BindView(R.id.rl_complete_page)
    public RelativeLayout mRlCompletePage;
    public FeatureConfig featureConfig;
    /**
     * Both are found in contentView in initViews, so they exist before setupResultPage writes to
     * them.
     */
    public ImageView tickImage;
    public TextView optimizeInfoText;
    public BoostManager boostManager;

    /**
     * Read from the "optimize_type" extra, defaulting to 1. It selects the title, icon, callback
     * and tracking name in setupResultPage, and a value of 0 also triggers the app-lock step.
     */
    public int optimizeType;
    public EventTracker popupTracker;
    /**
     * May be null when the extra is absent. Several callbacks treat null, empty and "0B" alike and
     * show the "over" text.
     */
    public String cleanMemorySize;
    public String source;
    /**
     * Created late in initViews. animateRecyclerIn only touches it inside a posted runnable, which
     * runs after initViews returns.
     */
    public CardAdapter adapter;
    /**
     * Pixel sizes read from dimension resources, set before the item decoration that reads them on
     * each layout is added.
     */
    public int itemSpacing;
    /**
     * Header inflated without attaching it to mRlCompletePage, then handed to the adapter as its
     * first item.
     */
    public View contentView;
    public int cardMarginTop;
    public int cardMarginLeft;

    /**
     * Registered with popupTracker in initViews and removed in finish. Only a show event whose
     * type is exactly "result" opens the scene popup, and hide events are ignored.
     */
    public ResultListener resultListener = new ResultListener() {

        @Override
        public void onShow(String from, String type) {
            if (!StringUtils.isEmpty(type) && type.equals("result")) {
                ScenePopActivity.create(CompletePageActivityOld.this, from, type);
            }
        }

        @Override
        public void onHide(String from) {

        }
    };

    /**
     * Slides the card list up from below its own height to its resting place over 700 ms. The work
     * is posted so it runs after the view has been measured: a height of 1200 px, for example,
     * starts the list 1200 px down and ends at 0.
     */
    public final void animateRecyclerIn() {
        // 动画持续700ms
        recyclerView.post(() -> {

            // The field can be nulled by the binding's unbind, so it is checked again once the
            // runnable runs.
            if (recyclerView != null) {
                recyclerView.setVisibility(View.VISIBLE);
                // Adding the header here, rather than in initViews, keeps it out of the list until
                // the slide-in starts.
                adapter.setHeader(contentView);

                // 获取测量高度
                int recyclerViewHeight = recyclerView.getMeasuredHeight();

                ObjectAnimator animator = ObjectAnimator.ofFloat(recyclerView, "translationY",
                        recyclerViewHeight, 0f);
                animator.setDuration(700);
                // Inside the lambda, this is the activity, not the Runnable.
                animator.addListener(new RecyclerAnimListener(this));
                animator.start();
            }
        });
    }

    /**
     * Fills the toolbar and header for one run type and picks its message. Types 0 to 7 and 9 have
     * a title and icon; anything else, including 8, leaves an empty title and icon resource 0. It
     * then hands a callback set to ResultHelper.bind with the same type and, last, removes the
     * tracking placement named for the type.
     */
    public final void setupResultPage(int type) {
        String title;
        int iconRes;

        switch (type) {
            case 0:
                title = getString(R.string.clean_text);
                iconRes = R.drawable.icon_clean_wancheng;
                break;

            case 1:
                title = getString(R.string.boost_text);
                iconRes = R.drawable.icon_boost_wancheng;
                break;

            case 2:
                title = getString(R.string.cooler_text);
                iconRes = R.drawable.icon_cool_wancheng;
                break;

            case 3:
                title = getString(R.string.battery_saver_text);
                iconRes = R.drawable.icon_bartery_wancheng;
                break;

            case 4:
                title = getString(R.string.deep_clean_text);
                iconRes = R.drawable.ic_deep_clean;
                break;
            case 5:
                title = getString(R.string.deep_boost_text);
                iconRes = R.drawable.ic_deep_boost;
                break;
            case 6:
                title = getString(R.string.wechat);
                iconRes = R.drawable.icon_weixinjieshu;
                break;
            case 7:
                title = getString(R.string.video_clean_text);
                iconRes = R.drawable.icon_shipinjieshu;
                break;
            case 9:
                title = getString(R.string.safe);
                iconRes = R.drawable.antivirus_end_icon;
                break;
            default:
                title = "";
                iconRes = 0;
                break;
        }

        myToolbar.setTitle(title);
        // Closing from the toolbar goes through this activity's finish, so the cleanup there also
        // runs.
        myToolbar.setOnClickCloseListener(view -> finish());
        tickImage.setImageResource(iconRes);

        // Each callback that checks a flag reads a fixed index but marks the current type:
        // onBoostDone, for example, checks flag 1 and marks whatever type was passed. When the
        // flag is unset, the callback marks it, computes or reuses a figure and writes it into the
        // header text.
        ResultHelper.bind(type, new ResultHelper.ResultCallback() {
            @Override
            public void onSecurityDone() {
                optimizeInfoText.setText(R.string.complete_security);
            }

            @Override
            public void onBoostDone() {
                if (featureConfig.isOptimized(1)) {
                    optimizeInfoText.setText(R.string.complete_info_over);
                } else {
                    featureConfig.markOptimized(type);
                    // Stored in the field. The battery, cooldown and boost-finished branches
                    // overwrite the same field.
                    optimizedCount = boostManager.computeCount(type);
                    optimizeInfoText.setText(getString(R.string.complete_info_booster, optimizedCount));
                    // refreshInfo is called only on a first completion for boost, junk, battery
                    // and cooldown; the storage and boost-finished branches skip it.
                    refreshInfo();
                }
            }

            @Override
            public void onStorageCleaned() {
                if (featureConfig.isOptimized(4)) {
                    optimizeInfoText.setText(R.string.complete_info_over);
                } else {
                    featureConfig.markOptimized(type);
                    optimizeInfoText.setText(getString(R.string.complete_info_storage, cleanMemorySize));
                }
            }

            @Override
            public void onJunkCleaned() {
                if (featureConfig.isOptimized(0)) {
                    optimizeInfoText.setText(R.string.complete_info_over);
                } else {
                    featureConfig.markOptimized(type);
                    optimizeInfoText.setText(getString(R.string.complete_info_storage, cleanMemorySize));
                    refreshInfo();
                }
            }

            @Override
            public void onBatteryDone() {
                if (featureConfig.isOptimized(3)) {
                    optimizeInfoText.setText(R.string.complete_info_over);
                } else {
                    featureConfig.markOptimized(type);
                    optimizedCount = boostManager.computeCount(type);
                    optimizeInfoText.setText(getString(R.string.complete_info_save_battery, optimizedCount));
                    refreshInfo();
                }
            }

            @Override
            public void onCooldownFinished() {
                if (featureConfig.isOptimized(2)) {
                    optimizeInfoText.setText(R.string.complete_info_over);
                } else {
                    featureConfig.markOptimized(type);
                    optimizedCount = boostManager.computeCount(type);
                    optimizeInfoText.setText(getString(R.string.complete_info_cooldown, optimizedCount));
                    refreshInfo();
                }
            }

            @Override
            public void onWeChatFallback() {
                // Reads and sets no flag, so the text depends only on whether a non-empty size
                // other than "0B" was passed, and it is the same on every visit.
                if (!StringUtils.isEmpty(cleanMemorySize) && !"0B".equals(cleanMemorySize)) {
                    optimizeInfoText.setText(getString(R.string.complete_info_wechat, cleanMemorySize));
                } else {
                    optimizeInfoText.setText(R.string.complete_info_over);
                }
            }

            @Override
            public void onBoostFinished() {
                if (featureConfig.isOptimized(5)) {
                    optimizeInfoText.setText(R.string.complete_info_over);
                } else {
                    featureConfig.markOptimized(type);
                    optimizedCount = boostManager.computeCount(type);
                    optimizeInfoText.setText(getString(R.string.complete_info_booster, optimizedCount));
                }
            }

            @Override
            public void onCleanFinished() {
                // The last three callbacks check their own flag and fall back to the "over" text
                // when the cleaned size is empty or "0B".
                if (featureConfig.isOptimized(type)) {
                    optimizeInfoText.setText(R.string.complete_info_over);
                } else {
                    featureConfig.markOptimized(type);
                    // The flag is marked before this size test, so a first visit with no size
                    // still counts as done.
                    if (StringUtils.isEmpty(cleanMemorySize) || "0B".equals(cleanMemorySize)) {
                        optimizeInfoText.setText(R.string.complete_info_over);
                    } else {
                        optimizeInfoText.setText(getString(R.string.complete_info_wechat, cleanMemorySize));
                    }
                }
            }

            @Override
            public void onCardFinished() {
                // Same steps as onCleanFinished, keyed on the current type's own flag.
                if (featureConfig.isOptimized(type)) {
                    optimizeInfoText.setText(R.string.complete_info_over);
                } else {
                    featureConfig.markOptimized(type);
                    if (StringUtils.isEmpty(cleanMemorySize) || "0B".equals(cleanMemorySize)) {
                        optimizeInfoText.setText(R.string.complete_info_over);
                    } else {
                        optimizeInfoText.setText(getString(R.string.complete_info_wechat, cleanMemorySize));
                    }
                }
            }

        });

        // Fetched from the locator again rather than read from the fields.
        EventTracker tracker = ServiceLocator.getInstance().getService(EventTracker.class);
        FeatureConfig manager = ServiceLocator.getInstance().getService(FeatureConfig.class);
        String fromType = manager.getTypeName(type);
        // Types 6 and 9 replace the name from getTypeName with fixed strings; every other type
        // keeps the looked-up name.
        if (type == 6) {
            fromType = "weixin";
        } else if (type == 9) {
            fromType = "antivirus";
        }
        tracker.removePlacement(fromType);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_complete_page_old;
    }

    /**
     * Builds the screen in order: header views first, then services and Intent extras, the header
     * content and animation, card sorting and reporting, and finally the list with its spacing and
     * click handling.
     */
    @Override
    public void initViews() {
        getWindow().setStatusBarColor(ColorResolver.getColor(this, R.color.blueMain));
        // attachToRoot is false, so the parent only supplies layout params; the view appears once
        // the adapter takes it as a header.
        contentView = LayoutInflater.from(this).inflate(R.layout.complete_page_big, mRlCompletePage, false);
        tickImage = contentView.findViewById(R.id.tick_view);
        optimizeInfoText = contentView.findViewById(R.id.tv_optimize_info);

        boostManager = ServiceLocator.getInstance().getService(BoostManager.class);
        featureConfig = ServiceLocator.getInstance().getService(FeatureConfig.class);
        popupTracker = ServiceLocator.getInstance().getService(EventTracker.class);
        // Registered before any show event can be handled; finish removes it.
        popupTracker.addListener(this, resultListener);
        // A missing extra means type 1, which setupResultPage shows as the boost result.
        optimizeType = getIntent().getIntExtra("optimize_type", 1);

        cleanMemorySize = getIntent().getStringExtra("clean_memory_size");
        source = getIntent().getStringExtra("from");

        // setupResultPage needs tickImage, optimizeInfoText, featureConfig, boostManager and
        // cleanMemorySize, all set above.
        setupResultPage(optimizeType);
        // Can run before the adapter exists because its body is posted and runs after initViews
        // returns.
        animateRecyclerIn();

        List<Integer> cards = featureConfig.getCardTypes();
        // The sorter is resolved by type and returns the display order that both the exposure
        // report and the adapter use.
        List<Integer> cardOrder = ((CardSorter) ResolverRegistry.resolve(this, CardSorterType.class)).sort(cards, this);
        // 上报卡片曝光
        CardStats.reportShown(cardOrder, optimizeType, source);

        // A junk-clean result also notifies the junk engine, and it sets app_lock_clean_show to 1
        // if that is still 0; any other stored value is kept.
        if (optimizeType == 0) {
            ServiceLocator.getInstance().getService(JunkEngine.class).onAppLockCleaned();
            if (PreferenceUtils.getInt("app_lock_clean_show", 0) == 0) {
                PreferenceUtils.putInt("app_lock_clean_show", 1);
            }
        }

        // Built from the sorted order, so card positions match what was reported above.
        adapter = (CardAdapter) ResolverRegistry.createAdapter(this, cardOrder);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // 获取dp值转px像素间距
        itemSpacing = (int) getResources().getDimension(R.dimen.card_item_spacing);
        cardMarginLeft = (int) getResources().getDimension(R.dimen.card_margin_left);
        cardMarginTop = (int) getResources().getDimension(R.dimen.card_margin_top);

        // 添加间距分割线处理
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // With a header, position 0 is the header and gets only a bottom gap of
                // cardMarginTop. Position 1, the first card, gets cardMarginLeft on both sides and
                // itemSpacing below but no top gap. Without a header, the first card is position 0
                // and also takes cardMarginTop on top.
                int position = parent.getChildAdapterPosition(view);

                // 头部item只设置底部间距
                if (adapter.hasHeader() && position == 0) {
                    outRect.bottom = cardMarginTop;
                    return;
                }
                // 卡片items设置间距
                outRect.set(cardMarginLeft, 0, cardMarginLeft, itemSpacing);
                // 首个加上顶部间距
                if (position == 0) {
                    // Reached only without a header, because a header at position 0 returned
                    // above.
                    outRect.top = cardMarginTop;
                }
            }
        });

        recyclerView.setAdapter(adapter);
        // Each known card reports its click, opens its feature with source "card" and closes this
        // page. Ids 2 and 3 both open CourseAnimActivity with the id as its type, while any other
        // id does nothing and leaves the page open.
        adapter.setOnCardClickListener((cardId) -> {
            switch (cardId) {
                case 0:
                    CardStats.reportJunk();
                    openActivityFrom(JunkCleanActivity.class, "card");
                    finish();
                    break;
                case 1:
                    CardStats.reportBoost();
                    openActivityFrom(BoostActivity.class, "card");
                    finish();
                    break;
                case 2:
                    CardStats.reportCourse();
                    CourseAnimActivity.startWithType(this, 2, "card");
                    finish();
                    break;
                case 3:
                    CardStats.reportBattery();
                    CourseAnimActivity.startWithType(this, 3, "card");
                    finish();
                    break;
                case 4:
                    CardStats.reportDeepClean();
                    openActivityFrom(DeepCleanActivity.class, "card");
                    finish();
                    break;
                case 5:
                    CardStats.reportDeepBoost();
                    openActivityFrom(DeepBoostActivity.class, "card");
                    finish();
                    break;
                case 6:
                    CardStats.reportWeChat();
                    openActivityFrom(WeChatCleanActivity.class, "card");
                    finish();
                    break;
                case 7:
                    CardStats.reportVideo();
                    openActivityFrom(VideoCleanActivity.class, "card");
                    finish();
                    break;
                default:
                    break;
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * super.finish runs first, then the animation event, adapter release and listener removal
     * follow. The toolbar close and every card click reach them through here.
     */
    @Override
    public void finish() {
        super.finish();
        // popupTracker is used here before the null check below, so finish assumes initViews
        // already ran.
        popupTracker.start("animation");
        // release is skipped when the adapter was never created.
        if (adapter != null) {
            adapter.release();
        }

        if (popupTracker != null) {
            popupTracker.removeListener(resultListener);
        }
    }

    /**
     * Last figure from boostManager.computeCount, set only by callbacks that compute one; it stays
     * 0 until then.
     */
    public int optimizedCount;

    /** A fresh result changed the phone's state: the home screen redraws. */
    public void refreshInfo() {
        // Called from four result callbacks, and only on a first completion for their checked
        // flag.
        ServiceLocator.getInstance().getService(BoostState.class).refresh();
    }

}
