package adsdk.mediation.core.ad.callback;

import android.view.ViewGroup;

import adsdk.mediation.core.ad.model.AdWrapper;

/** Stand-in for the ad SDK: draws a splash ad into a container; false when it cannot. */
public interface SplashRenderer {
    boolean show(AdWrapper ad, ViewGroup container);
}
