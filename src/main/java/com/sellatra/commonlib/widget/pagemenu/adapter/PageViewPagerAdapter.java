/*
 * Supplies a `ViewPager` with a fixed list of prebuilt views. A null list becomes an empty one, so
 * the pager shows no pages. Pages are added to the pager on demand and never removed by
 * `destroyItem`. `instantiateItem` therefore has to detach a view before reattaching it.
 */
package com.sellatra.commonlib.widget.pagemenu.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class PageViewPagerAdapter extends PagerAdapter {
    private List<View> mViewList;
    private boolean isCanLoop;

    public PageViewPagerAdapter(final List<View> list, final boolean maybeLoop) {
        this.mViewList = list;
        this.isCanLoop = maybeLoop;
        if (this.mViewList == null) {
            this.mViewList = new ArrayList<View>();
        }
    }

    /**
     * Leaves `isCanLoop` at its default of false.
     */
    public PageViewPagerAdapter(final List<View> viewList) {
        this.mViewList = viewList;
        if (this.mViewList == null) {
            this.mViewList = new ArrayList<View>();
        }
    }

    public Object instantiateItem(final ViewGroup viewPager, final int position) {
        // The modulo wraps positions past the end back to the start. It is safe only because
        // `getCount` returns 0 for an empty list, so this is never called with a size of 0.
        final View view = this.mViewList.get(position % this.mViewList.size());
        // A `View` can have only one parent, and `destroyItem` leaves views attached, so one
        // already in this pager is removed before being added again.
        if (viewPager.equals(view.getParent())) {
            viewPager.removeView(view);
        }
        viewPager.addView(view);
        return view;
    }

    public void destroyItem(final ViewGroup viewpager, final int n, final Object o) {
    }

    public int getCount() {
        return this.mViewList.isEmpty() ? 0 : this.mViewList.size();
    }

    public boolean isViewFromObject(final View object, final Object o) {
        // Each page's key object is the view itself, as returned by `instantiateItem`.
        return object == o;
    }
}
