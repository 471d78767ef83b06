package app.core;

import com.cloud.wifi.fifth.app.R;

/**
 * The attribute sets the shared views read; their entries keep the alphabetical order of
 * res/values/attrs.xml, which the views index by number.
 */
public class StyleRes {

    public static final int[] LockView = R.styleable.LockView;
    public static final int[] SettingView = R.styleable.SettingView;
}
