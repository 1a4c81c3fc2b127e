/*
 * Keeps at most one connectivity receiver per Context in a static map. registerNetState drops any
 * earlier receiver for that Context, then registers one that reads the active network on each
 * broadcast and reports it. unregisterNetState needs the same Context instance to stop the
 * callbacks.
 */
package cn.melrolin.tfblue.ui.urban.video.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * Tells a page when the connection changes: onNetStateChange gets NO_NETWORK (997) when the
 * device goes offline, else the ConnectivityManager type of the active network.
 */
public class NetStateUtil {

    /**
     * Set apart from the network type constants the listener otherwise gets, so offline can be
     * told from any real type.
     */
    public static final int NO_NETWORK = 997;

    public interface NetChangeListener {
        void onNetStateChange(int type);
    }

    private static final Map<Context, BroadcastReceiver> receivers = new HashMap<>();

    public static void registerNetState(Context context, final NetChangeListener listener) {
        unregisterNetState(context);
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                ConnectivityManager cm = (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);
                // A missing service and no active network both count as offline, as does a network
                // that is present but not connected.
                NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
                if (listener != null) {
                    listener.onNetStateChange(info == null || !info.isConnected() ? NO_NETWORK : info.getType());
                }
            }
        };
        receivers.put(context, receiver);
        context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public static void unregisterNetState(Context context) {
        // remove returns null for a Context never registered or already removed, so a repeated
        // call does nothing.
        BroadcastReceiver receiver = receivers.remove(context);
        if (receiver != null) {
            context.unregisterReceiver(receiver);
        }
    }
}
