/*
 * Lists transport entries with their car count, illegal count and rank ratio, and opens a
 * per-entry list when a row is tapped. The date range forwarded on each click is held in adapter
 * state that setStartEndTime fills. Callers should therefore set the range before rows can be
 * tapped. The class is abstract, so it is only used through a subclass.
 */
package cn.melrolin.tfblue.adapter.urban

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.melrolin.tfblue.R
import cn.melrolin.tfblue.ui.leaderWatch.CarAccidentListActivity

import com.sellatra.commonlib.bean.urban.leader.TransportRankBean
import com.sellatra.commonlib.widget.adapter.RecycleBaseAdapter

abstract class TransportRankAdapter : RecycleBaseAdapter<TransportRankBean.Data.Rank> {

    constructor(context: Context, datas: MutableList<TransportRankBean.Data.Rank>?) : super(context, datas)
    constructor(context: Context, datas: MutableList<TransportRankBean.Data.Rank>?, type: String?) : super(context, datas, type)

    override fun mOnCreateViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(context).inflate(R.layout.item_accident_detail, parent, false)
        return ViewHolder(itemView)
    }

    override fun mOnBindViewHolder(mHolder: RecyclerView.ViewHolder, position: Int) {
        val holder = mHolder as ViewHolder
        val rank = datas!![position]

        holder.tvName?.text = rank.transport_name
        holder.tvCar?.text = "${rank.car}"
        holder.tvIllegalCar?.text = "${rank.illegal}"
        // rank is a ratio shown as a truncated percentage, so 0.499 becomes 49.9 and shows as 49%.
        holder.tvRank?.text = "${(rank.rank * 100).toInt()}%"
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvName = itemView.findViewById<TextView>(R.id.tvName)
        var tvCar = itemView.findViewById<TextView>(R.id.tvCar)
        var tvIllegalCar = itemView.findViewById<TextView>(R.id.tvIllegalCar)
        var tvRank = itemView.findViewById<TextView>(R.id.tvRank)
    }

    override fun dealWithClick(position: Int) {
        super.dealWithClick(position)
        // Casts context to Activity, so the adapter must be built with one. The entry's name and
        // id are sent together with the stored time range.
        CarAccidentListActivity.startAction(context as Activity, datas!![position].transport_name, datas!![position].transport_id, startTime, endTime)
    }

    /**
     * Both stay at their initial values until setStartEndTime runs, and any click before that
     * forwards those values.
     */
    private var startTime = ""
    private var endTime = ""

    fun setStartEndTime(startTime: String, endTime: String) {
        this.startTime = startTime
        this.endTime = endTime
    }
}
