/*
 * Shows an accessibility guide screen, records in preferences that it has been shown, and leaves
 * for the home screen when the user goes back, taps next, or taps the action button with the
 * service already on. If the action button is tapped while AppAccessibilityService is off, it
 * creates an AdProvider, registers guideCallback and this activity as host, and starts the guide.
 * The callback then goes home once the guide completes. onDestroy detaches both from the provider.
 */
package com.quameza.app.main.permission;

import app.core.AccessibilityChecker;
import app.core.AdProvider;
import app.core.ActivityAliasResolver;
import app.core.AppAccessibilityService;
import app.core.BaseActivity;
import app.core.EmptyCallback;
import app.core.GuideStats;
import app.core.PreferenceUtils;
import app.core.ServiceLocator;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.quameza.app.main.HomeActivity;
import com.cloud.wifi.fifth.app.R;

public class GuideAccessibilityActivity extends BaseActivity {

    /**
     * Stays null until the action button starts the guide, which is why onDestroy checks it before
     * detaching.
     */
    public AdProvider guideService;

    /**
     * Clears the host before navigating, so the provider does not hold this activity after
     * navigateHome calls finish().
     */
    public EmptyCallback guideCallback = new EmptyCallback() {
        @Override
        public void onComplete() {
            guideService.setHostActivity(null);
            navigateHome();
        }
    };

    /**
     * The context argument is not read; the flag defaults to false, so this returns false until
     * initViews has run once.
     */
    public static boolean isGuideAccessed(Context context) {
        return PreferenceUtils.getBoolean("guide_access", false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_guide_accessibility;
    }

    @Override
    public void initViews() {
        // The flag is read before it is written, so the shown event is logged only on the first
        // display; swapping these steps would stop it being logged.
        if (!isGuideAccessed(this)) {
            GuideStats.logGuideShown();
        }
        PreferenceUtils.putBoolean("guide_access", true);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed() already finishes the activity; navigateHome then opens home and
        // calls finish() again.
        navigateHome();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (guideService != null) {
            guideService.setHostActivity(null);
            guideService.removeCallback(guideCallback);
        }
    }

    @Override
    public void onStart() {
        getWindow().setStatusBarColor(0xFF0F7FE7);
        super.onStart();
    }

    @OnClick({R.id.iv_next, R.id.bt_action})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_next:
                GuideStats.logNextClicked();
                navigateHome();
                break;
            case R.id.bt_action:
                // Service not enabled yet: start the guide, otherwise go straight home
                if (!AccessibilityChecker.isServiceEnabled(this, AppAccessibilityService.class)) {
                    GuideStats.logActionClicked();
                    PreferenceUtils.putBoolean("guide_click", true);
                    guideService = ServiceLocator.getInstance().create(AdProvider.class);
                    guideService.addCallback(this, guideCallback);
                    guideService.setHostActivity(GuideAccessibilityActivity.this);
                    guideService.startGuide();
                } else {
                    navigateHome();
                }
                break;
        }
    }

    /**
     * Finishing after starting the resolved home class keeps this guide off the back stack.
     */
    public final void navigateHome() {
        startActivity(new Intent(this, ActivityAliasResolver.resolve(this, HomeActivity.class)));
        finish();
    }
}
