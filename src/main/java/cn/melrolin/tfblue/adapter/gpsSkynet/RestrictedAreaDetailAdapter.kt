/*
 * Lists restricted-area alarms, showing each alarm's car number, a shortened alarm time and the
 * area name. A tap opens WjRestrictedAreaAlarmDetailActivity for that alarm. Rows are inflated
 * from a layout and bound from the data list, with "无" passed as the fallback for every text. The
 * class is abstract, so a subclass completes whatever the base adapter requires.
 */
package cn.melrolin.tfblue.adapter.gpsSkynet

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.melrolin.tfblue.R
import cn.melrolin.tfblue.ui.wj.gps.WjRestrictedAreaAlarmDetailActivity

import com.sellatra.commonlib.bean.gpsSkynet.RestrictedAreaDetailBean
import com.sellatra.commonlib.util.IntentUtils
import com.sellatra.commonlib.util.WjDataUtils
import com.sellatra.commonlib.widget.adapter.RecycleBaseAdapter

abstract class RestrictedAreaDetailAdapter : RecycleBaseAdapter<RestrictedAreaDetailBean.Lists.DataInfo> {

    constructor(context: Context?, datas: List<RestrictedAreaDetailBean.Lists.DataInfo?>?) : super(
        context,
        datas
    )

    constructor(
        context: Context?,
        datas: MutableList<RestrictedAreaDetailBean.Lists.DataInfo>?,
        type: String?
    ) : super(context, datas, type)

    override fun mOnCreateViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_restricted_area_detail, parent, false)
        return ViewHolder(view)
    }

    override fun mOnBindViewHolder(mHolder: RecyclerView.ViewHolder?, position: Int) {
        val holder = mHolder as ViewHolder
        // Unlike the other adapters, the entry here is not null-checked, so `info` is used
        // directly.
        val info = datas[position]
        holder.tvCarNum.text = WjDataUtils.getData(info.car_number, "无")
        // Times longer than 16 characters are cut to characters 2 through 15. For example, a
        // "yyyy-MM-dd HH:mm:ss" value becomes "yy-MM-dd HH:mm". Times of 16 characters or fewer
        // are shown unchanged.
        val time =
            if (info.alarm_time.length > 16) info.alarm_time.substring(2, 16)
            else info.alarm_time
        holder.tvTime.text = WjDataUtils.getData(time, "无")
        holder.tvAddress.text = WjDataUtils.getData(info.area_name, "无")

    }

    override fun dealWithClick(position: Int) {
        super.dealWithClick(position)
        // The tapped row's id and car number are passed along to the detail screen.
        IntentUtils.startActivity(
            context,
            WjRestrictedAreaAlarmDetailActivity::class.java,
            datas[position].id,
            datas[position].car_number
        )
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvCarNum: TextView = itemView.findViewById(R.id.tvCarNum)
        val tvTime: TextView = itemView.findViewById(R.id.tvTime)
        val tvAddress: TextView = itemView.findViewById(R.id.tvAddress)

    }


}
