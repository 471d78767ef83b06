/*
 * Shows a Baidu interstitial in its own screen. A caller queues an AdWrapper in the static
 * pendingAds list. onCreate takes the first one, keeps its AdResponse when the ad object is one,
 * wires the close button and logs a show_ad event. Closing reaches two listeners: the close button
 * calls the AdResponse listener's onClosed and finishes, and onPause of a finishing activity calls
 * the wrapper's own listener.
 */
package cm.tt.cmmediationchina.view;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import app.core.JsonUtil;
import app.core.Analytics;
import cm.tt.cmmediationchina.R;
import cm.tt.cmmediationchina.core.bean.AdResponse;

import common.ui.activity.BaseAdActivity;

import adsdk.mediation.core.ad.model.AdWrapper;

import adsdk.mediation.core.ad.callback.AdCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class BaiduInterstitialActivity extends BaseAdActivity {
    public AdResponse adResponse = null;
    public static List<AdWrapper> pendingAds = new ArrayList<>();
    public AdWrapper adItem;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_baidu_interstitial);
        try {
            // An empty queue makes remove throw; the exception is caught, adItem stays null and
            // the check below finishes the activity.
            adItem = pendingAds.remove(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (adItem == null || adItem.adObject == null) {
            finish();
            return;
        }
        if (adItem.adObject instanceof AdResponse) {
            adResponse = (AdResponse) adItem.adObject;
        }
        bindViews();
        logShow();
    }

    public final void bindViews() {
        ImageView ivClose = findViewById(R.id.iv_close);
        ivClose.setOnClickListener(this::onCloseClicked);
    }

    private void onCloseClicked(View view) {
        // Without an AdResponse the close button does nothing, not even finish.
        if (adResponse != null) {
            AdCallback listener = adResponse.getListener();
            if (listener != null) {
                listener.onClosed();
            }
            finish();
        }
    }

    public final void logShow() {
        JSONObject params = new JSONObject();
        try {
            JsonUtil.put(params, "key", adItem.adKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
        JsonUtil.put(params, "page", "baidu");
        Analytics.log("alert", "show_ad", params);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only a pause while finishing counts as a close; a null adItem or a throwing listener is
        // ignored.
        if (this.isFinishing()) {
            try {
                if (adItem.listener != null) adItem.listener.onClosed();
            } catch (Exception ignored) {
            }
        }
    }


}
