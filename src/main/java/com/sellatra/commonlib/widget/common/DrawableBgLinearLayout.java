package com.sellatra.commonlib.widget.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A LinearLayout that takes its background drawable from the layout file.
 */
public class DrawableBgLinearLayout extends LinearLayout {

    public DrawableBgLinearLayout(Context context) {
        super(context);
    }

    public DrawableBgLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
