/*
 * Shows each verification record as one row with a status badge and, for some statuses, a
 * remaining-time row. mOnCreateViewHolder inflates item_gray_black_list_verify into a ViewHolder
 * that caches its views. mOnBindViewHolder fills that holder from datas[position]: it styles
 * tvStatus by status and shows the area and transport fields according to
 * KayoUtils.userTransCompany(). dealWithClick opens GrayBlackListDetailActivity with the record's
 * id, 3, and the whole clicked record.
 */
package cn.melrolin.tfblue.adapter.homepage

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.melrolin.tfblue.R
import cn.melrolin.tfblue.ui.homepage.GrayBlackListDetailActivity

import com.sellatra.commonlib.bean.homepage.GrayBlackListVerifyBean
import com.sellatra.commonlib.enums.CodeTable
import com.sellatra.commonlib.util.KayoUtils
import com.sellatra.commonlib.util.WjDataUtils
import com.sellatra.commonlib.widget.adapter.RecycleBaseAdapter

/**
 * 功能： 核实列表陪配器
 */
abstract class GrayBlackListVerifyAdapter : RecycleBaseAdapter<GrayBlackListVerifyBean.DataInfo> {

    /**
     * Unlike the other constructor, this one takes a list type that cannot be null.
     */
    constructor(context: Context?, datas: MutableList<GrayBlackListVerifyBean.DataInfo>)
            : super(context, datas)

    constructor(context: Context?, datas: MutableList<GrayBlackListVerifyBean.DataInfo>?, type: String?)
            : super(context, datas, type)

    override fun mOnCreateViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_gray_black_list_verify, parent, false);
        return ViewHolder(view)
    }

    override fun mOnBindViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        val mHolder = holder as ViewHolder
        val info = datas[position]

        mHolder.tvCarNum.text = WjDataUtils.getData(info.car_num, "无")

        // Each status branch sets the text, text color, background and llSurplusTime visibility
        // together, so a recycled holder keeps none of its previous row's styling. A status
        // outside 1 to 3 matches no branch and leaves all of these as they were.
        when (info.status) {
            1 -> {
                mHolder.tvStatus.text = "待核实"
                // Color.parseColor turns the hex string into a color int. Each badge color is
                // paired with a background drawable whose name carries the same hex digits.
                mHolder.tvStatus.setTextColor(Color.parseColor("#FF9215"))
                mHolder.tvStatus.setBackgroundResource(R.drawable.circular_line_ff9215_15)
                // Statuses 1 and 3 show the remaining-time row and fill it through getData with 无.
                // Status 2 only hides the row and leaves tvSurplusTime's old text in place.
                mHolder.llSurplusTime.visibility = View.VISIBLE
                mHolder.tvSurplusTime.text = WjDataUtils.getData(info.surplus_time, "无")
            }
            2 -> {
                mHolder.tvStatus.text = "已核实"
                mHolder.tvStatus.setTextColor(Color.parseColor("#47C96D"))
                mHolder.tvStatus.setBackgroundResource(R.drawable.circular_line_47c96d_15)
                mHolder.llSurplusTime.visibility = View.GONE
            }
            3 -> {
                mHolder.tvStatus.text = "未核实"
                mHolder.tvStatus.setTextColor(Color.parseColor("#FD322C"))
                mHolder.tvStatus.setBackgroundResource(R.drawable.circular_line_fd322c_15)
                mHolder.llSurplusTime.visibility = View.VISIBLE
                mHolder.tvSurplusTime.text = WjDataUtils.getData(info.surplus_time, "无")
            }
        }

        // For a transport-company user, the area and transport containers are hidden. Otherwise
        // only their text views are made visible and given text.
        if (KayoUtils.userTransCompany()) {
            mHolder.llArea.visibility = View.GONE
            mHolder.llTransportName.visibility = View.GONE
        } else {
            mHolder.tvArea.visibility = View.VISIBLE
            mHolder.tvTransportName.visibility = View.VISIBLE

            mHolder.tvArea.text = WjDataUtils.getData(info.area_name, "无")
            mHolder.tvTransportName.text = WjDataUtils.getData(info.transport_name, "无")
        }

        mHolder.tvInTime.text = WjDataUtils.getData(info.created_time, "未知")
        // The reason code goes through CodeTable.GrayBlackListReason.getReason, as in the other
        // list adapters, rather than being shown raw.
        mHolder.tvReason.text = "事由：${CodeTable.GrayBlackListReason.getReason(info.reason)}"
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvCarNum = itemView.findViewById<TextView>(R.id.tvCarNum)
        val tvStatus = itemView.findViewById<TextView>(R.id.tvStatus)
        val tvArea = itemView.findViewById<TextView>(R.id.tvArea)
        val tvTransportName = itemView.findViewById<TextView>(R.id.tvTransportName)
        val tvInTime = itemView.findViewById<TextView>(R.id.tvInTime)
        val tvSurplusTime = itemView.findViewById<TextView>(R.id.tvSurplusTime)
        val tvReason = itemView.findViewById<TextView>(R.id.tvReason)

        val llArea = itemView.findViewById<LinearLayout>(R.id.llArea)
        val llTransportName = itemView.findViewById<LinearLayout>(R.id.llTransportName)
        val llInTime = itemView.findViewById<LinearLayout>(R.id.llInTime)
        val llSurplusTime = itemView.findViewById<LinearLayout>(R.id.llSurplusTime)
    }

    override fun dealWithClick(position: Int) {
        super.dealWithClick(position)
        // Besides the id and 3, the clicked DataInfo itself is passed on, so the detail screen
        // receives this row's data as well as its id. The context must be an Activity, or the cast
        // throws.
        GrayBlackListDetailActivity.startAction(context as Activity, datas[position].id, 3, datas[position])
    }
}
