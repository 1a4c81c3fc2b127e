/*
 * Shows a plain list of time-period strings, one TextView per row, in the traffic control dialog
 * item layout. Every row uses the same layout and holder, with no footer and no empty-state or
 * query handling.
 */
package cn.melrolin.tfblue.adapter.wj

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.melrolin.tfblue.R

import com.sellatra.commonlib.util.WjDataUtils
import com.sellatra.commonlib.widget.adapter.RecycleBaseAdapter

class TrafficControlAdapter : RecycleBaseAdapter<String> {

    constructor(context: Context?, datas: MutableList<String>?) : super(context, datas)

    constructor(context: Context?, datas: MutableList<String>?, type: String?) : super(context, datas, type)

    override fun mOnCreateViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.item_dialog_traffic_control, parent, false)
        return ViewHolder(view)
    }

    override fun mOnBindViewHolder(mHolder: RecyclerView.ViewHolder?, position: Int) {
        val viewHolder = mHolder as ViewHolder
        // Each string goes through WjDataUtils.getData with an unknown-period placeholder as its
        // default.
        viewHolder.tvTime.text = WjDataUtils.getData(datas[position], "未知时间段")

    }

    override fun needFooterView(): Boolean {
        return false
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvTime = itemView.findViewById<TextView>(R.id.tvTime)
    }

    /**
     * Left empty, so this adapter shows and loads nothing extra when the list is empty.
     */
    override fun adapterSetNoData() {
    }

    override fun queryDataList() {
    }
}
