/*
 * Turns system Wi-Fi, connectivity, scan and supplicant broadcasts into calls on the IWifiMgr
 * presenter. Each onReceive runs the action through a chain of independent checks, each of which
 * may update the wifiState/mobileState codes, and then always ends in changeNetState, except when
 * the connectivity branch returns early. changeNetState compares the pair with the last one it
 * acted on and notifies only when it changed. The wifi codes are 1 connected, 2 disconnected, 3
 * radio off and 4 radio on; the mobile codes are 3 connected and 2 not connected. State lives in
 * fields, so it carries over only between broadcasts delivered to the same instance.
 */
package com.alvaza.cmwifi.core.network

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.wifi.ScanResult
import android.net.wifi.SupplicantState
import android.net.wifi.WifiManager
import android.util.Log

import app.core.PermissionUtils

import com.quameza.app.HApplication
import com.alvaza.cmwifi.logic.MyFactory
import com.alvaza.cmwifi.logic.wifi.IWifiMgr
import com.alvaza.cmwifi.utils.NetUtils

class WifiBroadcast : BroadcastReceiver() {

    /**
     * Both references are fetched again at the start of every onReceive, so they are never stale
     * between broadcasts.
     */
    private var wifiManager: WifiManager? = null
    private var presenter: IWifiMgr? = null
    /**
     * -1 matches no real code, so the first changeNetState call on an instance always notifies.
     */
    private var lastWifiState: Int = -1
    private var lastMobileState: Int = -1
    /**
     * 4 is set nowhere else; until a connectivity broadcast sets 2 or 3, changeNetState treats it
     * as "mobile not connected".
     */
    private var mobileState: Int = 4
    private var wifiState = 2

    override fun onReceive(context: Context?, intent: Intent?) {
        wifiManager = HApplication.getInstance().getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE) as WifiManager?
        presenter = MyFactory.getInstance().createInstance(IWifiMgr::class.java)
        Log.i("zhangsan", "onReceive:" + intent?.action)

        if (intent?.action == WifiManager.SCAN_RESULTS_AVAILABLE_ACTION) {
            if (PermissionUtils.hasPermissions(
                            context, Manifest.permission.ACCESS_FINE_LOCATION
                    )) {
                // Scan results are read only when fine location is granted; without it the
                // broadcast is ignored apart from the final state check.
                val wifiBeans =
                        NetUtils.toWifiBeans(wifiManager?.scanResults as MutableList<ScanResult>)
                presenter?.notifyScanResult(wifiBeans, NetUtils.isWifi(HApplication.getInstance()))
            }
        }

        if (intent?.action.equals(WifiManager.RSSI_CHANGED_ACTION)) {

        }

//        wifi连接状态
        if (intent?.action.equals(WifiManager.NETWORK_STATE_CHANGED_ACTION)) {
            val networkInfo: NetworkInfo? =
                    intent?.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO)

