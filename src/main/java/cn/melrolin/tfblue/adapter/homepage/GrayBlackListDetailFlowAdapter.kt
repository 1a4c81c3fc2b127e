/*
 * Lists the steps of one gray/black list history on the detail screen. It uses one of two row
 * layouts, chosen once by itemType: 3 selects the verify layout with ViewHolder2, and any other
 * value selects the car/driver layout with ViewHolder1. mOnCreateViewHolder and mOnBindViewHolder
 * test itemType the same way, so the holder cast during binding always matches what was created;
 * viewType is never read. No footer is requested, and queryDataList and adapterSetNoData are given
 * empty bodies.
 */
package cn.melrolin.tfblue.adapter.homepage

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import cn.melrolin.tfblue.R

import com.sellatra.commonlib.bean.homepage.GrayBlackListDetailFlowEntity
import com.sellatra.commonlib.widget.adapter.RecycleBaseAdapter

/**
 * 功能： 灰黑名单详情流程陪配器
 */
class GrayBlackListDetailFlowAdapter : RecycleBaseAdapter<GrayBlackListDetailFlowEntity> {

    //1 车辆    2 司机    3 核实
    private var itemType = 1

    /**
     * itemType is set right after the super call and never changes afterwards, so every row of one
     * adapter shares the same layout.
     */
    constructor(context: Context?, datas: MutableList<GrayBlackListDetailFlowEntity>?, itemType: Int)
            : super(context, datas) {
        this.itemType = itemType
    }

    constructor(context: Context?, datas: MutableList<GrayBlackListDetailFlowEntity>?, type: String?, itemType: Int)
            : super(context, datas, type) {
        this.itemType = itemType
    }

    override fun needFooterView(): Boolean {
        return false
    }

    override fun mOnCreateViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        if (itemType == 3) {
            val view = LayoutInflater.from(context).inflate(R.layout.item_gray_black_list_detail_flow_verify, parent, false);
            return ViewHolder2(view)
        } else {
            val view = LayoutInflater.from(context).inflate(R.layout.item_gray_black_list_detail_flow_car_driver, parent, false);
            return ViewHolder1(view)
        }
    }

    override fun mOnBindViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        val info = datas[position]

        if (itemType == 3) {
            val mHolder = holder as ViewHolder2
            mHolder.tvReason.text = info.reason
            // The line view is hidden on the last row and set back to VISIBLE on every other row,
            // because a recycled holder may still be GONE from an earlier time as the last row.
            // With 4 items, only position 3 hides it.
            if (position == datas.size - 1) {
                mHolder.line.visibility = View.GONE
            } else {
                mHolder.line.visibility = View.VISIBLE
            }
        } else {
            val mHolder = holder as ViewHolder1

            // listType 1 and 2 each set both the label and a left drawable. Any other value leaves
            // tvType as the recycled holder last had it.
            when (info.listType) {
                1 -> {
                    mHolder.tvType.text = "灰名单"
                    mHolder.tvType.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.drawable.circle_ffa316_5), null, null, null)
                }
                2 -> {
                    mHolder.tvType.text = "黑名单"
                    mHolder.tvType.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.drawable.circle_fd322c_5), null, null, null)
                }
            }

            mHolder.tvTime.text = "进入时间：${info.time}"
            // The two full-width spaces pad 事由 to the four-character width of 进入时间, so both colons
            // line up. Here reason is shown as given, not passed through CodeTable.
            mHolder.tvReason.text = "事　　由：${info.reason}"
            if (position == datas.size - 1) {
                mHolder.line.visibility = View.GONE
            } else {
                mHolder.line.visibility = View.VISIBLE
            }
        }
    }

    class ViewHolder1(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvType = itemView.findViewById<TextView>(R.id.tvType)
        val tvTime = itemView.findViewById<TextView>(R.id.tvTime)
        val tvReason = itemView.findViewById<TextView>(R.id.tvReason)
        val line = itemView.findViewById<View>(R.id.line)
    }

    class ViewHolder2(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvReason = itemView.findViewById<TextView>(R.id.tvReason)
        val line = itemView.findViewById<View>(R.id.line)
    }

    override fun queryDataList() {
    }

    override fun adapterSetNoData() {
    }
}
