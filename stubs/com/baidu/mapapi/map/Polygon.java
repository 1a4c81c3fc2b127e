// Stand-in for the Baidu Map SDK's Polygon.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public final class Polygon extends Overlay {
    List<LatLng> points = new ArrayList<>();
    int fillColor;
    Stroke stroke;
    boolean dotted;

    public List<LatLng> getPoints() {
        return points;
    }

    public void setPoints(List<LatLng> points) {
        this.points = points == null ? new ArrayList<>() : points;
        changed();
    }

    public void setFillColor(int fillColor) {
        this.fillColor = fillColor;
        changed();
    }
}
