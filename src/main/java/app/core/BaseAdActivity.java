/*
 * Base for a splash screen that holds startup behind a privacy policy dialog and runtime
 * permissions before loading an ad under a countdown. onCreate records launch analytics and, when
 * shouldCheckPolicy allows, calls checkPolicy; with the policy agreed, prepareApp and
 * checkPermissions run, and a grant leads to onPrepareAd. showAdIfReady waits until no permission
 * request or policy dialog is pending, then loadAd starts a countdown whose callback calls
 * finishSplash, which stops the timer and hands off to goToMain.
 */
package app.core;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.ViewGroup;

import java.util.List;

import cm.logic.tool.PermissionDialog;
import cm.logic.tool.PolicyDialog;

public abstract class BaseAdActivity extends PermissionActivity {

    public String type;
    public String scene;
    /**
     * While true, showAdIfReady returns without loading.
     */
    public boolean adLoaded;
    /**
     * Set by onResume and cleared by onPause, so onResume calls handleResume only when no onPause
     * came between two resumes.
     */
    public boolean active = false;
    /**
     * Non-null once loadAd has run, which turns later loadAd calls into no-ops; finish and
     * finishSplash both stop it.
     */
    public CountdownTimer timer;
    public boolean policyShowing = false;

    public String getType() {
        return type;
    }

    public abstract void onPrepareAd();

    public abstract void onSplashReady();

    public abstract ViewGroup getAdContainer();

    @Override
    public void onBackPressed() {
        // 返回键不做处理
    }

    @Override
    public void onPermissionsGranted() {
        onPrepareAd();
    }

    @Override
    public void onPermissionResult(boolean allowed) {
        super.onPermissionResult(allowed);
        // The phone-state permission counts as granted only when the denied list is empty; the
        // Wi-Fi plugin is told either way and then refreshed.
        List<String> permissions = PermissionUtils.getDeniedPermissions(this, Manifest.permission.READ_PHONE_STATE);
        boolean hasPermission = permissions.size() <= 0;

        WifiPlugin wifiPlugin = ServiceLocator.getInstance().get(WifiPlugin.class);
        if (hasPermission) {
            wifiPlugin.onPermissionGranted();
        } else {
            wifiPlugin.onPermissionDenied();
        }

        ServiceLocator.getInstance().get(WifiPlugin.class).refresh();
    }

    @Override
    public void finish() {
        super.finish();
        if (timer != null) {
            timer.stop();
        }
    }

    @Override
    public void showPermissionDialog(boolean noLongerAsk) {
        new PermissionDialog(this, getPermissionText(), new PermissionDialog.Listener() {
            @Override
            public void onConfirm() {
                // When noLongerAsk is true the request is repeated; otherwise the app's system
                // details page opens so the user can grant it there.
                if (noLongerAsk) {
                    checkPermissions();
                } else {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.parse("package:" + getPackageName());
                    intent.setData(uri);
                    startActivity(intent);
                }
            }

            @Override
            public void onCancel() {
            }
        }).show(true, false);
    }

    // 权限提示文案
    public abstract SpannableString getPermissionText();

    // 隐私政策提示文案
    public abstract SpannableString getPolicyText();

    public abstract void goToMain();

    public abstract void prepareApp();

    public abstract long getAdTimeout();

    /** The policy dialog was agreed; PolicyDialogListener then prepares the app and asks for permissions. */
    public void onPrivacyAgreed() {
    }

    public void onPrivacyRefused() {
    }

    public boolean shouldCheckPolicy() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 统计
        Analytics.trackEvent("splash", "create", null);
        Analytics.track("splash", null);

        // A missing or empty type falls back to "icon", and a non-empty scene selects the scene
        // variant of the launch event.
        type = getIntent().getStringExtra("intent_extra_type");
        scene = getIntent().getStringExtra("intent_extra_scene");
        if (TextUtils.isEmpty(type)) {
            type = "icon";
        }
        if (!TextUtils.isEmpty(scene)) {
            Analytics.trackLaunchScene(type, scene);
        } else {
            Analytics.trackLaunch(type);
        }

        RemoteConfigService remoteConfigService = ServiceLocator.getInstance().get(RemoteConfigService.class);
        ServiceLocator.getInstance().get(PullTrigger.class).trigger("icon", "");
        if (shouldCheckPolicy()) {
            checkPolicy();
        }
    }

    public void checkPolicy() {
        // Posting to the decor view runs the check from the view's message queue instead of inside
        // onCreate.
        getWindow().getDecorView().post(() -> {
            // 隐私未同意
            if (!PermissionUtils.isPolicyAgreed()) {
                // Marking the dialog as showing keeps showAdIfReady from loading an ad behind it.
                policyShowing = true;
                new PolicyDialog(this, getPolicyText(), new PolicyDialogListener(this))
                        .show(true, false);
            } else {
                prepareApp();
                checkPermissions();
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        active = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (active) {
            handleResume();
        }
        active = true;
    }

    public final void finishSplash() {
        if (timer != null) {
            timer.stop();
        }
        goToMain();
    }

    public final void handleResume() {
        if (active) {
            finishSplash();
        } else {
            active = true;
        }
    }

    public void showAdIfReady() {
        if (adLoaded || requestingPermission || policyShowing) {
            return;
        }
        loadAd();
        getAdContainer();
    }

    public void loadAd() {
        if (timer != null) {
            return;
        }
        timer = ServiceLocator.getInstance().get(CountdownTimer.class);
        // The countdown runs for getAdTimeout and its callback ends the splash through
        // finishSplash whether or not an ad has shown.
        timer.start(getAdTimeout(), 0, aLong -> finishSplash());
    }

}
