/*
 * Holds the last Wi-Fi state, error text, connection flag and scan list in public fields. Each
 * notify call updates some of them and then calls every listener on the main thread, passing this
 * manager so listeners read the fields. A listener is added with an owner and dropped when that
 * owner is destroyed.
 */
package com.alvaza.cmwifi.logic.wifi;

import android.app.Activity;

import androidx.lifecycle.LifecycleOwner;

import com.alvaza.cmwifi.bean.WifiBean;
import com.cloud.wifi.fifth.app.R;

import java.util.ArrayList;
import java.util.List;

import cm.lib.core.im.CMObserver;

/**
 * The Wi-Fi state hub: WifiBroadcast reports what the system broadcasts, and the Wi-Fi tab of the
 * main screen that registered itself shows the last state and scan.
 */
public class IWifiMgr {

    public interface Listener {
        void onWifiChanged(IWifiMgr wifiMgr);
    }

    private final CMObserver<Listener> observer = new CMObserver<>();
    public Activity activity;
    /**
     * A string resource id, not text; it starts as the unknown state.
     */
    public int state = R.string.wifi_state_unknown;
    public String error = "";
    public boolean wifiConnected;
    public List<WifiBean> scanResults = new ArrayList<>();

    /**
     * The activity is kept in a public field, and nothing here clears it.
     */
    public void registerActivity(Activity activity) {
        this.activity = activity;
    }

    public void addListener(LifecycleOwner owner, Listener listener) {
        observer.addListener(owner, listener);
    }

    /**
     * Each state change also replaces the error, so any later notify clears an earlier break error
     * with "".
     */
    private void setState(int state, String error) {
        this.state = state;
        this.error = error;
        observer.forEachObserver(l -> l.onWifiChanged(this));
    }

    /**
     * Replaces the list and the connection flag but leaves the state and error unchanged.
     */
    public void notifyScanResult(List<WifiBean> list, boolean isWifi) {
        scanResults = list;
        wifiConnected = isWifi;
        observer.forEachObserver(l -> l.onWifiChanged(this));
    }

    /**
     * Only notifyConnect and notifyBreak also set wifiConnected; the other notify calls change
     * just the state.
     */
    public void notifyConnect(boolean connected) {
        wifiConnected = connected;
        setState(R.string.wifi_state_connected, "");
    }

    public void notifyConnecting() {
        setState(R.string.wifi_state_connecting, "");
    }

    public void notifyBreak(boolean connected, String error) {
        wifiConnected = connected;
        setState(R.string.wifi_state_break, error);
    }

    public void notifyWifiConnect() {
        setState(R.string.wifi_state_connected, "");
    }

    public void notifyFlow() {
        setState(R.string.wifi_state_flow, "");
    }

    public void notifyWifiUnConnect() {
        setState(R.string.wifi_state_unconnected, "");
    }

    public void notifyWifiLost() {
        setState(R.string.wifi_state_lost, "");
    }
}
