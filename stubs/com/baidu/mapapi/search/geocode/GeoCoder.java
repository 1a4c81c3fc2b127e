// Stand-in for the Baidu Map Search SDK's GeoCoder. There is no geocoding server here: a reverse lookup looks in the
// place table that ships in stubs/ (PlaceTable) and answers, on the main thread as the real one does, with the
// nearest place's address, "<name>附近<n>米" as the description and the places within NEAR metres, nearest first
// (NO_ERROR); with RESULT_NOT_FOUND when no place lies that near.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PlaceTable;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.utils.DistanceUtil;

public class GeoCoder {
    static final double NEAR = 3000;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        if (option == null || option.location == null) return false;
        final ReverseGeoCodeResult result = new ReverseGeoCodeResult();
        result.location = option.location;
        result.poiList = PlaceTable.near(option.location, NEAR);
        if (result.poiList.isEmpty()) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            PoiInfo nearest = result.poiList.get(0);
            result.address = nearest.address;
            result.sematicDescription = nearest.name + "附近"
                    + Math.round(DistanceUtil.getDistance(option.location, nearest.location)) + "米";
        }
        handler.post(() -> {
            if (listener != null) listener.onGetReverseGeoCodeResult(result);
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
