/*
 * Passes a queued TT interstitial through an activity that finishes within its own onCreate.
 * onCreate takes the first AdWrapper from the static pendingAds list, records its ad key and
 * initializes ImageLoader. The lifecycle callbacks that follow finish do the rest: onPause of the
 * finishing activity calls the wrapper listener's onClosed, and onDestroy asks the mediation
 * manager to release the ad by its key.
 */
package cm.tt.cmmediationchina.view;

import android.os.Bundle;
import android.text.TextUtils;

import cm.tt.cmmediationchina.CMMediationFactory;
import cm.tt.cmmediationchina.R;
import cm.tt.cmmediationchina.core.bean.AdResponse;
import cm.tt.cmmediationchina.core.in.IMediationMgr;

import common.ui.activity.BaseAdActivity;

import adsdk.mediation.core.ad.model.AdWrapper;

import adsdk.mediation.core.util.CollectionUtils;

import image.loading.api.ImageLoader;

import java.util.ArrayList;

public class TTInterstitialActivity extends BaseAdActivity {
    public static ArrayList<AdWrapper> pendingAds = new ArrayList<>();
    public AdWrapper currentAd;
    public String adKey;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tt_interstitial);
        if (CollectionUtils.isEmpty(pendingAds)) {
            finish();
            return;
        }
        currentAd = pendingAds.remove(0);
        ImageLoader.initialize(this);
        final IMediationMgr mediationMgr = CMMediationFactory.getInstance().createInstance(IMediationMgr.class);
        if (currentAd != null) {
            adKey = currentAd.adKey;
            Object obj = currentAd.getAdObject();
            if (obj instanceof AdResponse) {
                AdResponse response = (AdResponse) obj;
                response.getIAdPlatformMgr();
                response.getListener();
                response.getAdObject();
            }
        }
        finish();
    }

    public void onDestroy() {
        super.onDestroy();
        // An empty queue leaves adKey null, so nothing is released.
        if (!TextUtils.isEmpty(adKey)) {
            IMediationMgr mediationMgr = CMMediationFactory.getInstance().createInstance(IMediationMgr.class);
            mediationMgr.releaseAd(adKey);
        }
    }

    public void onPause() {
        super.onPause();
        // Because onCreate always finishes, the first pause already counts as a close; a null
        // currentAd throws and is ignored.
        if (this.isFinishing()) {
            try {
                if (currentAd.listener != null) currentAd.listener.onClosed();
            } catch (Exception ignored) {

            }
        }
    }
}
