/*
 * Binds each illegal-record item onto a shared row layout in a RecyclerView list built on
 * RecycleBaseAdapter. Each holder fixes the row's static parts once when it is created. Binding
 * then copies the car number, score, driver, content, address and time from the item at that
 * position in datas.
 */
package cn.melrolin.tfblue.adapter.urban

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.melrolin.tfblue.R

import com.sellatra.commonlib.bean.urban.leader.IllegalListBean
import com.sellatra.commonlib.widget.adapter.RecycleBaseAdapter

class IllegalListAdapter : RecycleBaseAdapter<IllegalListBean.Data> {

    constructor(context: Context, datas: MutableList<IllegalListBean.Data>?) : super(context, datas)
    constructor(context: Context, datas: MutableList<IllegalListBean.Data>?, type: String?) : super(context, datas, type)

    override fun queryDataList() {

    }

    override fun adapterSetNoData() {

    }

    /**
     * viewType is ignored, so every row uses the same layout and holder type.
     */
    override fun mOnCreateViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(context).inflate(R.layout.item_traffic_accident, parent, false)
        return ViewHolder(itemView)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        var tvCarNum = itemView.findViewById<TextView>(R.id.tvCarNum)
        var tvCarType = itemView.findViewById<TextView>(R.id.tvCarType)
        var tvDieOrScore = itemView.findViewById<TextView>(R.id.tvDieOrScore)
        var tvDriverName = itemView.findViewById<TextView>(R.id.tvDriverName)
        var tvNameOrContentKey = itemView.findViewById<TextView>(R.id.tvNameOrContentKey)
        var tvNameOrContent = itemView.findViewById<TextView>(R.id.tvNameOrContent)
        var tvAddress = itemView.findViewById<TextView>(R.id.tvAddress)
        var tvTime = itemView.findViewById<TextView>(R.id.tvTime)

        /**
         * These are set once per inflated row rather than on each bind, because they never depend
         * on the item. The car type view is hidden entirely.
         */
        init {
            tvCarType?.visibility = View.GONE
            tvNameOrContentKey?.text = "违法内容："
        }
    }

    override fun mOnBindViewHolder(mHolder: RecyclerView.ViewHolder, position: Int) {
        val holder = mHolder as ViewHolder
        // Requires datas to be non-null, since a null list throws here.
        val data = datas!![position]
        holder.tvCarNum?.text = data.car_num
        // The score is placed between fixed prefix and suffix text. A score of 3 shows the prefix,
        // then 3, then the suffix.
        holder.tvDieOrScore?.text = "违法记${data.score}分"
        holder.tvDriverName?.text = data.driver_name
        holder.tvNameOrContent?.text = data.content
        holder.tvAddress?.text = data.address
        holder.tvTime?.text = data.time
    }

    override fun needFooterView(): Boolean {
        return false
    }
}
