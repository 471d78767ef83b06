package adsdk.mediation.core.ad.callback;

/** Stand-in for the ad SDK: told when the screen showing an ad closes it. */
public interface AdCallback {
    void onClosed();
}
