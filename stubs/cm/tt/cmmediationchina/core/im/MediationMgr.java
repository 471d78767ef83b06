package cm.tt.cmmediationchina.core.im;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import java.util.HashMap;
import java.util.Map;

import adsdk.mediation.core.ad.model.AdWrapper;
import cm.lib.core.im.CMObserver;
import cm.tt.cmmediationchina.core.bean.AdResponse;
import cm.tt.cmmediationchina.core.in.IAdItem;
import cm.tt.cmmediationchina.core.in.IMediationConfig;
import cm.tt.cmmediationchina.core.in.IMediationMgr;
import cm.tt.cmmediationchina.core.in.IMediationMgrListener;
import cm.tt.cmmediationchina.utils.UtilsAd;

/**
 * Stand-in for the ad mediation SDK's manager (no ad network is reached). A request "loads" a
 * placeholder ad for its key and reports onAdLoaded; showing it puts a plain "AD" panel in the
 * container and reports onAdImpression; a tap on the panel reports onAdClicked, removes it and
 * reports onAdClosed. A screen that closes an ad (its wrapper's listener) reports onAdClosed too.
 */
public class MediationMgr implements IMediationMgr {

    private final CMObserver<IMediationMgrListener> observer = new CMObserver<>();
    private final Map<String, AdWrapper> loadedAds = new HashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int requestCount;

    @Override
    public void addListener(LifecycleOwner owner, IMediationMgrListener listener) {
        observer.addListener(owner, listener);
    }

    @Override
    public void removeListener(IMediationMgrListener listener) {
        observer.removeListener(listener);
    }

    @Override
    public void requestAdAsync(String adKey, String scene) {
        AdWrapper ad = new AdWrapper();
        ad.adKey = adKey;
        ad.requestId = String.valueOf(++requestCount);
        ad.adItem = new PlaceholderItem(ad.requestId, scene);
        ad.listener = () -> observer.forEachObserver(l -> l.onAdClosed(config(adKey), ad));
        ad.adObject = new AdResponse(this, ad.listener, ad.adItem);
        synchronized (loadedAds) {
            loadedAds.put(adKey, ad);
        }
        handler.post(() -> observer.forEachObserver(l -> l.onAdLoaded(config(adKey), ad)));
    }

    @Override
    public boolean showAdView(String adKey, ViewGroup container) {
        AdWrapper ad;
        synchronized (loadedAds) {
            ad = loadedAds.remove(adKey);
        }
        if (ad == null || container == null) {
            return false;
        }
        TextView panel = new TextView(container.getContext());
        panel.setText("AD");
        panel.setTextSize(32);
        panel.setGravity(Gravity.CENTER);
        panel.setTextColor(Color.BLACK);
        panel.setBackgroundColor(0xFFFFC107);
        if (!UtilsAd.showAdView(panel, container, ad)) {
            return false;
        }
        panel.setOnClickListener(v -> {
            observer.forEachObserver(l -> l.onAdClicked(config(adKey), ad));
            UtilsAd.removeViewFromParent((View) panel.getParent());
            ad.listener.onClosed();
        });
        observer.forEachObserver(l -> l.onAdImpression(config(adKey), ad));
        return true;
    }

    @Override
    public void releaseAd(String adKey) {
        synchronized (loadedAds) {
            loadedAds.remove(adKey);
        }
    }

    private static IMediationConfig config(String adKey) {
        return () -> adKey;
    }

    private static class PlaceholderItem implements IAdItem {
        private final String id;
        private final String type;

        PlaceholderItem(String id, String type) {
            this.id = id;
            this.type = type;
        }

        @Override
        public String getAdID() {
            return id;
        }

        @Override
        public String getAdType() {
            return type;
        }

        @Override
        public String getAdPlatform() {
            return "placeholder";
        }

        @Override
        public long getMaskTime() {
            return 0;
        }
    }
}
