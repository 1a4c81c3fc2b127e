/*
 * Shows a ranked list of areas with each area's ratio as a percentage, and opens a detail screen
 * for the area that is tapped. The rank badge comes only from the row's position, so the order of
 * datas is taken as the rank order. The month field is shared state: the caller sets it, and each
 * click forwards it along with the area id and name.
 */
package cn.melrolin.tfblue.adapter.urban

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.melrolin.tfblue.R
import cn.melrolin.tfblue.ui.leaderWatch.AccidentDetailActivity

import com.sellatra.commonlib.bean.urban.leader.IllegalRankBean
import com.sellatra.commonlib.widget.adapter.RecycleBaseAdapter

class IllegalRankAdapter : RecycleBaseAdapter<IllegalRankBean.Rank> {

    constructor(context: Context, datas: MutableList<IllegalRankBean.Rank>?) : super(context, datas)
    constructor(context: Context, datas: MutableList<IllegalRankBean.Rank>?, type: String?) : super(context, datas, type)

    /**
     * Starts at 1 and is never changed here. Set it before the user can tap a row, so the detail
     * screen receives the intended month.
     */
    var month = 1

    override fun queryDataList() {
    }

    override fun adapterSetNoData() {

    }

    override fun mOnCreateViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(context).inflate(R.layout.item_traffic_offence, parent, false)
        return ViewHolder(itemView)
    }

    override fun mOnBindViewHolder(mHolder: RecyclerView.ViewHolder, position: Int) {
        val holder = mHolder as ViewHolder
        // Every branch below sets the visibility of both tvRank and ivRank and the ratio colour,
        // because a recycled holder keeps whatever an earlier position set. datas must be
        // non-null.
        val rank = datas!![position]

        // The top three ranks show a medal icon, the rest a two-digit number
        if (position == 0) {
            holder.tvRank?.visibility = View.INVISIBLE
            holder.ivRank?.visibility = View.VISIBLE
            holder.ivRank?.setImageResource(R.drawable.icon_traffic_offence1)
            holder.tvRange?.setTextColor(Color.parseColor("#FF5051"))
        } else if (position == 1) {
            holder.tvRank?.visibility = View.INVISIBLE
            holder.ivRank?.visibility = View.VISIBLE
            holder.ivRank?.setImageResource(R.drawable.icon_traffic_offence2)
            holder.tvRange?.setTextColor(Color.parseColor("#FF5051"))
        } else if (position == 2) {
            holder.tvRank?.visibility = View.INVISIBLE
            holder.ivRank?.visibility = View.VISIBLE
            holder.ivRank?.setImageResource(R.drawable.icon_traffic_offence3)
            holder.tvRange?.setTextColor(Color.parseColor("#FF5051"))
        } else if (3 <= position && position < 9) {
            holder.tvRange?.setTextColor(Color.parseColor("#50525C"))
            holder.tvRank?.visibility = View.VISIBLE
            holder.ivRank?.visibility = View.INVISIBLE
            val str = "0" + (position + 1)
            holder.tvRank?.text = str
        } else {
            holder.tvRange?.setTextColor(Color.parseColor("#50525C"))
            holder.tvRank?.visibility = View.VISIBLE
            holder.ivRank?.visibility = View.INVISIBLE
            // From position 9 onward the number is used as is, so position 9 shows "10".
            holder.tvRank?.text = "" + (position + 1)
        }

        holder.tvAddress?.text = rank.area_name
        // The ratio is multiplied by 100 and truncated, not rounded: 0.256 becomes 25.6 and then
        // shows as 25%.
        holder.tvRange?.text = "${(rank.range * 100).toInt()}%"
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvRank = itemView.findViewById<TextView>(R.id.tvRank)
        var ivRank = itemView.findViewById<ImageView>(R.id.ivRank)
        var tvAddress = itemView.findViewById<TextView>(R.id.tvAddress)
        var tvRange = itemView.findViewById<TextView>(R.id.tvRange)
    }

    override fun dealWithClick(position: Int) {
        super.dealWithClick(position)
        // Requires context to be an Activity because of the cast. The clicked item's area id and
        // name are passed together with the current month.
        AccidentDetailActivity.startAction(context as Activity, datas!![position].area_id, datas!![position].area_name, month)
    }

    override fun needFooterView(): Boolean {
        return false
    }
}
