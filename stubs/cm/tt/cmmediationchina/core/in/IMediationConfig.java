package cm.tt.cmmediationchina.core.in;

/** Stand-in for the ad mediation SDK: the placement an ad event is about. */
public interface IMediationConfig {
    String getAdKey();
}
