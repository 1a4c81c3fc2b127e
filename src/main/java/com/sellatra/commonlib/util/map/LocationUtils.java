/*
 * Shares one LocationClient per process through share(). The first start builds it for a single
 * fix (scan span 0), and its listener stops the client on the first result and maps that result to
 * LocationMapData or to null. Calling start again restarts the client and gives one more callback.
 * Whichever LocationResult was set last before the fix arrives receives it.
 */
package com.sellatra.commonlib.util.map;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.sellatra.commonlib.base.BaseApplication;
import com.sellatra.commonlib.widget.wx.LocationMapData;

/**
 * One-off location for Flutter pages: start asks for a single fix with the address and hands it
 * to the LocationResult as LocationMapData (Baidu coordinates), or null when no fix is had.
 */
public class LocationUtils {

    public interface LocationResult {
        void onResult(LocationMapData locationMapData);
    }

    private static LocationUtils instance;
    private LocationClient client;
    private LocationResult locationResult;

    public static synchronized LocationUtils share() {
        if (instance == null) {
            instance = new LocationUtils();
        }
        return instance;
    }

    public void setLocationResult(LocationResult locationResult) {
        this.locationResult = locationResult;
    }

    public void start() {
        if (client == null) {
            // Built only once, so its options and listener stay in place for every later start.
            client = new LocationClient(BaseApplication.getContext());
            LocationClientOption option = new LocationClientOption();
            option.setOpenGps(true);
            option.setCoorType("bd09ll");
            option.setScanSpan(0);
            option.setIsNeedAddress(true);
            client.setLocOption(option);
            client.registerLocationListener(new BDAbstractLocationListener() {
                @Override
                public void onReceiveLocation(BDLocation location) {
                    // Stopping here limits each start to one callback.
                    client.stop();
                    // Only fixes from GPS, network, offline or cache count; any other type, such
                    // as an error code, and a null location yield null.
                    boolean ok = location != null && (location.getLocType() == BDLocation.TypeGpsLocation
                            || location.getLocType() == BDLocation.TypeNetWorkLocation
                            || location.getLocType() == BDLocation.TypeOffLineLocation
                            || location.getLocType() == BDLocation.TypeCacheLocation);
                    if (locationResult != null) {
                        locationResult.onResult(ok ? new LocationMapData(location.getLatitude(), location.getLongitude(),
                                location.getAddrStr(), location.getCity()) : null);
                    }
                }
            });
        }
        // A request that is still running is stopped first, so start always begins a fresh one.
        if (client.isStarted()) {
            client.stop();
        }
        client.start();
    }
}
