/*
 * Hosts at most one CommonNavigator as its only child, filling this frame, and forwards page
 * selections to it. Replacing the navigator removes the old one and builds the new one.
 */
package com.sellatra.commonlib.widget.indicator;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.sellatra.commonlib.widget.indicator.buildins.commonnavigator.CommonNavigator;

/**
 * 滑动指示器: holds one navigator (the tab row) and hands the selected page on to it.
 */
public class MagicIndicator extends FrameLayout {
    private CommonNavigator navigator;

    public MagicIndicator(Context context) {
        super(context);
    }

    public MagicIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNavigator(CommonNavigator navigator) {
        // The same navigator again returns early, so it isn't removed and rebuilt.
        if (this.navigator == navigator) return;
        removeAllViews();
        this.navigator = navigator;
        if (navigator != null) {
            addView(navigator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            navigator.build();
        }
    }

    public CommonNavigator getNavigator() {
        return navigator;
    }

    public void onPageSelected(int position) {
        // Selections made before a navigator is set are dropped, not kept for later.
        if (navigator != null) navigator.onPageSelected(position);
    }
}
