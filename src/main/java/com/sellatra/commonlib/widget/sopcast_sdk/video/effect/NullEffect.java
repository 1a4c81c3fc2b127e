/*
 * Returns no filter, which CameraLivingView.setEffect treats the same as a null effect, leaving
 * the preview unfiltered.
 */
package com.sellatra.commonlib.widget.sopcast_sdk.video.effect;

import android.content.Context;
import android.graphics.ColorFilter;

/** The picture unchanged. */
public class NullEffect extends Effect {

    public NullEffect(Context context) {
        super(context);
    }

    @Override
    public ColorFilter getColorFilter() {
        return null;
    }
}
