/*
 * Base RecyclerView holder that sets up its views once, in the constructor, and then fills them
 * per item through bindView with typed data and position.
 */
package com.sellatra.commonlib.widget.pagemenu.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class AbstractHolder<T> extends RecyclerView.ViewHolder {

    public AbstractHolder(final View itemView) {
        super(itemView);
        // initView runs inside the superclass constructor, so subclass fields that are set by
        // their declarations are not yet assigned when it is called.
        initView(itemView);
    }

    protected abstract void initView(View itemView);

    public abstract void bindView(RecyclerView.ViewHolder viewHolder, T data, int pos);
}
