package cm.tt.cmmediationchina.core.in;

import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;

/** Stand-in for the ad mediation SDK's manager; {@code MediationMgr} is its one implementation. */
public interface IMediationMgr {
    /** The listener is dropped again when the owner is destroyed. */
    void addListener(LifecycleOwner owner, IMediationMgrListener listener);

    void removeListener(IMediationMgrListener listener);

    /** Loads an ad for the key; onAdLoaded follows on the main thread. */
    void requestAdAsync(String adKey, String scene);

    /** Shows the loaded ad of the key in the container; false when none is loaded. */
    boolean showAdView(String adKey, ViewGroup container);

    void releaseAd(String adKey);
}
