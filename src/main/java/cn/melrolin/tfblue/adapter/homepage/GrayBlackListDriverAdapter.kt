/*
 * Shows each driver gray/black list record as one row. mOnCreateViewHolder inflates
 * item_gray_black_list_driver into a ViewHolder that caches its views. mOnBindViewHolder fills the
 * driver name, area, transport company, entry time and reason from datas[position]. dealWithClick
 * opens GrayBlackListDetailActivity for the clicked record's id with 2 as the third argument.
 */
package cn.melrolin.tfblue.adapter.homepage

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.melrolin.tfblue.R
import cn.melrolin.tfblue.ui.homepage.GrayBlackListDetailActivity

import com.sellatra.commonlib.bean.homepage.GrayBlackListDriverBean
import com.sellatra.commonlib.enums.CodeTable
import com.sellatra.commonlib.util.KayoUtils
import com.sellatra.commonlib.util.WjDataUtils
import com.sellatra.commonlib.widget.adapter.RecycleBaseAdapter

/**
 * 功能： 司机黑名单列表陪配器
 */
abstract class GrayBlackListDriverAdapter : RecycleBaseAdapter<GrayBlackListDriverBean.DataInfo> {

    constructor(context: Context?, datas: MutableList<GrayBlackListDriverBean.DataInfo>?)
            : super(context, datas)

    constructor(context: Context?, datas: MutableList<GrayBlackListDriverBean.DataInfo>?, type: String?)
            : super(context, datas, type)

    override fun mOnCreateViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_gray_black_list_driver, parent, false);
        return ViewHolder(view)
    }

    override fun mOnBindViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        // The cast is sound because mOnCreateViewHolder only ever creates this ViewHolder.
        val mHolder = holder as ViewHolder
        val info = datas[position]

        mHolder.tvName.text = WjDataUtils.getData(info.driver_name, "无")

        // For a transport-company user, the area and transport containers are hidden entirely.
        // Otherwise their text views are shown and filled through getData with 无 as the second
        // argument.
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
        // The raw reason value is mapped to display text by CodeTable before the 事由： prefix is
        // added.
        mHolder.tvReason.text = "事由：${CodeTable.GrayBlackListReason.getReason(info.reason)}"
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvName = itemView.findViewById<TextView>(R.id.tvName)
        val tvArea = itemView.findViewById<TextView>(R.id.tvArea)
        val tvTransportName = itemView.findViewById<TextView>(R.id.tvTransportName)
        val tvInTime = itemView.findViewById<TextView>(R.id.tvInTime)
        val tvReason = itemView.findViewById<TextView>(R.id.tvReason)

        val llArea = itemView.findViewById<LinearLayout>(R.id.llArea)
        val llTransportName = itemView.findViewById<LinearLayout>(R.id.llTransportName)
        val llInTime = itemView.findViewById<LinearLayout>(R.id.llInTime)
    }

    override fun dealWithClick(position: Int) {
        super.dealWithClick(position)
        // The context must be an Activity or the cast throws. The clicked record's id is passed
        // along with 2.
        GrayBlackListDetailActivity.startAction(context as Activity, datas[position].id, 2)
    }
}
