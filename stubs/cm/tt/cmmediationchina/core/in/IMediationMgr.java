package cm.tt.cmmediationchina.core.in;

import androidx.lifecycle.LifecycleOwner;

/** Stand-in for the ad mediation SDK's manager; {@code MediationMgr} is its one implementation. */
public interface IMediationMgr {
    /** The listener is dropped again when the owner is destroyed. */
    void addListener(LifecycleOwner owner, IMediationMgrListener listener);

    void removeListener(IMediationMgrListener listener);

    void releaseAd(String adKey);
}
