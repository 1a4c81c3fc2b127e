// Stand-in for the Baidu Map SDK's PolygonOptions.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public final class PolygonOptions extends OverlayOptions {
    private final Polygon polygon = new Polygon();

    public PolygonOptions points(List<LatLng> points) {
        polygon.points = points == null ? new ArrayList<>() : points;
        return this;
    }

    public PolygonOptions fillColor(int fillColor) {
        polygon.fillColor = fillColor;
        return this;
    }

    public PolygonOptions stroke(Stroke stroke) {
        polygon.stroke = stroke;
        return this;
    }

    /**
     * Stored but never drawn: this stub's MapView strokes polygon outlines solid, while the SDK
     * dashes them.
     */
    public PolygonOptions dottedStroke(boolean dotted) {
        polygon.dotted = dotted;
        return this;
    }

    public PolygonOptions zIndex(int zIndex) {
        polygon.zIndex = zIndex;
        return this;
    }

    @Override
    Overlay create() {
        Polygon p = new Polygon();
        p.points = new ArrayList<>(polygon.points);
        p.fillColor = polygon.fillColor;
        p.stroke = polygon.stroke;
        p.dotted = polygon.dotted;
        p.zIndex = polygon.zIndex;
        return p;
    }
}