            // A missing NetworkInfo extra matches neither branch and leaves wifiState unchanged;
            // states other than DISCONNECTED or CONNECTED, such as CONNECTING, are ignored as
            // well.
            if (networkInfo?.state == NetworkInfo.State.DISCONNECTED) {
                Log.d("xiaolog", "onReceive: wifi断开")

                wifiState = 2
            } else {
                if (networkInfo != null) {
                    if (networkInfo.state == NetworkInfo.State.CONNECTED) {
                        Log.d("xiaolog", "onReceive: wifi连接=" + NetUtils.getWifiName())
                        wifiState = 1
                        presenter?.notifyConnect(true)
                    }
                }

            }
        }

        if (intent?.action.equals(WifiManager.WIFI_STATE_CHANGED_ACTION)) {

            // This local shadows the field, which is why the assignments below use this.wifiState.
            // A missing extra defaults to DISABLED and so sets 3. ENABLING, DISABLING and UNKNOWN
            // leave the field as it was.
            val wifiState = intent?.getIntExtra(
                    WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_DISABLED
            )
            when (wifiState) {
                WifiManager.WIFI_STATE_DISABLED -> {
                    Log.d("xiaolog", "系统关闭wifi")
                    this.wifiState = 3
                }
                WifiManager.WIFI_STATE_ENABLED -> {
                    Log.d("xiaolog", "系统开启wifi")
                    this.wifiState = 4
                }
            }
        }



        if ("android.net.conn.CONNECTIVITY_CHANGE" == intent?.action) {

            // Returning here, or at the fallback below, also skips the supplicant check and
            // changeNetState for this broadcast.
            val connectivityManager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
                    ?: return
            // With no active network the !! throws, and the catch falls back to the NetworkInfo
            // carried in the broadcast.
            val activeNetworkInfo = try {
                connectivityManager.activeNetworkInfo!!
            } catch (e: Exception) {
                intent?.getParcelableExtra<NetworkInfo>(ConnectivityManager.EXTRA_NETWORK_INFO) ?: return
            }
            // The 999 default matches neither TYPE_WIFI nor TYPE_MOBILE, so a broadcast without a
            // type can only reach the mobile check through the active network's type.
            val networkType = intent?.getIntExtra(ConnectivityManager.EXTRA_NETWORK_TYPE, 999)
            if (ConnectivityManager.TYPE_WIFI == networkType) {
                if (activeNetworkInfo.type == ConnectivityManager.TYPE_WIFI) {
                    if (activeNetworkInfo.isConnected) {
                        Log.d("xiaolog", "onReceive222: wifi链接")
                        wifiState = 1
                    } else {
                        Log.d("xiaolog", "onReceive222: wifi断开")
                        wifiState = 2
                    }
                }
            }
            // The mobile state is re-read from NetUtils rather than taken from the broadcast, so
            // it reflects the current connection.
            if (ConnectivityManager.TYPE_MOBILE == networkType || activeNetworkInfo.type == ConnectivityManager.TYPE_MOBILE) {
                if (NetUtils.isMobileConnected()) {
                    Log.d("xiaolog", "移动网络链接")
                    mobileState = 3
                } else {
                    mobileState = 2
                    Log.d("xiaolog", "移动网络关闭")
                }
            }
        }

        // 监听wifi密码错误
        if (intent?.action.equals(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION)) {
            // Six supplicant states from AUTHENTICATING through COMPLETED count as connecting. Any
            // other state, including null, reports a break, and the error text is set only when
            // the broadcast carries EXTRA_SUPPLICANT_ERROR.
            val supplicantState =
                    intent?.getParcelableExtra<SupplicantState>(WifiManager.EXTRA_NEW_STATE)
            var passwordError = ""
            if (isConnecting(supplicantState)) {
                presenter?.notifyConnecting()
            } else {
                val supplicantError =
                        intent?.getIntExtra(WifiManager.EXTRA_SUPPLICANT_ERROR, -1)
                if (supplicantError == -1) {
                    passwordError = ""
                } else {
                    passwordError = "密码错误"
                }
                presenter?.notifyBreak(false, passwordError)
                Log.d(
                        "xiaolog",
                        "onReceive: " + "supplicationState=" + supplicantState?.ordinal + ",name=" + (supplicantState?.name) + ",errorStatus=" + supplicantError
                )
            }
        }

        changeNetState(wifiState, mobileState)
    }

    /**
     * wifi、移动的状态改变
     */
    fun changeNetState(wifiState: Int, mobileState: Int) {
        // Runs only when either code differs from the last pair acted on. For example, a repeated
        // (1,4) does nothing, while (1,4) followed by (2,4) calls notifyWifiUnConnect once.
        if ((lastWifiState != wifiState) || (lastMobileState != mobileState)) {
            lastMobileState = mobileState
            lastWifiState = wifiState
            //wifi状态
            Log.d("xiaolog", "changeNetState: Wifi的状态=====" + wifiState)
            // 移动网络
            Log.d("xiaolog", "changeNetState: 移动的状态=====" + mobileState)
            // 1、 wifi连接状态
            if (wifiState == 1) {
                Log.d("xiaolog", "notifyWifiConnect:------------------- ")
                presenter?.notifyWifiConnect()
            }

            // Wi-Fi disconnected or merely enabled falls back to mobile data when mobile is 3.
            if (wifiState == 2 || wifiState == 4) {
                if (mobileState == 3) {
                    // 移动已经启用
                    Log.d("xiaolog", "notifyMobile:--------------------- ")
                    presenter?.notifyFlow()
                } else {
                    // wifi未连接
                    Log.d("xiaolog", "notifyWifiUnConnect:------------------- ")
                    presenter?.notifyWifiUnConnect()

                }
            }

            //  wifi关闭状态
            if (wifiState == 3) {
                if (mobileState == 3) {
                    Log.d("xiaolog", "notifyMobile:----------------- ")
                    presenter?.notifyFlow()
                } else {
                    // With the radio off and mobile not recorded as 3, live checks decide the
                    // result. Mobile connected plus network available gives notifyWifiUnConnect;
                    // anything else gives notifyWifiLost.
                    val mobileOff = !NetUtils.isMobileConnected()
                    Log.d("xiaolog", "changeNetState: 移动开关 $mobileOff")
                    if (!mobileOff && NetUtils.isNetworkAvailable()) {
                        Log.d("xiaolog", "notifyWifiUnConnect:---------------- ")
                        presenter?.notifyWifiUnConnect()
                    } else {
                        Log.d("xiaolog", "notifyWifiLost:-------------- ")
                        presenter?.notifyWifiLost()
                    }
                }
            }

        }
    }

    /**
     * 是否正在连接
     */
    fun isConnecting(state: SupplicantState?): Boolean {
        // COMPLETED is included, so a finished association also reports connecting instead of a
        // break.
        return when (state) {
            SupplicantState.AUTHENTICATING, SupplicantState.ASSOCIATING, SupplicantState.ASSOCIATED, SupplicantState.FOUR_WAY_HANDSHAKE, SupplicantState.GROUP_HANDSHAKE, SupplicantState.COMPLETED -> true
            else -> false
        }
    }

}
