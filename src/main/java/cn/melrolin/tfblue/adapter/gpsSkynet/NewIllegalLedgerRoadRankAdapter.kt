/*
 * Shows a ranked list of roads with their violation counts, and opens a map screen for the tapped
 * road. Each row is inflated from a layout, and its title gets a leading icon chosen by the row's
 * rank. A tap copies the road's coordinates and name into a LocationData and starts the location
 * screen through an ARouter path. The class is abstract, so a subclass supplies whatever the base
 * adapter still needs.
 */
package cn.melrolin.tfblue.adapter.gpsSkynet

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.melrolin.tfblue.R

import com.sellatra.commonlib.base.router.ARouterIntent
import com.sellatra.commonlib.bean.gpsSkynet.IllegalLedgerRoadRankBean
import com.sellatra.commonlib.bean.old.LocationData
import com.sellatra.commonlib.util.KayoUtils
import com.sellatra.commonlib.widget.adapter.RecycleBaseAdapter

abstract class NewIllegalLedgerRoadRankAdapter : RecycleBaseAdapter<IllegalLedgerRoadRankBean> {

    constructor(context: Context?, datas: List<IllegalLedgerRoadRankBean?>?) : super(context, datas) {}
    constructor(context: Context?, datas: MutableList<IllegalLedgerRoadRankBean>?, type: String?) : super(
        context,
        datas,
        type
    )

    override fun mOnCreateViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        // The row is inflated without attaching it to parent, because RecyclerView attaches the
        // view itself.
        val view = LayoutInflater.from(context).inflate(R.layout.item_illegal_road_rank, parent, false)
        return ViewHolder(view)
    }

    override fun mOnBindViewHolder(mHolder: RecyclerView.ViewHolder?, position: Int) {
        val holder = mHolder as ViewHolder
        // The `!!` makes a null entry in the list throw instead of showing an empty row.
        val bean = datas[position]!!
        holder.tvCount.text = "违规次数：" + bean.totalNum
        holder.tvTitle.text = bean.name ?: "无"
        // The first three positions (0, 1, 2) get the rank_1 icon and every later row gets rank_2.
        // For example, position 2 shows rank_1 and position 3 shows rank_2.
        val drawable = KayoUtils.getDrawable(
            if (position > 2) R.drawable.ic_il_road_rank_2
            else R.drawable.ic_il_road_rank_1
        )
        // setCompoundDrawables draws nothing unless bounds are set. The width comes from
        // intrinsicWidth and the height from minimumHeight.
        drawable!!.setBounds(0, 0, drawable.intrinsicWidth, drawable.minimumHeight)
        holder.tvTitle.setCompoundDrawables(drawable, null, null, null)
    }

    override fun dealWithClick(position: Int) {
        super.dealWithClick(position)
        val bean = datas[position]!!
        // The latitude and longitude go into both the lat/lng and the latitude/longitude fields,
        // and the name fills both address and name.
        val data = LocationData()
        data.lat = bean.lat
        data.lng = bean.lng
        data.latitude = bean.lat
        data.longitude = bean.lng
        data.address = bean.name
        data.name = bean.name
        ARouterIntent.startActivityWithSerializable("/tfblue_home_mvc/ShowLocationActivity", data)

    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvTitle: TextView = itemView.findViewById(R.id.tvTitle)
        var tvCount: TextView = itemView.findViewById(R.id.tvCount)
    }


}
