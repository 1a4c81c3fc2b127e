// Stand-in for the Baidu Map SDK's TextOptions (the text itself is a plain Overlay here).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class TextOptions extends OverlayOptions {
    String text;
    int fontSize = 12, fontColor = 0xFF000000, bgColor;
    LatLng position;
    float rotate;
    int zIndex;

    public TextOptions text(String text) {
        this.text = text;
        return this;
    }

    public TextOptions fontSize(int fontSize) {
        this.fontSize = fontSize;
        return this;
    }

    public TextOptions fontColor(int fontColor) {
        this.fontColor = fontColor;
        return this;
    }

    public TextOptions bgColor(int bgColor) {
        this.bgColor = bgColor;
        return this;
    }

    public TextOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    /**
     * The rotation is never copied into the created text, so text is drawn upright, while the SDK
     * rotates it.
     */
    public TextOptions rotate(float rotate) {
        this.rotate = rotate;
        return this;
    }

    public TextOptions zIndex(int zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    @Override
    Overlay create() {
        Text t = new Text(this);
        t.zIndex = zIndex;
        return t;
    }

    static final class Text extends Overlay {
        final String text;
        final int fontSize, fontColor, bgColor;
        final LatLng position;

        Text(TextOptions o) {
            text = o.text;
            fontSize = o.fontSize;
            fontColor = o.fontColor;
            bgColor = o.bgColor;
            position = o.position;
        }
    }
}
