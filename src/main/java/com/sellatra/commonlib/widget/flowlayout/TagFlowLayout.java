/*
 * Builds one tag view per adapter item and keeps the set of selected positions, reporting each
 * change to the listener as a copy. setAdapter rebuilds everything and applies the adapter's
 * initial selection; each tag's click toggles its position, with maxSelectCount deciding whether a
 * new pick replaces the old one, is refused, or is simply added.
 */
package com.sellatra.commonlib.widget.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * A FlowLayout of tags from a TagAdapter. Tapping a tag selects it, tapping it again clears it;
 * with one tag at most selectable (the default) a tap on another tag moves the selection.
 */
public class TagFlowLayout extends FlowLayout {
    private TagAdapter adapter;
    /**
     * 1 means single choice where a new pick replaces the old; above 1 a full set refuses new
     * picks; 0 or less sets no limit.
     */
    private int maxSelectCount = 1;
    /**
     * Keeps insertion order, so iterator().next() yields the earliest pick.
     */
    private final Set<Integer> selected = new LinkedHashSet<>();
    private OnSelectListener onSelectListener;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaxSelectCount(int count) {
        this.maxSelectCount = count;
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    public Set<Integer> getSelectedList() {
        return new HashSet<>(selected);
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(TagAdapter adapter) {
        this.adapter = adapter;
        removeAllViews();
        selected.clear();
        // Initial selections are not checked against maxSelectCount and do not notify the
        // listener.
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            View tag = adapter.getView(this, i, adapter.getItem(i));
            addView(tag);
            if (adapter.setSelected(i, adapter.getItem(i))) {
                selected.add(i);
                adapter.onSelected(i, tag);
            }
            // Tags are found again by child index, so positions rely on the views having been
            // added in adapter order.
            tag.setOnClickListener(v -> toggle(position));
        }
    }

    private void toggle(int position) {
        View tag = getChildAt(position);
        if (selected.remove(position)) {
            adapter.unSelected(position, tag);
        } else {
            if (maxSelectCount == 1 && !selected.isEmpty()) {
                int old = selected.iterator().next();
                selected.clear();
                adapter.unSelected(old, getChildAt(old));
            } else if (maxSelectCount > 0 && selected.size() >= maxSelectCount) {
                return;
            }
            selected.add(position);
            adapter.onSelected(position, tag);
        }
        if (onSelectListener != null) onSelectListener.onSelected(getSelectedList());
    }

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }
}
