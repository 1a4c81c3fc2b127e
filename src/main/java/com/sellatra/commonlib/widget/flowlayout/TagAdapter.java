package com.sellatra.commonlib.widget.flowlayout;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The tags of a TagFlowLayout: one view per item, which items start selected, and what a tag
 * looks like when it is (de)selected.
 */
public abstract class TagAdapter<T> {
    private final List<T> datas;

    public TagAdapter(List<T> datas) {
        this.datas = datas == null ? new ArrayList<>() : datas;
    }

    public int getCount() {
        return datas.size();
    }

    public T getItem(int position) {
        return datas.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    /** Whether the item starts selected. */
    public boolean setSelected(int position, T t) {
        return false;
    }

    public void onSelected(int position, View view) {
    }

    public void unSelected(int position, View view) {
    }
}
