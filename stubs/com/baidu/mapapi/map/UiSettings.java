// Stand-in for the Baidu Map SDK's UiSettings: which gestures and controls the map allows.
package com.baidu.mapapi.map;

/**
 * These flags are only stored here and steer no map, unlike the SDK's, which switch the map's
 * gestures and compass.
 */
public final class UiSettings {
    private boolean compass = true, overlooking = true, rotate = true, zoom = true, scroll = true;

    public boolean isCompassEnabled() {
        return compass;
    }

    public void setCompassEnabled(boolean enabled) {
        compass = enabled;
    }

    public boolean isOverlookingGesturesEnabled() {
        return overlooking;
    }

    public void setOverlookingGesturesEnabled(boolean enabled) {
        overlooking = enabled;
    }

    public boolean isRotateGesturesEnabled() {
        return rotate;
    }

    public void setRotateGesturesEnabled(boolean enabled) {
        rotate = enabled;
    }

    public boolean isZoomGesturesEnabled() {
        return zoom;
    }

    public void setZoomGesturesEnabled(boolean enabled) {
        zoom = enabled;
    }

    public void setAllGesturesEnabled(boolean enabled) {
        overlooking = rotate = zoom = scroll = enabled;
    }

    boolean isScrollGesturesEnabled() {
        return scroll;
    }
}
