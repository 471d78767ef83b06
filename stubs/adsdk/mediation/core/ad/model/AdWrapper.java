package adsdk.mediation.core.ad.model;

import adsdk.mediation.core.ad.callback.AdCallback;
import cm.tt.cmmediationchina.core.in.IAdItem;

/** Stand-in for the ad SDK: one loaded ad, its placement key and who to tell when it closes. */
public class AdWrapper {
    public String adKey;
    public String requestId;
    public Object adObject;
    public IAdItem adItem;
    public AdCallback listener;
    public boolean clickMask;

    public String getAdKey() {
        return adKey;
    }

    public Object getAdObject() {
        return adObject;
    }

    public boolean hasClickMask() {
        return clickMask;
    }
}
