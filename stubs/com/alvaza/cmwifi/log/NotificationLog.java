package com.alvaza.cmwifi.log;

import app.core.Analytics;

/** The Wi-Fi version's notification analytics; logs through the {@link Analytics} stand-in. */
public class NotificationLog {
    public static void logClick(int status) {
        Analytics.log("notification", "click_" + status, null);
    }
}
