/*
 * Lists settlement alarms with a type icon, a status label, a name, a type text and prefixed time
 * and address lines, and opens FlowDetailActivity when a row is tapped. Binding maps the numeric
 * type to an icon and the numeric status to a color, background and optional trailing arrow, while
 * the visible texts come straight from the bean's text fields with 无 as the fallback. The class is
 * abstract and leaves the base adapter's data and footer hooks to subclasses.
 */
package cn.melrolin.tfblue.adapter.homepage

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import cn.melrolin.tfblue.R
import cn.melrolin.tfblue.ui.homepage.FlowDetailActivity

import com.sellatra.commonlib.bean.homepage.SettlementAlarmListBean
import com.sellatra.commonlib.util.WjDataUtils
import com.sellatra.commonlib.widget.adapter.RecycleBaseAdapter

abstract class RvSettlementAlarmAdapter :
    RecycleBaseAdapter<SettlementAlarmListBean.DataInfo> {
    constructor(context: Context, datas: MutableList<SettlementAlarmListBean.DataInfo>) : super(
        context,
        datas
    )

    constructor(context: Context, datas: MutableList<SettlementAlarmListBean.DataInfo>, type: String) : super(
        context,
        datas,
        type
    )

    override fun mOnCreateViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_settlement_alarm, parent, false)
        return ViewHolder(view)
    }

    override fun mOnBindViewHolder(mHolder: RecyclerView.ViewHolder?, position: Int) {
        val holder = mHolder as ViewHolder
        val info = datas[position]
        // Types 5 through 11 each pick an icon; any other type sets no image, so a recycled holder
        // keeps the previous row's icon.
        when (info.type) {
            5 -> holder.ivType.setImageResource(R.drawable.icon_sa_ystp)
            6 -> holder.ivType.setImageResource(R.drawable.icon_sa_fmlc)
            7 -> holder.ivType.setImageResource(R.drawable.icon_sa_fhtc)
            8 -> holder.ivType.setImageResource(R.drawable.icon_sa_ffxn)
            9 -> holder.ivType.setImageResource(R.drawable.icon_sa_sbzd)
            10 -> holder.ivType.setImageResource(R.drawable.icon_sa_gpsgz)
            11 -> holder.ivType.setImageResource(R.drawable.icon_sa_swdc)
        }
        // Statuses 1, 5 and 6 show plain text on a transparent background with a grey right arrow
        // (orange text for 5, grey for 1 and 6); status 4 shows blue text in an outlined pill with
        // no arrow. Any other status changes no styling, though its text is still set below from
        // status_text.
        when (info.status) {
            1 -> {
                holder.tvStatus.setTextColor(Color.parseColor("#6D6D6D"))
                holder.tvStatus.setBackgroundResource(R.drawable.transparent)
                holder.tvStatus.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(context, R.drawable.turn_right_gray), null)
            }
            4 -> {
                holder.tvStatus.setTextColor(Color.parseColor("#1491FB"))
                holder.tvStatus.setBackgroundResource(R.drawable.circular_line_1491fb_15)
                // Passing all nulls clears an arrow that a recycled holder may still carry from a
                // status 1, 5 or 6 row.
                holder.tvStatus.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            }
            5 -> {
                holder.tvStatus.setTextColor(Color.parseColor("#FEA21F"))
                holder.tvStatus.setBackgroundResource(R.drawable.transparent)
                holder.tvStatus.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(context, R.drawable.turn_right_gray), null)
            }
            6 -> {
                holder.tvStatus.setTextColor(Color.parseColor("#6D6D6D"))
                holder.tvStatus.setBackgroundResource(R.drawable.transparent)
                holder.tvStatus.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(context, R.drawable.turn_right_gray), null)
            }
        }
        holder.tvName.text = WjDataUtils.getData(info.name, "无")
        holder.tvType.text = WjDataUtils.getData(info.type_text, "无")
        holder.tvStatus.text = WjDataUtils.getData(info.status_text, "无")
        // The label is added in code, so a missing value still reads as the label followed by 无.
        holder.tvTime.text = "告警时间：" + WjDataUtils.getData(info.created_time, "无")
        holder.tvAddress.text = "告警地点：" + WjDataUtils.getData(info.address, "无")
    }

    /**
     * Runs the base click handling, then opens the detail screen for the row's id; the cast fails
     * with ClassCastException unless the adapter was built with an Activity context.
     */
    override fun dealWithClick(position: Int) {
        super.dealWithClick(position)
        FlowDetailActivity.startAction(
            context as Activity,
            datas[position].id,
            "结算告警通知"
        )
    }

    /**
     * tvName, tvStatus and tvTime use ids from the com.sellatra.ocr R class, so
     * item_settlement_alarm must declare them under those ids.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivType: ImageView = itemView.findViewById(R.id.ivType)
        val tvName: TextView = itemView.findViewById(com.sellatra.ocr.R.id.tvName)
        val tvType: TextView = itemView.findViewById(R.id.tvType)
        val tvStatus: TextView = itemView.findViewById(com.sellatra.ocr.R.id.tvStatus)
        val tvTime: TextView = itemView.findViewById(com.sellatra.ocr.R.id.tvTime)
        val tvAddress: TextView = itemView.findViewById(R.id.tvAddress)
    }
}
