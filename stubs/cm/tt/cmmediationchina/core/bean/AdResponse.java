package cm.tt.cmmediationchina.core.bean;

import adsdk.mediation.core.ad.callback.AdCallback;

/** Stand-in for the ad mediation SDK: a platform's answer to an ad request. */
public class AdResponse {
    private final Object platformMgr;
    private final AdCallback listener;
    private final Object adObject;

    public AdResponse(Object platformMgr, AdCallback listener, Object adObject) {
        this.platformMgr = platformMgr;
        this.listener = listener;
        this.adObject = adObject;
    }

    public Object getIAdPlatformMgr() {
        return platformMgr;
    }

    public AdCallback getListener() {
        return listener;
    }

    public Object getAdObject() {
        return adObject;
    }
}
