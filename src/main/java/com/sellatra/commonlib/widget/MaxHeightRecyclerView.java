/*
 * Caps the measured height at maxHeight by rewriting the height spec before RecyclerView measures.
 */
package com.sellatra.commonlib.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView that grows with its items up to maxHeight (half the screen unless set), then
 * scrolls.
 */
public class MaxHeightRecyclerView extends RecyclerView {
    private int maxHeight;

    public MaxHeightRecyclerView(Context context) {
        this(context, null);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maxHeight = context.getResources().getDisplayMetrics().heightPixels / 2;
    }

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int size = MeasureSpec.getSize(heightSpec);
        int mode = MeasureSpec.getMode(heightSpec);
        // An unbounded spec, as inside a ScrollView, or one larger than maxHeight becomes AT_MOST
        // maxHeight. For example, with maxHeight 800 an EXACTLY 1200 spec becomes AT_MOST 800, so
        // the list takes its content height up to 800. Specs at or below maxHeight pass unchanged.
        if (mode == MeasureSpec.UNSPECIFIED || size > maxHeight) {
            heightSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthSpec, heightSpec);
    }
}
