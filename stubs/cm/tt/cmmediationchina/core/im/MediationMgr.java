package cm.tt.cmmediationchina.core.im;

import androidx.lifecycle.LifecycleOwner;

import cm.lib.core.im.CMObserver;
import cm.tt.cmmediationchina.core.in.IMediationMgr;
import cm.tt.cmmediationchina.core.in.IMediationMgrListener;

/**
 * Stand-in for the ad mediation SDK's manager. No ad network is reached, so no ad is loaded: the
 * listeners (an owner's until it is destroyed) hear nothing, and a release has nothing to drop.
 */
public class MediationMgr implements IMediationMgr {

    private final CMObserver<IMediationMgrListener> observer = new CMObserver<>();

    @Override
    public void addListener(LifecycleOwner owner, IMediationMgrListener listener) {
        observer.addListener(owner, listener);
    }

    @Override
    public void removeListener(IMediationMgrListener listener) {
        observer.removeListener(listener);
    }

    @Override
    public void releaseAd(String adKey) {
    }
}
