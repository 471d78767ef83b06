package cm.tt.cmmediationchina.core.in;

/** Stand-in for the ad mediation SDK: what is known of one loaded ad. */
public interface IAdItem {
    String getAdID();

    String getAdType();

    String getAdPlatform();

    /** How long taps on the shown ad are held back, in milliseconds; 0 for none. */
    long getMaskTime();
}
