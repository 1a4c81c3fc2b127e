package com.sellatra.commonlib.util.map;

import android.view.View;

import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.List;

/**
 * Map camera that shows every given point: the centre of their bounding box at the largest zoom
 * at which the box fits the map view, less a padding in pixels on each side. At zoom level z one
 * pixel of the Baidu map spans 2^(18 - z) projected metres, cos(latitude) metres on the ground.
 */
public class BaiduMapUtil {

    private static final float MIN_ZOOM = 4f;
    private static final float MAX_ZOOM = 19f;
    private static final int DEFAULT_PADDING = 60;

    public MapStatusUpdate setLatLngBounds(List<LatLng> latLngs, View mapView) {
        return setLatLngBounds(latLngs, mapView, DEFAULT_PADDING);
    }

    public MapStatusUpdate setLatLngBounds(List<LatLng> latLngs, View mapView, float padding) {
        return setLatLngBounds(latLngs, mapView, (int) padding, (int) padding);
    }

    public MapStatusUpdate setLatLngBounds(List<LatLng> latLngs, View mapView, int paddingLeftAndRight, int paddingTopAndBottom) {
        double minLat = 90, maxLat = -90, minLng = 180, maxLng = -180;
        for (LatLng p : latLngs) {
            minLat = Math.min(minLat, p.latitude);
            maxLat = Math.max(maxLat, p.latitude);
            minLng = Math.min(minLng, p.longitude);
            maxLng = Math.max(maxLng, p.longitude);
        }
        if (latLngs.isEmpty()) {
            return MapStatusUpdateFactory.zoomTo(MAX_ZOOM - 4);
        }
        LatLng center = new LatLng((minLat + maxLat) / 2, (minLng + maxLng) / 2);
        int width = viewSize(mapView == null ? 0 : mapView.getWidth(), mapView, true) - 2 * paddingLeftAndRight;
        int height = viewSize(mapView == null ? 0 : mapView.getHeight(), mapView, false) - 2 * paddingTopAndBottom;
        double spanX = DistanceUtil.getDistance(new LatLng(center.latitude, minLng), new LatLng(center.latitude, maxLng));
        double spanY = DistanceUtil.getDistance(new LatLng(minLat, center.longitude), new LatLng(maxLat, center.longitude));
        double groundPerMapMetre = Math.cos(Math.toRadians(center.latitude));
        float zoom = MAX_ZOOM;
        double metresPerPixel = Math.max(spanX / Math.max(width, 1), spanY / Math.max(height, 1)) / groundPerMapMetre;
        if (metresPerPixel > 0) {
            zoom = (float) (18 - Math.log(metresPerPixel) / Math.log(2));
        }
        zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
        return MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(center).zoom(zoom).build());
    }

    /** For lines: a wider margin, so the line's ends and markers stay clear of the edges. */
    public MapStatusUpdate setLatLngBounds2(List<LatLng> latLngs, View mapView) {
        return setLatLngBounds(latLngs, mapView, 2 * DEFAULT_PADDING);
    }

    /** For the ticket map: its lower part is covered by the ticket card, so more room at top and bottom. */
    public MapStatusUpdate setLatLngBoundsTicket(List<LatLng> latLngs, View mapView) {
        return setLatLngBounds(latLngs, mapView, DEFAULT_PADDING, 3 * DEFAULT_PADDING);
    }

    /** A view not laid out yet counts as the screen's size. */
    private static int viewSize(int size, View view, boolean width) {
        if (size > 0 || view == null) {
            return size;
        }
        android.util.DisplayMetrics dm = view.getResources().getDisplayMetrics();
        return width ? dm.widthPixels : dm.heightPixels;
    }
}
