// Stand-in for the Baidu Map SDK's Marker.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;

public final class Marker extends Overlay {
    private static int nextId;
    private final String id = "marker" + (++nextId);
    LatLng position;
    BitmapDescriptor icon;
    ArrayList<BitmapDescriptor> icons;
    float anchorX = 0.5f, anchorY = 1f, rotate, scaleX = 1f, scaleY = 1f;
    boolean draggable, flat;
    InfoWindow infoWindow;

    public String getId() {
        return id;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
        changed();
    }

    public float getRotate() {
        return rotate;
    }

    public void setRotate(float rotate) {
        this.rotate = rotate;
        changed();
    }

    public void setScale(float scale) {
        scaleX = scaleY = scale;
        changed();
    }

    public InfoWindow getInfoWindow() {
        return infoWindow;
    }

    public boolean isInfoWindowEnabled() {
        return infoWindow != null;
    }

    public void showInfoWindow(InfoWindow infoWindow) {
        this.infoWindow = infoWindow;
        if (map != null) map.showInfoWindow(infoWindow);
    }

    public void hideInfoWindow() {
        if (map != null && infoWindow != null && map.shownInfoWindow() == infoWindow) map.hideInfoWindow();
    }

    /**
     * Only the first of icons is ever drawn, while the SDK plays the icons list as a frame
     * animation.
     */
    BitmapDescriptor currentIcon() {
        return icon != null ? icon : icons != null && !icons.isEmpty() ? icons.get(0) : null;
    }
}
