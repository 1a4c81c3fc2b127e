// Stand-in for the Baidu Map SDK's MarkerOptions.
package com.baidu.mapapi.map;

import android.os.Bundle;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;

public final class MarkerOptions extends OverlayOptions {
    public enum MarkerAnimateType { none, drop, grow, jump }

    private final Marker marker = new Marker();
    private MarkerAnimateType animateType = MarkerAnimateType.none;
    private int period = 20;

    public MarkerOptions position(LatLng position) {
        marker.position = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        marker.icon = icon;
        return this;
    }

    public MarkerOptions icons(ArrayList<BitmapDescriptor> icons) {
        marker.icons = icons;
        return this;
    }

    /**
     * The period is never copied into the created marker, so an icons list does not animate.
     */
    public MarkerOptions period(int period) {
        this.period = period;
        return this;
    }

    public MarkerOptions zIndex(int zIndex) {
        marker.zIndex = zIndex;
        return this;
    }

    public MarkerOptions anchor(float anchorX, float anchorY) {
        marker.anchorX = anchorX;
        marker.anchorY = anchorY;
        return this;
    }

    public MarkerOptions flat(boolean flat) {
        marker.flat = flat;
        return this;
    }

    public MarkerOptions rotate(float rotate) {
        marker.rotate = rotate;
        return this;
    }

    public MarkerOptions rotate(int rotate) {
        return rotate((float) rotate);
    }

    public MarkerOptions draggable(boolean draggable) {
        marker.draggable = draggable;
        return this;
    }

    public MarkerOptions extraInfo(Bundle extraInfo) {
        marker.extraInfo = extraInfo;
        return this;
    }

    /**
     * The animation type stays in this builder and never reaches the created marker, so no drop,
     * grow or jump animation plays, while the SDK animates the marker.
     */
    public MarkerOptions animateType(MarkerAnimateType animateType) {
        this.animateType = animateType;
        return this;
    }

    public MarkerOptions scaleX(float scaleX) {
        marker.scaleX = scaleX;
        return this;
    }

    public MarkerOptions scaleY(float scaleY) {
        marker.scaleY = scaleY;
        return this;
    }

    public MarkerOptions infoWindow(InfoWindow infoWindow) {
        marker.infoWindow = infoWindow;
        return this;
    }

    @Override
    Overlay create() {
        Marker m = new Marker();
        m.position = marker.position;
        m.icon = marker.icon;
        m.icons = marker.icons;
        m.zIndex = marker.zIndex;
        m.anchorX = marker.anchorX;
        m.anchorY = marker.anchorY;
        m.flat = marker.flat;
        m.rotate = marker.rotate;
        m.draggable = marker.draggable;
        m.extraInfo = marker.extraInfo;
        m.scaleX = marker.scaleX;
        m.scaleY = marker.scaleY;
        m.infoWindow = marker.infoWindow;
        return m;
    }
}
