package com.alvaza.cmwifi.log;

import app.core.Analytics;

/** The Wi-Fi version's tab analytics; logs through the {@link Analytics} stand-in. */
public class TabLog {
    public static void logSelect(String tab) {
        Analytics.log("tab", "select_" + tab, null);
    }
}
