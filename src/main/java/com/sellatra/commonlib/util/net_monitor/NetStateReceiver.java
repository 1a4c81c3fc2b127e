/*
 * Keeps the connection state in static fields shared by all callers. registerObserver lazily
 * registers one receiver on the application context and seeds the state. Each connectivity
 * broadcast then refreshes that state and calls onNetConnected or onNetDisConnect on every
 * observer. isNetworkAvailable reads the cached flag.
 */
package com.sellatra.commonlib.util.net_monitor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.sellatra.commonlib.base.BaseApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * 网络变化广播: registered on the application once the first observer comes, it keeps the last
 * known state and tells every observer when the connection comes or goes.
 */
public class NetStateReceiver extends BroadcastReceiver {
    private static final List<NetChangeObserver> observers = new ArrayList<>();
    private static NetStateReceiver receiver;
    /**
     * True before any registration, so callers assume a connection until the receiver has been set
     * up.
     */
    private static boolean networkAvailable = true;
    private static NetUtils.NetType netType = NetUtils.NetType.NONE;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) return;
        boolean available = NetUtils.isNetworkAvailable(context);
        netType = NetUtils.getNetType(context);
        networkAvailable = available;
        // Iterates over a copy, so an observer may add or remove observers from inside its
        // callback.
        for (NetChangeObserver observer : new ArrayList<>(observers)) {
            if (available) observer.onNetConnected(netType);
            else observer.onNetDisConnect();
        }
    }

    public static boolean isNetworkAvailable() {
        return networkAvailable;
    }

    private static synchronized void register() {
        if (receiver != null) return;
        Context context = BaseApplication.Companion.getContext();
        // With no context yet, nothing is registered and receiver stays null, so the next
        // registerObserver tries again.
        if (context == null) return;
        networkAvailable = NetUtils.isNetworkAvailable(context);
        netType = NetUtils.getNetType(context);
        receiver = new NetStateReceiver();
        context.getApplicationContext().registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public static void registerObserver(NetChangeObserver observer) {
        if (observer == null) return;
        register();
        // An observer already in the list is not added twice, so it is notified once per change.
        if (!observers.contains(observer)) observers.add(observer);
    }

    public static void removeRegisterObserver(NetChangeObserver observer) {
        observers.remove(observer);
    }
}
