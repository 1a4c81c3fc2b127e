/*
 * Builds a colour filter with saturation 0, so each pixel keeps only its brightness; a new filter
 * object comes back on every call.
 */
package com.sellatra.commonlib.widget.sopcast_sdk.video.effect;

import android.content.Context;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;

/** The picture in shades of grey. */
public class GrayEffect extends Effect {

    public GrayEffect(Context context) {
        super(context);
    }

    @Override
    public ColorFilter getColorFilter() {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0);
        return new ColorMatrixColorFilter(matrix);
    }
}
