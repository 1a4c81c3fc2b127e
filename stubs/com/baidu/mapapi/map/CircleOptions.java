// Stand-in for the Baidu Map SDK's CircleOptions (the circle itself is a plain Overlay here).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class CircleOptions extends OverlayOptions {
    LatLng center;
    int radius, fillColor;
    Stroke stroke;

    public CircleOptions center(LatLng center) {
        this.center = center;
        return this;
    }

    public CircleOptions radius(int radius) {
        this.radius = radius;
        return this;
    }

    public CircleOptions fillColor(int fillColor) {
        this.fillColor = fillColor;
        return this;
    }

    public CircleOptions stroke(Stroke stroke) {
        this.stroke = stroke;
        return this;
    }

    @Override
    Overlay create() {
        return new Circle(this);
    }

    static final class Circle extends Overlay {
        final LatLng center;
        final int radius, fillColor;
        final Stroke stroke;

        Circle(CircleOptions o) {
            center = o.center;
            radius = o.radius;
            fillColor = o.fillColor;
            stroke = o.stroke;
        }
    }
}
