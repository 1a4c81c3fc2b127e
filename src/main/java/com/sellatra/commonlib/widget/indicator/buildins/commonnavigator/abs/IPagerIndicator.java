package com.sellatra.commonlib.widget.indicator.buildins.commonnavigator.abs;

import android.graphics.Rect;

import java.util.List;

/** Draws the mark under the selected tab; gets the tab bounds after each layout. */
public interface IPagerIndicator {

    void onPositionDataProvide(List<Rect> positions);

    void onPageSelected(int position, int duration, android.view.animation.Interpolator interpolator);
}
