package com.sellatra.commonlib.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.sellatra.commonlib.widget.flowlayout.FlowLayout;

/**
 * A container whose children wrap onto new lines, like words in a paragraph.
 */
public class FlexBoxLayout extends FlowLayout {

    public FlexBoxLayout(Context context) {
        super(context);
    }

    public FlexBoxLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
