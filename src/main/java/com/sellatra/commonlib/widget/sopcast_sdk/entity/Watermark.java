package com.sellatra.commonlib.widget.sopcast_sdk.entity;

import android.graphics.Bitmap;

/**
 * A picture laid over the video: its size, the corner it sits in (1 top left, 2 top right,
 * 3 bottom left, 4 bottom right) and its distance from the edges, all in pixels.
 */
public class Watermark {
    public Bitmap markImg;
    public int width;
    public int height;
    public int orientation;
    public int vMargin;
    public int hMargin;

    public Watermark(Bitmap img, int width, int height, int orientation, int vmargin, int hmargin) {
        markImg = img;
        this.width = width;
        this.height = height;
        this.orientation = orientation;
        vMargin = vmargin;
        hMargin = hmargin;
    }
}
