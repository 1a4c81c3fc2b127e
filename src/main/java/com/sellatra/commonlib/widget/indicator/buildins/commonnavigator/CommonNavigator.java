/*
 * build() creates a frame holding the title row with the indicator view laid over it, wrapped in a
 * HorizontalScrollView unless adjust mode is on. Each layout records the title bounds and hands
 * them to the indicator. onPageSelected then recolours the titles, moves the indicator with the
 * duration and interpolator from setAnimation, and scrolls the selected title into place.
 * Selection does nothing until build() has run; MagicIndicator.setNavigator calls it, and
 * setAdapter calls it again after the first build.
 */
package com.sellatra.commonlib.widget.indicator.buildins.commonnavigator;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.sellatra.commonlib.widget.indicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.sellatra.commonlib.widget.indicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.sellatra.commonlib.widget.indicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of tab titles from an adapter with an indicator over it. In adjust mode the titles share
 * the width; otherwise the row scrolls and keeps the selected title near scrollPivotX.
 */
public class CommonNavigator extends FrameLayout {
    private CommonNavigatorAdapter adapter;
    private LinearLayout titleContainer;
    private HorizontalScrollView scrollView;
    private IPagerIndicator indicator;
    private boolean adjustMode;
    private float scrollPivotX = 0.5f;
    /**
     * Index of the selected title; it is kept across rebuilds and reset to 0 when a rebuild leaves
     * too few titles.
     */
    private int selected;
    /**
     * Stays 0 until setAnimation is called, so the indicator jumps to a new title without
     * animating.
     */
    private int duration;
    private Interpolator interpolator;
    /**
     * Bounds of each title in the row, refreshed on every layout; empty until the first layout.
     */
    private final List<Rect> positions = new ArrayList<>();

    public CommonNavigator(Context context) {
        super(context);
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        this.adapter = adapter;
        // Before the first build there are no views yet, so the adapter is only stored.
        if (titleContainer != null) build();
    }

    public void setScrollPivotX(float scrollPivotX) {
        this.scrollPivotX = scrollPivotX;
    }

    public void setAdjustMode(boolean adjustMode) {
        // Read only by build(), so a change shows after the next build.
        this.adjustMode = adjustMode;
    }

    public LinearLayout getTitleContainer() {
        return titleContainer;
    }

    /** How the next selection moves the indicator (0: at once). */
    public void setAnimation(int duration, Interpolator interpolator) {
        this.duration = duration;
        this.interpolator = interpolator;
    }

    /** (Re)creates the titles and the indicator; the MagicIndicator calls it when it takes this navigator. */
    public void build() {
        removeAllViews();
        FrameLayout content = new FrameLayout(getContext());
        titleContainer = new LinearLayout(getContext());
        titleContainer.setOrientation(LinearLayout.HORIZONTAL);
        // In adjust mode the row fills the width and the titles share it by equal weight;
        // otherwise the row wraps its titles, so it can be wider than the view and scroll.
        content.addView(titleContainer, new FrameLayout.LayoutParams(adjustMode ? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        if (adjustMode) {
            scrollView = null;
            addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } else {
            scrollView = new HorizontalScrollView(getContext());
            scrollView.setHorizontalScrollBarEnabled(false);
            scrollView.setFillViewport(true);
            scrollView.addView(content, new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        indicator = null;
        if (adapter == null) return;
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = adapter.getTitleView(getContext(), i);
            // Titles that are not Views are skipped, so child indexes then no longer match adapter
            // indexes.
            if (!(title instanceof View)) continue;
            LinearLayout.LayoutParams lp = adjustMode
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            titleContainer.addView((View) title, lp);
        }
        indicator = adapter.getIndicator(getContext());
        if (indicator instanceof View) {
            content.addView((View) indicator, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        if (selected >= count) selected = 0;
        // Placed on the selected title at once (duration 0), before any layout has given it
        // bounds.
        if (indicator != null) indicator.onPageSelected(selected, 0, interpolator);
        updateTitles();
    }

    public void onPageSelected(int position) {
        // Ignores the call before build() and for indexes outside the titles that were added.
        if (titleContainer == null || position < 0 || position >= titleContainer.getChildCount()) return;
        selected = position;
        updateTitles();
        if (indicator != null) indicator.onPageSelected(position, duration, interpolator);
        scrollToSelected();
    }

    private void updateTitles() {
        int count = titleContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = titleContainer.getChildAt(i);
            if (!(child instanceof IPagerTitleView)) continue;
            if (i == selected) ((IPagerTitleView) child).onSelected(i, count);
            else ((IPagerTitleView) child).onDeselected(i, count);
        }
    }

    private void scrollToSelected() {
        // There is nothing to scroll in adjust mode, or before a layout has recorded this title's
        // bounds.
        if (scrollView == null || selected >= positions.size()) return;
        Rect r = positions.get(selected);
        // Puts the title's left edge at the scrollPivotX fraction of the navigator width: left
        // 600, width 400 and pivot 0.5 give 600 - 200 = 400.
        int target = (int) (r.left - getWidth() * scrollPivotX);
        scrollView.smoothScrollTo(Math.max(0, target), 0);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (titleContainer == null) return;
        positions.clear();
        for (int i = 0; i < titleContainer.getChildCount(); i++) {
            View v = titleContainer.getChildAt(i);
            // Bounds are relative to the title row, which shares its frame's origin with the
            // indicator view, so the indicator can draw at them directly.
            positions.add(new Rect(v.getLeft(), v.getTop(), v.getRight(), v.getBottom()));
        }
        if (indicator != null) indicator.onPositionDataProvide(positions);
    }
}
