/*
 * Hosts a splash ad. start puts the AdWrapper and its SplashRenderer on two static lists in step
 * and launches this activity. onCreate takes the first entry of each list, so the nth ad is shown
 * with the nth renderer. The renderer draws the ad into the container once posted. The activity
 * finishes when rendering fails or when the mediation manager reports a close for the shown ad's
 * key.
 */
package cm.tt.cmmediationchina.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;

import app.core.BaseCompatActivity;
import cm.tt.cmmediationchina.CMMediationFactory;
import cm.tt.cmmediationchina.R;
import cm.tt.cmmediationchina.core.im.SimpleMediationMgrListener;
import cm.tt.cmmediationchina.core.in.IMediationConfig;
import cm.tt.cmmediationchina.core.in.IMediationMgr;

import adsdk.mediation.core.ad.model.AdWrapper;

import adsdk.mediation.core.ad.callback.SplashRenderer;

import adsdk.mediation.core.util.ActivityStarter;
import adsdk.mediation.core.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class CMSplashAdActivity extends BaseCompatActivity {

    public static List<AdWrapper> pendingAds = new ArrayList<>();
    public static List<SplashRenderer> pendingListeners = new ArrayList<>();
    public AdWrapper currentAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cm_splash);
        // Both queues must hold an entry; otherwise there is nothing to show and the activity ends
        // at once.
        if (CollectionUtils.isEmpty(pendingAds) || CollectionUtils.isEmpty(pendingListeners)) {
            finish();
            return;
        }
        currentAd = pendingAds.remove(0);

        IMediationMgr mediationMgr = CMMediationFactory.getInstance().createInstance(IMediationMgr.class);
        mediationMgr.addListener(this, new SimpleMediationMgrListener() {
            @Override
            public void onAdClicked(IMediationConfig config, Object obj) {
                super.onAdClicked(config, obj);
            }

            @Override
            public void onAdClosed(IMediationConfig config, Object obj) {
                super.onAdClosed(config, obj);
                // Closes of other ads reported to this listener are ignored by comparing ad keys.
                if (TextUtils.equals(currentAd.adKey, config.getAdKey())) {
                    finish();
                }
            }
        });

        SplashRenderer splashRenderer = pendingListeners.remove(0);
        ViewGroup container = findViewById(R.id.container);
        if (container != null) {
            // Posting defers rendering to a later main-thread pass, after onCreate has returned
            // and the content view is attached.
            container.post(() -> {
                showSplash(splashRenderer, container);
            });
        }
    }


    private void showSplash(SplashRenderer splashRenderer, ViewGroup container) {
        boolean shown = splashRenderer.show(currentAd, container);
        if (!shown) {
            finish();
        }
    }

    public static boolean start(Context context, AdWrapper adWrapper, SplashRenderer renderer) {
        if (context == null || adWrapper == null || renderer == null) {
            return false;
        }

        try {
            pendingAds.add(adWrapper);
            pendingListeners.add(renderer);
            Intent intent = new Intent(context, CMSplashAdActivity.class);
            // Starting an activity from a non-Activity context, such as an application context,
            // requires FLAG_ACTIVITY_NEW_TASK.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            ActivityStarter.startActivity(context, intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
