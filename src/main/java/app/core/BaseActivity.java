/*
 * Base screen that binds the layout in onCreate, optionally drops saved fragment state, drives a
 * dot-cycling loading text and, while resumed, listens for the system-dialog-close broadcast to
 * request pinning a widget when the home key is pressed. onCreate strips the fragments key, runs
 * super.onCreate, sets the layout from getLayoutId, binds views with ButterKnife and finally calls
 * initViews. Subclasses may override shouldRemoveFragments, shouldUnbind and getLoadingButton. The
 * receiver is registered in onResume and unregistered in onPause, and the loading animator is
 * passed to AnimationReleaser on finish and on destroy.
 */
package app.core;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.quameza.app.receiver.AppWidgetInfoReceiver;
import com.quameza.app.view.DoorBellAnimal;

/**
 * 基础Activity类
 * 提供通用功能如加载动画、沉浸式状态栏等
 */
public abstract class BaseActivity extends BaseCompatActivity {

    /**
     * Set by ButterKnife.bind in onCreate and unbound in onDestroy only when shouldUnbind returns
     * true.
     */
    public Unbinder unbinder;

    /**
     * home键广播监听者
     */
    public BroadcastReceiver homeKeyReceiver = new BroadcastReceiver() {
        // The receiver compares the reason extra with homekey; a close-dialogs broadcast with any
        // other reason is ignored.
        String SYSTEM_REASON = "reason";
        String SYSTEM_HOME_KEY = "homekey";

        @Override
        public void onReceive(Context context, Intent intent) {
            // A null intent or empty action exits early; only ACTION_CLOSE_SYSTEM_DIALOGS with
            // reason homekey reaches the widget check.
            if (intent == null) return;
            if (!TextUtils.isEmpty(intent.getAction())) {
                if (TextUtils.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS, intent.getAction())) {
                    String reason = intent.getStringExtra(SYSTEM_REASON);
                    if (TextUtils.equals(reason, SYSTEM_HOME_KEY)) {
                        // shouldShowWidgetPrompt decides on each broadcast whether the request
                        // goes out, and pinWidget is handed the activity itself rather than the
                        // receiver's context argument.
                        if (AppWidgetInfoReceiver.shouldShowWidgetPrompt(context, true)) {
                            AppWidgetInfoReceiver.pinWidget(BaseActivity.this);
                        }
                    }
                }
            }
        }
    };
    /**
     * Built lazily by the first showLoading call and reused by later calls; null until then.
     */
    public ValueAnimator loadingAnimator = null;

    public abstract int getLayoutId();

    /**
     * When true, the support fragments key is removed both when state is saved and before
     * super.onCreate, so fragments are not rebuilt from the bundle.
     */
    public boolean shouldRemoveFragments() {
        return true;
    }

    public abstract void initViews();

    /**
     * Reached from onPause when finishing and again from onDestroy, so AnimationReleaser.release
     * can see the same animator twice, or null if showLoading never ran.
     */
    public void cancelLoading() {
        AnimationReleaser.release(loadingAnimator);
    }

    /**
     * 获取来源信息
     */
    public String getFromSource() {
        // Gives null when the intent has no from extra; the empty string comes back only when
        // there is no intent at all.
        if (getIntent() != null) {
            return getIntent().getStringExtra("from");
        }
        return "";
    }

    public void openActivity(Class<? extends Activity> activity) {
        startActivity(new Intent(this, activity));
    }

    /**
     * Pairs with getFromSource: the opened screen reads back the from extra set here.
     */
    public void openActivityFrom(Class<? extends Activity> activity, String from) {
        Intent intent = new Intent(this, activity);
        intent.putExtra("from", from);
        startActivity(intent);
    }

    /**
     * On API 23 and up the resolved color is painted on the status bar and the UI visibility flags
     * are reset; below that the color is not applied and only a translucent status bar is
     * requested.
     */
    public void setStatusBarColor2(int resId) {
        int color = ResourcesCompat.getColor(getResources(), resId, null);
        Window w = getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            w.setStatusBarColor(color);
            w.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        } else {
            w.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // On API 26 and up ActivityFixes may patch the activity, and this has to happen before
        // super.onCreate runs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && ActivityFixes.needsFix(this)) {
            ActivityFixes.applyFix(this);
        }
        // Removing the key before super.onCreate keeps the support library from recreating
        // fragments out of the saved bundle.
        if (savedInstanceState != null && shouldRemoveFragments()) {
            savedInstanceState.remove("android:support:fragments");
        }
        super.onCreate(savedInstanceState);
        // Order matters: the layout must exist before ButterKnife looks up views, and initViews
        // runs last so subclasses see bound fields.
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        initViews();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Runs after super so the fragments key the superclass just wrote is taken out again.
        if (outState != null && shouldRemoveFragments()) {
            outState.remove("android:support:fragments");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // unregisterReceiver throws when the receiver is not registered, for example after a
        // failed registration in onResume; the exception is only logged.
        try {
            unregisterReceiver(homeKeyReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only a finishing activity stops the loader here; a merely paused one keeps animating.
        if (isFinishing()) {
            cancelLoading();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the unregister in onPause, so each resume registers the receiver exactly
        // once.
        registerHomeKeyReceiver();
    }

    @Override
    public void onDestroy() {
        if (shouldUnbind() && unbinder != null) {
            unbinder.unbind();
        }
        cancelLoading();
        super.onDestroy();
    }

    public boolean shouldUnbind() {
        return true;
    }

    /**
     * 注册home键广播
     */
    public final void registerHomeKeyReceiver() {
        // AssertionError is swallowed silently and other exceptions are logged; either way the
        // screen continues without the home key listener.
        try {
            IntentFilter homeFilter = new IntentFilter();
            homeFilter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
            registerReceiver(homeKeyReceiver, homeFilter);
        } catch (AssertionError ignored) {
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies helperView's current width and height into doorBellTwoView; before layout the helper
     * reports 0 by 0, and the target's params must be ConstraintLayout params or the cast throws.
     */
    public void matchViewSize(DoorBellAnimal doorBellTwoView, View helperView) {
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) doorBellTwoView.getLayoutParams();
        params.width = helperView.getWidth();
        params.height = helperView.getHeight();
        doorBellTwoView.setLayoutParams(params);
    }

    /**
     * Unlike setStatusBarColor2 there is no SDK check and no window flags; the color comes from
     * ColorResolver.
     */
    public void setStatusBarColorRes(int id) {
        getWindow().setStatusBarColor(ColorResolver.getColor(this, id));
    }

    /**
     * 获取当前用于显示加载动画的按钮，子类可重写此方法
     */
    public Button getLoadingButton() {
        // With null the animator still runs but no text changes.
        return null;
    }

    /**
     * 显示加载动画
     */
    public void showLoading(String text) {
        // The update listener captures text from the call that built the animator; later calls
        // restart the same animator and keep that text.
        if (loadingAnimator == null) {
            final String[] showStrings = new String[]{".    ", ". .  ", ". . ."};
            // ofInt(0, 3) over 1000 ms emits 0 to 3; values 0, 1 and 2 index the three dot
            // strings, and 3, reached only at the end of a cycle, is filtered out by value <= 2.
            loadingAnimator = ValueAnimator.ofInt(0, 3).setDuration(1000);
            loadingAnimator.setRepeatCount(ValueAnimator.INFINITE);
            loadingAnimator.addUpdateListener(animation -> {
                int value = (Integer) animation.getAnimatedValue();
                Button button = getLoadingButton();
                if (button != null && value <= 2) {
                    button.setText(text + showStrings[value]);
                }
            });
        }
        loadingAnimator.start();
    }
}
