package com.sellatra.commonlib.widget.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * A RelativeLayout that takes its background drawable from the layout file.
 */
public class DrawableBgRelativeLayout extends RelativeLayout {

    public DrawableBgRelativeLayout(Context context) {
        super(context);
    }

    public DrawableBgRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
