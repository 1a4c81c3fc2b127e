// Stand-in for the Baidu Map SDK's Projection: screen pixels <-> map points (Web Mercator, 256 px tiles).
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

public final class Projection {
    private final BaiduMap map;

    Projection(BaiduMap map) {
        this.map = map;
    }

    /**
     * Map rotation and overlook are not applied here, while the SDK's projection follows the
     * rotated and tilted view.
     */
    public Point toScreenLocation(LatLng latLng) {
        if (latLng == null) return null;
        LatLng target = map.target();
        double scale = 256 * Math.pow(2, map.zoom());
        double dx = (worldX(latLng.longitude) - worldX(target.longitude)) * scale;
        double dy = (worldY(latLng.latitude) - worldY(target.latitude)) * scale;
        return new Point((int) Math.round(map.width() / 2.0 + dx), (int) Math.round(map.height() / 2.0 + dy));
    }

    public LatLng fromScreenLocation(Point point) {
        if (point == null) return null;
        LatLng target = map.target();
        double scale = 256 * Math.pow(2, map.zoom());
        double x = worldX(target.longitude) + (point.x - map.width() / 2.0) / scale;
        double y = worldY(target.latitude) + (point.y - map.height() / 2.0) / scale;
        return new LatLng(latitude(y), x * 360 - 180);
    }

    static double worldX(double longitude) {
        return (longitude + 180) / 360;
    }

    static double worldY(double latitude) {
        double sin = Math.sin(Math.toRadians(Math.max(-85, Math.min(85, latitude))));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    static double latitude(double worldY) {
        return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * worldY))));
    }
}
