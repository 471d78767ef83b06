/*
 * Interstitial host window for GDT ads that draws no ad content of its own. It sizes its window to
 * 70% of the screen width and the full height, shows an empty TextView and waits. After taking the
 * first AdWrapper from the static pendingAds queue, it registers a listener with the mediation
 * manager. When that manager reports a close for the same ad key, the listener unregisters itself
 * and finishes the activity. onDestroy removes the listener as well.
 */
package cm.tt.cmmediationchina.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import app.core.ScreenUtils;
import cm.tt.cmmediationchina.CMMediationFactory;
import cm.tt.cmmediationchina.core.im.SimpleMediationMgrListener;
import cm.tt.cmmediationchina.core.in.IMediationConfig;
import cm.tt.cmmediationchina.core.in.IMediationMgr;

import common.ui.activity.BaseAdActivity;

import adsdk.mediation.core.ad.model.AdWrapper;

import adsdk.mediation.core.util.CollectionUtils;

import java.util.ArrayList;

public class GdtInterstitialActivity extends BaseAdActivity {
    public static ArrayList<AdWrapper> pendingAds = new ArrayList<>();

    public IMediationMgr mediationMgr;
    public String adKey;
    public SimpleMediationMgrListener listener;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int screenWidth = ScreenUtils.getScreenWidth(this);
        int screenHeight = ScreenUtils.getScreenHeight(this);
        // For example, a 1080-pixel-wide screen gives a 756-pixel window; the cast drops any
        // fraction.
        int width = (int) (screenWidth * 0.7);
        getWindow().setLayout(width, screenHeight);
        setContentView(new TextView(this));
        // Nothing queued means nothing to wait for, so the window closes immediately.
        if (CollectionUtils.isEmpty(pendingAds)) {
            finish();
            return;
        }
        mediationMgr = CMMediationFactory.getInstance().createInstance(IMediationMgr.class);
        AdWrapper adItem = pendingAds.remove(0);
        if (adItem == null) {
            return;
        }
        adKey = adItem.getAdKey();
        listener = new SimpleMediationMgrListener() {
            @Override
            public void onAdClosed(IMediationConfig config, Object o) {
                super.onAdClosed(config, o);
                if (TextUtils.equals(adKey, config.getAdKey())) {
                    if (mediationMgr != null && listener != null) {
                        mediationMgr.removeListener(listener);
                    }
                    finish();
                }
            }
        };
        mediationMgr.addListener(this, listener);
    }

    public void onDestroy() {
        super.onDestroy();
        if (mediationMgr != null) {
            mediationMgr.removeListener(listener);
        }
    }
}
