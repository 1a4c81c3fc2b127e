// Stand-in for the Baidu Map SDK's Polyline.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public final class Polyline extends Overlay {
    List<LatLng> points = new ArrayList<>();
    int color = 0xFF0000FF, width = 5;
    boolean dottedLine;
    List<BitmapDescriptor> textures;
    List<Integer> textureIndex;
    List<Integer> colors;

    public List<LatLng> getPoints() {
        return points;
    }

    public void setPoints(List<LatLng> points) {
        this.points = points == null ? new ArrayList<>() : points;
        changed();
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
        changed();
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
        changed();
    }
}
