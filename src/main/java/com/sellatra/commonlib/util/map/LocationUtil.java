package com.sellatra.commonlib.util.map;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.sellatra.commonlib.util.ToastUtils;

/**
 * One screen's location requests: fixes in Baidu coordinates (bd09ll) with the address, about
 * once a second, to the listener given. Built with a listener it starts at once; built without,
 * setLocationListener and start do it. When the device's location service is off, start opens
 * its settings (request 9109); the screen hands the result back through onActivityResult, which
 * starts locating. stop ends the requests. A message set with setNeedGPSMsg is shown before the
 * settings open.
 */
public class LocationUtil {

    public static final int REQUEST_OPEN_LOCATION = 9109;

    private final Activity activity;
    private final LocationClient client;
    private BDAbstractLocationListener listener;
    private String needGPSMsg;

    public LocationUtil(Activity activity) {
        this.activity = activity;
        client = new LocationClient(activity.getApplicationContext());
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType("bd09ll");
        option.setScanSpan(1000);
        option.setIsNeedAddress(true);
        client.setLocOption(option);
    }

    public LocationUtil(Activity activity, BDAbstractLocationListener listener) {
        this(activity);
        setLocationListener(listener);
        start();
    }

    public void setLocationListener(BDAbstractLocationListener listener) {
        if (this.listener != null) {
            client.unRegisterLocationListener(this.listener);
        }
        this.listener = listener;
        client.registerLocationListener(listener);
    }

    public void setNeedGPSMsg(String needGPSMsg) {
        this.needGPSMsg = needGPSMsg;
    }

    public void start() {
        if (listener != null) {
            client.unRegisterLocationListener(listener);
            client.registerLocationListener(listener);
        }
        if (!GpsUtil.isOPen(activity)) {
            if (needGPSMsg != null && !needGPSMsg.isEmpty()) {
                ToastUtils.showOnceLong(activity, needGPSMsg);
            }
            activity.startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), REQUEST_OPEN_LOCATION);
            return;
        }
        if (!client.isStarted()) {
            client.start();
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_OPEN_LOCATION && !client.isStarted()) {
            client.start();
        }
    }

    public void stop() {
        if (listener != null) {
            client.unRegisterLocationListener(listener);
        }
        client.stop();
    }
}
