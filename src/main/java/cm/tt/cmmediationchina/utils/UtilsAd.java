/*
 * Static helpers for ad display and analytics. showAdView is the main path. It moves an ad view
 * into a fresh AdParentView and sets that wrapper's touch interception from the AdWrapper's
 * click-mask or mask-time settings. It then makes the wrapper the container's only child. Taps
 * swallowed by the mask are reported through getBaseAdLogJsonObject and log. The other helpers
 * guard image loading against destroyed activities, detach views and write debug logs.
 */
package cm.tt.cmmediationchina.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.core.JsonUtil;
import app.core.Analytics;
import cm.tt.cmmediationchina.core.in.IAdItem;
import cm.tt.cmmediationchina.view.AdParentView;

import adsdk.mediation.core.ad.model.AdWrapper;

import image.loading.api.ImageLoader;

import org.json.JSONObject;

public class UtilsAd {
    /**
     * Builds the common analytics payload; event goes under the "action" key and adid under
     * "ad_id".
     */
    public static JSONObject getBaseAdLogJsonObject(String key, String adid, String requestId, String adType, String event) {
        JSONObject json = new JSONObject();
        JsonUtil.put(json, "key", key);
        JsonUtil.put(json, "action", event);
        JsonUtil.put(json, "type", adType);
        JsonUtil.put(json, "ad_id", adid);
        JsonUtil.put(json, "request_id", requestId);
        return json;
    }

    /**
     * Only an Activity can report being destroyed; any other Context, such as an application
     * context, counts as alive.
     */
    public static boolean isActivityDestroy(Context context) {
        if (context instanceof Activity) {
            return ((Activity) context).isDestroyed();
        }
        return false;
    }

    /**
     * Does nothing for a null view, a null or empty url, or a view whose Activity is already
     * destroyed, so no load is started for a dead Activity.
     */
    public static void loadImageUrl(ImageView iv, String url) {
        if (iv == null) return;
        if (TextUtils.isEmpty(url)) return;
        Context context = iv.getContext();
        if (!isActivityDestroy(context)) {
            ImageLoader.with(context).load(url).into(iv);
        }
    }

    public static void log(String adPlatform, JSONObject json) {
        Analytics.log("ad", adPlatform, json);
    }

    public static void logCustomNative(String msg) {
        Log.d("info_custom_native", msg + "");
    }

    /**
     * Any exception is swallowed, so a null view or a parent that is not a ViewGroup
     * (ClassCastException) leaves things as they were.
     */
    public static void removeViewFromParent(View view) {
        try {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        } catch (Exception e) {
            // ignore
        }

    }

    /**
     * Returns false without touching the container when any argument or wrapper.adItem is null;
     * otherwise returns true.
     */
    public static boolean showAdView(View adView, ViewGroup container, AdWrapper wrapper) {
        if (adView == null || container == null || wrapper == null || wrapper.adItem == null) {
            return false;
        }
        // A View can have only one parent, so the ad view is detached first; otherwise addView
        // below would throw IllegalStateException.
        ViewGroup parent = (ViewGroup) adView.getParent();
        if (parent != null) {
            parent.removeView(adView);
        }
        final AdParentView adParentView = new AdParentView(container.getContext());
        adParentView.addView(adView);
        final IAdItem adItem = wrapper.adItem;
        final boolean hasClickMask = wrapper.hasClickMask();
        long maskTime = wrapper.adItem.getMaskTime();
        // A click mask wins over mask time. With a mask, touches on the ad are intercepted for
        // good and each tap logs mask_rate_click. Otherwise a positive maskTime, e.g. 3000, blocks
        // touches for 3000 ms, and taps in that window log mask_time_click. With neither, touches
        // pass straight to the ad.
        if (hasClickMask) {
            adParentView.setIntercept(true);
            adParentView.setListener(view -> {
                JSONObject obj = getBaseAdLogJsonObject(wrapper.getAdKey(), adItem.getAdID(), wrapper.requestId, adItem.getAdType(), "mask_rate_click");
                log(adItem.getAdPlatform(), obj);
            });
        } else if (maskTime > 0) {
            adParentView.interceptFor(maskTime);
            adParentView.setListener(view -> {
                JSONObject obj = getBaseAdLogJsonObject(wrapper.getAdKey(), adItem.getAdID(), wrapper.requestId, adItem.getAdType(), "mask_time_click");
                log(adItem.getAdPlatform(), obj);
            });
        }
        // Earlier content, such as a previous ad, is removed so the new ad is the container's only
        // child.
        container.removeAllViews();
        container.addView(adParentView);
        // addView gave the wrapper the container's default layout params. These are centered
        // horizontally for FrameLayout and RelativeLayout containers, and setLayoutParams is
        // called again so the change triggers a new layout. Other container types keep the
        // defaults.
        ViewGroup.LayoutParams layoutParams = adParentView.getLayoutParams();

        if (layoutParams instanceof FrameLayout.LayoutParams) {
            FrameLayout.LayoutParams fParams = (FrameLayout.LayoutParams) layoutParams;
            fParams.gravity = Gravity.CENTER_HORIZONTAL;
            adParentView.setLayoutParams(fParams);
        } else if (layoutParams instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams rParams = (RelativeLayout.LayoutParams) layoutParams;
            rParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            adParentView.setLayoutParams(rParams);
        }
        container.setVisibility(View.VISIBLE);
        return true;
    }
}
