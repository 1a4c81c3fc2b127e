/*
 * Adds spacing around RecyclerView items by filling in the offsets RecyclerView asks for on each
 * child. In the default mode each item gets left and right space, the item at adapter position 0
 * gets no left space, and top and bottom space are added only when onlyLR is false. With spaceAll
 * set, every side of every item gets the same space.
 */
package com.sellatra.commonlib.util;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView 间距
 */

public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    private int space = 0;
    /**
     * Defaults to true, so the one-argument constructor adds horizontal space only.
     */
    private boolean onlyLR = true;
    private boolean spaceAll = false;  //是否每个间距都相等

    public SpacesItemDecoration(int space) {
        this.space = space;
    }

    public SpacesItemDecoration(int space, boolean onlyLR) {
        this.space = space;
        this.onlyLR = onlyLR;
    }

    public SpacesItemDecoration(int space, boolean onlyLR, boolean spaceAll) {
        this.space = space;
        this.onlyLR = onlyLR;
        this.spaceAll = spaceAll;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (spaceAll) {
            outRect.left = space;
            outRect.right = space;
            outRect.top = space;
            outRect.bottom = space;
        } else {
            outRect.left = space;
            outRect.right = space;
            if ((parent.getChildAdapterPosition(view)) == 0) {
                outRect.left = 0;
            }

            if (!onlyLR) {
                outRect.top = space;
                outRect.bottom = space;
            }
        }
    }
}
