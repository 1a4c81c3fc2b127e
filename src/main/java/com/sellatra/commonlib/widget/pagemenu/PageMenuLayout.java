/*
 * Splits a list of items into pages of 8 (2 rows of 4 columns) and shows them in a ViewPager as
 * tall as its tallest page. setPageDatas builds one RecyclerView grid per page. Each grid's
 * adapter inflates item views, wraps them in holders through the given creator, and binds only
 * that page's slice of the items. The pages then go to a PageViewPagerAdapter.
 */
package com.sellatra.commonlib.widget.pagemenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.sellatra.commonlib.widget.pagemenu.adapter.PageViewPagerAdapter;
import com.sellatra.commonlib.widget.pagemenu.holder.AbstractHolder;
import com.sellatra.commonlib.widget.pagemenu.holder.PageMenuViewHolderCreator;

import java.util.ArrayList;
import java.util.List;

/**
 * Menu items in pages of rowCount x spanCount cells; the pages are swiped sideways.
 */
public class PageMenuLayout<T> extends RelativeLayout {
    private static final int ROW_COUNT = 2;
    private static final int SPAN_COUNT = 4;
    private final ViewPager viewPager;
    private int pageCount;

    public PageMenuLayout(Context context) {
        this(context, null);
    }

    public PageMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new WrapContentViewPager(context);
        // Gives the pager an id so its state can be saved and restored.
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setPageDatas(List<T> datas, final PageMenuViewHolderCreator creator) {
        List<T> all = datas == null ? new ArrayList<>() : datas;
        int perPage = ROW_COUNT * SPAN_COUNT;
        // Rounds up: 17 items make (17 + 7) / 8 = 3 pages holding 8, 8 and 1; no items make 0
        // pages.
        pageCount = (all.size() + perPage - 1) / perPage;
        List<View> pages = new ArrayList<>();
        for (int p = 0; p < pageCount; p++) {
            // Copies the slice, so later changes to the caller's list don't reach this page.
            final List<T> pageItems = new ArrayList<>(all.subList(p * perPage, Math.min(all.size(), (p + 1) * perPage)));
            RecyclerView page = new RecyclerView(getContext());
            page.setLayoutManager(new GridLayoutManager(getContext(), SPAN_COUNT));
            page.setOverScrollMode(OVER_SCROLL_NEVER);
            page.setAdapter(new RecyclerView.Adapter<AbstractHolder>() {
                @NonNull
                @Override
                public AbstractHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                    // Inflated against the parent for its layout params but not attached;
                    // RecyclerView adds it itself.
                    View item = LayoutInflater.from(parent.getContext()).inflate(creator.getLayoutId(), parent, false);
                    return creator.createHolder(item);
                }

                @SuppressWarnings("unchecked")
                @Override
                public void onBindViewHolder(@NonNull AbstractHolder holder, int position) {
                    // The position counts within this page, starting at 0 on every page, not in
                    // the whole list.
                    holder.bindView(holder, pageItems.get(position), position);
                }

                @Override
                public int getItemCount() {
                    return pageItems.size();
                }
            });
            pages.add(page);
        }
        viewPager.setAdapter(new PageViewPagerAdapter(pages));
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageIndex(int index) {
        // Indexes outside the pages are ignored, and the jump is not animated.
        if (index >= 0 && index < pageCount) viewPager.setCurrentItem(index, false);
    }

    public void setOnPageListener(ViewPager.OnPageChangeListener listener) {
        // Only one listener is kept: setting one removes any added before.
        viewPager.clearOnPageChangeListeners();
        viewPager.addOnPageChangeListener(listener);
    }

    /** A ViewPager as tall as its tallest page. */
    private static class WrapContentViewPager extends ViewPager {
        WrapContentViewPager(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int height = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                // Each child is measured with no height limit to learn the height it wants.
                child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                height = Math.max(height, child.getMeasuredHeight());
            }
            // Applies only when the parent doesn't fix the height; with no children the height
            // stays 0 and the spec is left as is.
            if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY && height > 0) {
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
            }
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
