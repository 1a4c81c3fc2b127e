/*
 * Reads the active network from ConnectivityManager and reports whether it is connected and what
 * kind it is.
 */
package com.sellatra.commonlib.util.net_monitor;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态工具
 */
public class NetUtils {

    public enum NetType {
        WIFI, MOBILE, OTHER, NONE
    }

    private static NetworkInfo activeInfo(Context context) {
        // A null context or a missing service counts as no network.
        if (context == null) return null;
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeInfo(context);
        return info != null && info.isConnected();
    }

    public static NetType getNetType(Context context) {
        NetworkInfo info = activeInfo(context);
        // A network that is missing or disconnected gives NONE. A connected one is classed by its
        // type, and anything besides Wi-Fi and mobile, such as Ethernet, falls to OTHER.
        if (info == null || !info.isConnected()) return NetType.NONE;
        if (info.getType() == ConnectivityManager.TYPE_WIFI) return NetType.WIFI;
        if (info.getType() == ConnectivityManager.TYPE_MOBILE) return NetType.MOBILE;
        return NetType.OTHER;
    }
}
