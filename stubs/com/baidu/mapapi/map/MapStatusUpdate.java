// Stand-in for the Baidu Map SDK's MapStatusUpdate: a change to apply to the map's status.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

public final class MapStatusUpdate {
    final MapStatus status;
    final LatLng target;
    final Float zoom;
    final LatLngBounds bounds;

    MapStatusUpdate(MapStatus status, LatLng target, Float zoom, LatLngBounds bounds) {
        this.status = status;
        this.target = target;
        this.zoom = zoom;
        this.bounds = bounds;
    }
}
