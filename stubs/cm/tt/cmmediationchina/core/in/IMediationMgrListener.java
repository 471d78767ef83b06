package cm.tt.cmmediationchina.core.in;

/** Stand-in for the ad mediation SDK: the ad events a placement reports. */
public interface IMediationMgrListener {
    void onAdReward(IMediationConfig config, Object object);

    void onAdComplete(IMediationConfig config, Object object);

    void onAdClicked(IMediationConfig config, Object object);

    void onAdClosed(IMediationConfig config, Object object);

    void onAdFailed(IMediationConfig config, int error, Object object);

    void onAdImpression(IMediationConfig config, Object object);

    void onAdLoaded(IMediationConfig config, Object object);
}
