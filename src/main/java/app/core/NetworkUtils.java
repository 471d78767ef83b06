/*
 * Decides whether the active connection is metered, using the platform's own answer on API 16 and
 * up and a guess from the connection type on older versions.
 */
package app.core;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

/**
 * 网络工具类
 * 提供网络状态检查相关功能
 */
public final class NetworkUtils {

    /**
     * 判断是否为计量网络
     *
     * @param connMgr 连接管理器
     * @return true表示计量网络，false表示非计量网络
     */
    public static boolean isMeteredNetwork(ConnectivityManager connMgr) {
        // connMgr must be non-null on every path; on API 16 and up no further checks run here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // API 16及以上版本
            return connMgr.isActiveNetworkMetered();
        } else {
            // API 16以下版本
            NetworkInfo activeNetwork = connMgr.getActiveNetworkInfo();
            if (activeNetwork == null) {
                // 无网络连接，当作计量网络处理
                return true;
            }

            int networkType = activeNetwork.getType();
            // Below API 16 Wi-Fi, Ethernet and Bluetooth count as unmetered, and every other type,
            // mobile data included, counts as metered.
            switch (networkType) {
                case ConnectivityManager.TYPE_WIFI:
                case ConnectivityManager.TYPE_ETHERNET:
                case ConnectivityManager.TYPE_BLUETOOTH:
                    return false;
                default:
                    return true;
            }
        }
    }
}
