/*
 * Creates one LocationClient on the application context, set to the one-shot default option. A
 * single lock guards starting, stopping and changing options. Callers register listeners, may swap
 * in getOption or their own option through setLocationOption, and then call start. Both option
 * getters build their option on the first call and return that same object afterwards, so changes
 * made to it carry over.
 */
package cn.melrolin.tfblue.common.map.service;

import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * Wraps the Baidu location client for the application and KeyService: listeners, an option and
 * start/stop. getDefaultLocationClientOption asks for one fix with the address;
 * getOption for a fix every second.
 */
public class LocationService {

    /**
     * Guards client start, stop and option changes; registering and unregistering listeners take
     * no lock.
     */
    private final Object lock = new Object();
    private final LocationClient client;
    private LocationClientOption defaultOption, option;

    public LocationService(Context context) {
        synchronized (lock) {
            // The client is given the application context, never the caller's own context.
            client = new LocationClient(context.getApplicationContext());
            client.setLocOption(getDefaultLocationClientOption());
        }
    }

    /**
     * Returns false and registers nothing for a null listener.
     */
    public boolean registerListener(BDAbstractLocationListener listener) {
        if (listener == null) {
            return false;
        }
        client.registerLocationListener(listener);
        return true;
    }

    public void unregisterListener(BDAbstractLocationListener listener) {
        if (listener != null) {
            client.unRegisterLocationListener(listener);
        }
    }

    public boolean setLocationOption(LocationClientOption option) {
        if (option == null) {
            return false;
        }
        synchronized (lock) {
            // A running client is stopped before the option changes and is not restarted here, so
            // the caller must call start again to get fixes with the new option.
            if (client.isStarted()) {
                client.stop();
            }
            client.setLocOption(option);
        }
        return true;
    }

    public LocationClientOption getDefaultLocationClientOption() {
        if (defaultOption == null) {
            defaultOption = new LocationClientOption();
            defaultOption.setOpenGps(true);
            // bd09ll selects Baidu's latitude and longitude coordinate system for the fixes.
            defaultOption.setCoorType("bd09ll");
            defaultOption.setScanSpan(0);
            defaultOption.setIsNeedAddress(true);
        }
        return defaultOption;
    }

    public LocationClientOption getOption() {
        if (option == null) {
            option = new LocationClientOption();
            option.setOpenGps(true);
            option.setCoorType("bd09ll");
            option.setScanSpan(1000);
            option.setIsNeedAddress(true);
        }
        return option;
    }

    public void start() {
        synchronized (lock) {
            // Start on a running client and stop on a stopped one do nothing, so either can be
            // called again without effect.
            if (!client.isStarted()) {
                client.start();
            }
        }
    }

    public void stop() {
        synchronized (lock) {
            if (client.isStarted()) {
                client.stop();
            }
        }
    }
}
