/*
 * Binding adapters that set up a RecyclerView from layout attributes: the adapter, the layout
 * manager, item spacing and the list itself. refreshList hands the list on only when the current
 * adapter is a BaseBindingAdapter, so a list bound while the adapter is missing or of another type
 * is dropped.
 */
package com.sellatra.commonlib.base.mvvm.binding

import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sellatra.commonlib.base.mvvm.adapter.BaseBindingAdapter
import com.sellatra.commonlib.util.SpacesItemDecoration

class RecyclerViewBindingAdapter {
    companion object {

        /**
         * Gives the list to the RecyclerView's BaseBindingAdapter and redraws it.
         */
        @JvmStatic
        @BindingAdapter(value = ["refreshList"], requireAll = false)
        fun refreshList(recyclerView: RecyclerView, list: List<*>?) {
            val adapter = recyclerView.adapter
            if (adapter is BaseBindingAdapter<*, *>) {
                // The cast drops the item type so any list can be assigned, and its elements are
                // not checked here.
                @Suppress("UNCHECKED_CAST")
                (adapter as BaseBindingAdapter<Any?, *>).list = list as List<Any?>?
                adapter.notifyDataSetChanged()
            }
        }

        /**
         * Sets the adapter, with a vertical LinearLayoutManager when none is set yet.
         */
        @JvmStatic
        @BindingAdapter(value = ["adapter"], requireAll = false)
        fun setAdapter(recyclerView: RecyclerView, adapter: RecyclerView.Adapter<*>?) {
            // Only a missing manager is filled, so one already set by rrvLayoutManager stays.
            if (recyclerView.layoutManager == null) {
                recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
            }
            // Setting the same adapter again is skipped, so its current views are not torn down
            // and rebound.
            if (recyclerView.adapter != adapter) {
                recyclerView.adapter = adapter
            }
        }

        /**
         * The same space, in pixels, around every item.
         */
        @JvmStatic
        @BindingAdapter(value = ["rrvSpaceAll"], requireAll = false)
        fun rrvSpaceAll(recyclerView: RecyclerView, space: Int) {
            // Each call adds another decoration rather than replacing one.
            recyclerView.addItemDecoration(SpacesItemDecoration(space, false, true))
        }

        /**
         * "grid" gives a grid of spanCount columns, "horizontal" a horizontal list, anything else a
         * vertical list.
         */
        @JvmStatic
        @BindingAdapter(value = ["rrvLayoutManager", "rrvSpanCount"], requireAll = false)
        fun rrvLayoutManager(recyclerView: RecyclerView, type: String?, spanCount: Int) {
            // Replaces any manager already set. When rrvSpanCount is not bound, binding passes 0,
            // and a count of 0 or below falls back to one column.
            recyclerView.layoutManager = when (type) {
                "grid" -> GridLayoutManager(recyclerView.context, if (spanCount > 0) spanCount else 1)
                "horizontal" -> LinearLayoutManager(recyclerView.context, RecyclerView.HORIZONTAL, false)
                else -> LinearLayoutManager(recyclerView.context)
            }
        }
    }
}
