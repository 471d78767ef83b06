/*
 * Static helpers over the platform WifiManager and ConnectivityManager. They turn Wi-Fi on, read
 * the connected network's name, test the kind of active connection, and turn a scan into WifiBean
 * rows. Most take their Context from ServiceLocator, while isWifi uses the caller's. A missing
 * system service gives an empty or false result, except in openWifi, which falls back to the
 * settings screen.
 */
package com.alvaza.cmwifi.utils;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.text.TextUtils;

import com.alvaza.cmwifi.bean.WifiBean;

import java.util.ArrayList;
import java.util.List;

import app.core.ServiceLocator;

/** Wi-Fi and network state of the phone. */
public class NetUtils {

    private static WifiManager wifiManager() {
        return (WifiManager) ServiceLocator.getContext().getSystemService(Context.WIFI_SERVICE);
    }

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    /** Turns Wi-Fi on; where apps may not (Android 10+), opens the Wi-Fi settings. */
    public static void openWifi() {
        WifiManager manager = wifiManager();
        // A false return from setWifiEnabled and a missing service both lead to the settings
        // screen.
        if (manager == null || !manager.setWifiEnabled(true)) {
            Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
            // The ServiceLocator context need not be an Activity, so the intent needs a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ServiceLocator.getContext().startActivity(intent);
        }
    }

    /** The named networks of a scan, strongest signal kept once per name. */
    public static List<WifiBean> toWifiBeans(List<ScanResult> results) {
        List<WifiBean> beans = new ArrayList<>();
        // A null scan gives an empty list, not null.
        if (results == null) return beans;
        outer:
        for (ScanResult result : results) {
            // Results with a null or empty SSID are dropped.
            if (TextUtils.isEmpty(result.SSID)) continue;
            // A linear search runs for each result, so the cost grows with the square of the
            // number of distinct names.
            for (WifiBean bean : beans) {
                if (bean.name.equals(result.SSID)) {
                    // A repeated name keeps the highest level. Levels are negative dBm, so -48
                    // beats -70.
                    bean.level = Math.max(bean.level, result.level);
                    continue outer;
                }
            }
            // A name's first sighting fixes its position in the list.
            beans.add(new WifiBean(result.SSID, result.level));
        }
        return beans;
    }

    public static String getWifiName() {
        WifiManager manager = wifiManager();
        WifiInfo info = manager == null ? null : manager.getConnectionInfo();
        // getSSID wraps a named network in double quotes, and they are stripped here, so
        // "\"Home\"" becomes Home. No connection info gives an empty string.
        return info == null || info.getSSID() == null ? "" : info.getSSID().replace("\"", "");
    }

    public static boolean isMobileConnected() {
        NetworkInfo info = activeNetwork(ServiceLocator.getContext());
        // Only a connected active network of mobile type gives true, so an active Wi-Fi connection
        // gives false.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    public static boolean isNetworkAvailable() {
        NetworkInfo info = activeNetwork(ServiceLocator.getContext());
        return info != null && info.isConnected();
    }

    public static boolean isWifi(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
