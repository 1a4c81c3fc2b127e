package com.sellatra.commonlib.widget.sopcast_sdk.video.effect;

import android.content.Context;
import android.graphics.ColorFilter;

/** A look applied to the camera picture; null filter means the picture as taken. */
public abstract class Effect {
    protected final Context context;

    protected Effect(Context context) {
        this.context = context;
    }

    public abstract ColorFilter getColorFilter();
}
