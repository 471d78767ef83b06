/*
 * Shows the Wi-Fi state and the scanned network list held by an IWifiMgr, and redraws both
 * whenever that manager notifies its listeners. onViewCreated gets the manager from MyFactory and
 * registers show against the view lifecycle, so updates stop when the view does. It then calls
 * show once to fill the screen before any notification arrives.
 */
package com.alvaza.cmwifi.ui.wifi;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alvaza.cmwifi.bean.WifiBean;
import com.alvaza.cmwifi.logic.MyFactory;
import com.alvaza.cmwifi.logic.wifi.IWifiMgr;
import com.cloud.wifi.fifth.app.R;

/** The Wi-Fi tab: the state and the networks of the last scan, as IWifiMgr reports them. */
public class WifiFragment extends Fragment {

    public static WifiFragment newInstance() {
        return new WifiFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_wifi, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        IWifiMgr wifiMgr = MyFactory.getInstance().createInstance(IWifiMgr.class);
        wifiMgr.addListener(getViewLifecycleOwner(), this::show);
        show(wifiMgr);
    }

    private void show(IWifiMgr wifiMgr) {
        View view = getView();
        // A call with no view present returns without drawing anything.
        if (view == null) return;
        TextView state = view.findViewById(R.id.tv_wifi_state);
        // state is a string resource id, and a non-empty error is added in parentheses: state text
        // "Off" with error "denied" shows "Off (denied)".
        state.setText(getString(wifiMgr.state) + (wifiMgr.error.isEmpty() ? "" : " (" + wifiMgr.error + ")"));
        StringBuilder list = new StringBuilder();
        for (WifiBean bean : wifiMgr.scanResults) {
            // Each network gets one line of name, two spaces, level and " dBm", such as "Home  -52
            // dBm".
            list.append(bean.name).append("  ").append(bean.level).append(" dBm\n");
        }
        ((TextView) view.findViewById(R.id.tv_wifi_list)).setText(list);
    }
}
