package cm.tt.cmmediationchina.core.theme;

import android.content.Context;

/** Stand-in for the ad mediation SDK: a theme applied to ad views when it is made. */
public class CMAdTheme {
    public CMAdTheme(Context context) {
        applyTheme(context);
    }

    public void applyTheme(Context context) {
    }
}
