// Stand-in for the Baidu Location SDK's LocationClient. There is no positioning here: the fix comes from the
// system property tfblue.location ("lat,lng" in BD09, default 31.2,121.5), with the address and city from
// tfblue.location.address and tfblue.location.city (given only when the option asks for the address).
// start() delivers a fix on the main thread, then again every scan span (when it is 1000 ms or more).
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private static final double DEFAULT_LAT = 31.2, DEFAULT_LNG = 121.5;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;
    private final Runnable deliver = new Runnable() {
        @Override
        public void run() {
            if (!started) return;
            BDLocation location = currentLocation(option);
            for (BDLocationListener l : new ArrayList<>(listeners)) {
                l.onReceiveLocation(location);
            }
            if (started && option.getScanSpan() >= 1000) handler.postDelayed(this, option.getScanSpan());
        }
    };

    public LocationClient(Context context) {
    }

    public static void setAgreePrivacy(boolean agree) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public LocationClientOption getLocOption() {
        return option;
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option == null ? new LocationClientOption() : option;
    }

    public void start() {
        if (started) return;
        started = true;
        handler.post(deliver);
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(deliver);
    }

    public boolean isStarted() {
        return started;
    }

    static BDLocation currentLocation(LocationClientOption option) {
        double lat = DEFAULT_LAT, lng = DEFAULT_LNG;
        String setting = System.getProperty("tfblue.location");
        if (setting != null) {
            String[] parts = setting.split(",");
            try {
                lat = Double.parseDouble(parts[0].trim());
                lng = Double.parseDouble(parts[1].trim());
            } catch (RuntimeException e) {
                lat = DEFAULT_LAT;
                lng = DEFAULT_LNG;
            }
        }
        boolean address = option.isNeedAddress();
        return new BDLocation(lat, lng,
                option.isOpenGps() ? BDLocation.TypeGpsLocation : BDLocation.TypeNetWorkLocation,
                address ? System.getProperty("tfblue.location.address") : null,
                address ? System.getProperty("tfblue.location.city") : null);
    }
}
