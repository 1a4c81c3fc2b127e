/*
 * Shows a list of BlueSisterData in a RecyclerView, with one item_week_achieve3 row per entry.
 * Each bind empties the row's rootView container and adds a new HasPatrolView for that entry,
 * passing the useBlue2 flag and an upload callback. A successful upload refreshes the whole
 * adapter, so every visible row is rebuilt.
 */
package com.sellatra.commonlib.widget.adapter.blue

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.sellatra.commonlib.R
import com.sellatra.commonlib.bean.blue.BlueSisterData
import com.sellatra.commonlib.util.blue.BlueUploadCallback
import com.sellatra.commonlib.widget.adapter.RecycleBaseAdapter

abstract class HasPatrolAdapter : RecycleBaseAdapter<BlueSisterData> {
    /**
     * Stays false unless the four-argument constructor sets it, and that constructor can store
     * null.
     */
    var useBlue2: Boolean? = false

    constructor(context: Context, datas: List<BlueSisterData>) : super(context, datas) {
        useBlue2 = false
    }

    constructor(context: Context, datas: List<BlueSisterData>, type: String) : super(
        context,
        datas,
        type
    ) {
        useBlue2 = false
    }

    constructor(
        context: Context,
        datas: List<BlueSisterData>,
        type: String,
        useBlue2: Boolean?
    ) : super(
        context,
        datas,
        type
    ) {
        java.lang.Boolean.valueOf(false)
        this.useBlue2 = useBlue2
    }

    override fun mOnCreateViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.item_week_achieve3, parent, false)
        return ViewHolder(view)
    }

    override fun mOnBindViewHolder(mHolder: RecyclerView.ViewHolder?, position: Int) {
        val holder = mHolder as ViewHolder
        val data: BlueSisterData = datas[position]
        // Holders are recycled, so without clearing, the previous entry's view would stay stacked
        // above the new one.
        holder.rootView.removeAllViews()
        var view: View = HasPatrolView(
            context,
            data,
            useBlue2,
            object : BlueUploadCallback {
                override fun success() {
                    // Rebinds every row, so each row gets a new HasPatrolView built from the
                    // current datas.
                    notifyDataSetChanged()
                }

                // Failed uploads leave the list as it is.
                override fun error() {}
            })
        holder.rootView.addView(view)
    }

    override  fun dealWithClick(position: Int) {
        super.dealWithClick(position)

    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val rootView: LinearLayout

        init {
            // The inflated layout must contain a LinearLayout with id rootView.
            rootView = itemView.findViewById(R.id.rootView)
        }
    }
}
