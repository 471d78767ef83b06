/*
 * Full-screen native interstitial. A caller queues AdWrappers in the static pendingAds list, and
 * each onCreate or onNewIntent takes the next one and logs a show_ad event for it. The activity
 * can end through the close button, the back key, or the home or recent-apps key, which it learns
 * of through a broadcast receiver. Each path finishes and then calls closeAd, which tells the ad's
 * listener once. onDestroy unregisters the receiver and asks the mediation manager to release the
 * current ad.
 */
package cm.tt.cmmediationchina.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;

import app.core.JsonUtil;
import app.core.Analytics;
import cm.tt.cmmediationchina.CMMediationFactory;
import cm.tt.cmmediationchina.R;
import cm.tt.cmmediationchina.core.in.IMediationMgr;

import common.ui.activity.BaseAdActivity;

import adsdk.mediation.core.ad.model.AdWrapper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class NativeInterstitialAdActivity extends BaseAdActivity {
    public static List<AdWrapper> pendingAds = new ArrayList<>();
    public AdWrapper currentAd;

    /**
     * Set by the first closeAd so onClosed fires only once, even when several close paths run.
     */
    public boolean closed = false;

    public final void closeAd() {
        if (closed) return;
        closed = true;
        try {
            if (currentAd.listener != null) currentAd.listener.onClosed();
        } catch (Exception ignored) {

        }
    }

    public BroadcastReceiver homeKeyReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The system sends ACTION_CLOSE_SYSTEM_DIALOGS with a reason extra; only the home and
            // recent-apps reasons close the ad, and other reasons are ignored.
            if (intent == null || TextUtils.isEmpty(intent.getAction())) return;
            if (TextUtils.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS, intent.getAction())) {
                String reason = intent.getStringExtra("reason");
                if (TextUtils.equals(reason, "homekey") || TextUtils.equals(reason, "recentapps")) {
                    finish();
                    closeAd();
                }
            }
        }
    };

    public final void registerHomeKeyReceiver() {
        try {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
            registerReceiver(homeKeyReceiver, intentFilter);
        } catch (AssertionError er) {
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        closeAd();
    }

    public final void setupFullscreen() {
        final Window window = getWindow();
        window.setStatusBarColor(Color.WHITE);
        View decorView = window.getDecorView();
        // The light status bar flag, available from API 23, makes the status bar icons dark so
        // they stay visible on the white bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_native_interstitial);
        setupFullscreen();
        findViewById(R.id.iv_close).setOnClickListener(this::onCloseClicked);
        // The receiver is registered even when showNextAd finishes at once, so onDestroy has one
        // to unregister.
        showNextAd();
        registerHomeKeyReceiver();
    }

    public final void showNextAd() {
        try {
            // On the first call an empty queue leaves currentAd null; the thrown exception is
            // ignored and the activity finishes.
            currentAd = pendingAds.remove(0);
        } catch (Exception ignored) {

        }
        if (currentAd == null || currentAd.adObject == null) {
            finish();
            return;
        }
        JSONObject params = new JSONObject();
        JsonUtil.put(params, "key", currentAd.adKey);
        JsonUtil.put(params, "page", "native");
        Analytics.log("alert", "show_ad", params);
    }

    private void onCloseClicked(View view) {
        this.finish();
        closeAd();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            unregisterReceiver(homeKeyReceiver);
            IMediationMgr mediationMgr = CMMediationFactory.getInstance().createInstance(IMediationMgr.class);
            // A null currentAd throws here and is caught; by then the receiver has already been
            // unregistered.
            mediationMgr.releaseAd(currentAd.adKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        showNextAd();
    }
}
