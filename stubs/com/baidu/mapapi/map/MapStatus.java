// Stand-in for the Baidu Map SDK's MapStatus: centre, zoom, rotation and the visible area of a map.
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

public final class MapStatus {
    public final LatLng target;
    public final float zoom;
    public final float rotate;
    public final float overlook;
    public final Point targetScreen;
    public final LatLngBounds bound;

    MapStatus(LatLng target, float zoom, float rotate, float overlook, Point targetScreen, LatLngBounds bound) {
        this.target = target;
        this.zoom = zoom;
        this.rotate = rotate;
        this.overlook = overlook;
        this.targetScreen = targetScreen;
        this.bound = bound;
    }

    public static final class Builder {
        private LatLng target;
        private float zoom = 12f;
        private float rotate;
        private float overlook;

        public Builder() {
        }

        public Builder(MapStatus status) {
            if (status != null) {
                target = status.target;
                zoom = status.zoom;
                rotate = status.rotate;
                overlook = status.overlook;
            }
        }

        public Builder target(LatLng target) {
            this.target = target;
            return this;
        }

        public Builder zoom(float zoom) {
            this.zoom = zoom;
            return this;
        }

        public Builder rotate(float rotate) {
            this.rotate = rotate;
            return this;
        }

        public MapStatus build() {
            return new MapStatus(target, zoom, rotate, overlook, null, null);
        }
    }
}
