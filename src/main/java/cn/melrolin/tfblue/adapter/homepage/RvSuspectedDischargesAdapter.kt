/*
 * Shows one row per transport company with its ticket, GPS and cheat counts, filled from a list
 * the caller supplies. No footer, no click handling and empty data hooks: the rows are display
 * only.
 */
package cn.melrolin.tfblue.adapter.homepage

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.melrolin.tfblue.R

import com.sellatra.commonlib.bean.homepage.SuspectedDischargesBean
import com.sellatra.commonlib.util.WjDataUtils
import com.sellatra.commonlib.widget.adapter.RecycleBaseAdapter

class RvSuspectedDischargesAdapter : RecycleBaseAdapter<SuspectedDischargesBean.DataInfo> {
    constructor(context: Context, datas: MutableList<SuspectedDischargesBean.DataInfo>) : super(context, datas)

    constructor(context: Context, datas: MutableList<SuspectedDischargesBean.DataInfo>, type: String) : super(context, datas, type)

    /**
     * Empty overrides, so whatever the base class triggers through these hooks does nothing here.
     */
    override fun adapterSetNoData() {}
    override fun queryDataList() {}

    override fun needFooterView(): Boolean {
        return false
    }

    override fun mOnCreateViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_suspected_discharges, parent, false)
        return ViewHolder(view)
    }

    override fun mOnBindViewHolder(mHolder: RecyclerView.ViewHolder?, position: Int) {
        val holder = mHolder as ViewHolder
        val info = datas[position]
        holder.tvName.text = WjDataUtils.getData(info.transport_name, "无")
        // The counts are shown with toString and get no placeholder, so zero displays as 0, unlike
        // the name, which falls back to 无.
        holder.tvTicketCount.text = info.ticket_count.toString()
        holder.tvGpsCount.text = info.gps_count.toString()
        holder.tvCheatCount.text = info.cheat_count.toString()
    }

    /**
     * tvName comes from the com.sellatra.ocr R class, so item_suspected_discharges must declare it
     * under that id.
     */
    class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        val tvName: TextView = itemView.findViewById(com.sellatra.ocr.R.id.tvName)
        val tvTicketCount: TextView = itemView.findViewById(R.id.tvTicketCount)
        val tvGpsCount: TextView = itemView.findViewById(R.id.tvGpsCount)
        val tvCheatCount: TextView = itemView.findViewById(R.id.tvCheatCount)
    }
}
