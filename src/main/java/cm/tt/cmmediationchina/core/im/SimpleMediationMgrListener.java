/*
 * Overrides seven IMediationMgrListener callbacks with empty bodies, so a subclass overrides only
 * the events it needs, as the activities here do for onAdClosed. Being abstract, it must be
 * subclassed, though it declares no abstract method of its own. Every callback ignores its
 * arguments, including the error code passed to onAdFailed.
 */
package cm.tt.cmmediationchina.core.im;

import cm.tt.cmmediationchina.core.in.IMediationConfig;
import cm.tt.cmmediationchina.core.in.IMediationMgrListener;

public abstract class SimpleMediationMgrListener implements IMediationMgrListener {
    @Override
    public void onAdReward(IMediationConfig iMediationConfig, Object object) {

    }

    @Override
    public void onAdComplete(IMediationConfig iMediationConfig, Object object) {

    }

    @Override
    public void onAdClicked(IMediationConfig iMediationConfig, Object object) {

    }

    @Override
    public void onAdClosed(IMediationConfig iMediationConfig, Object object) {

    }

    @Override
    public void onAdFailed(IMediationConfig iMediationConfig, int error, Object object) {

    }

    @Override
    public void onAdImpression(IMediationConfig iMediationConfig, Object object) {

    }

    @Override
    public void onAdLoaded(IMediationConfig iMediationConfig, Object object) {

    }
}
