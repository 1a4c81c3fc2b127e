// Stand-in for the Baidu Map SDK's PolylineOptions.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public final class PolylineOptions extends OverlayOptions {
    private final Polyline line = new Polyline();

    public PolylineOptions points(List<LatLng> points) {
        line.points = points == null ? new ArrayList<>() : points;
        return this;
    }

    public PolylineOptions width(int width) {
        line.width = width;
        return this;
    }

    public PolylineOptions color(int color) {
        line.color = color;
        return this;
    }

    public PolylineOptions dottedLine(boolean dottedLine) {
        line.dottedLine = dottedLine;
        return this;
    }

    public PolylineOptions zIndex(int zIndex) {
        line.zIndex = zIndex;
        return this;
    }

    /**
     * Textures, texture indices and per-segment colors are copied to the line, but this stub's
     * MapView draws it in one solid color, while the SDK renders them.
     */
    public PolylineOptions customTexture(BitmapDescriptor texture) {
        line.textures = new ArrayList<>();
        line.textures.add(texture);
        return this;
    }

    public PolylineOptions customTextureList(List<BitmapDescriptor> textures) {
        line.textures = textures;
        return this;
    }

    public PolylineOptions textureIndex(List<Integer> textureIndex) {
        line.textureIndex = textureIndex;
        return this;
    }

    public PolylineOptions colorsValues(List<Integer> colors) {
        line.colors = colors;
        return this;
    }

    @Override
    Overlay create() {
        Polyline p = new Polyline();
        p.points = new ArrayList<>(line.points);
        p.color = line.color;
        p.width = line.width;
        p.dottedLine = line.dottedLine;
        p.zIndex = line.zIndex;
        p.textures = line.textures;
        p.textureIndex = line.textureIndex;
        p.colors = line.colors;
        return p;
    }
}
