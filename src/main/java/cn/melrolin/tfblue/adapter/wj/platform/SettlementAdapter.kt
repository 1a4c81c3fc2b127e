/*
 * Binds settlement rows in one of two modes set through setType, with Transport as the default.
 * Transport rows show the transport provider's name and address, a visible expense total, and a
 * detail list that opens and closes on click. Operation rows show the company's name and address,
 * hide the expense, and always show the detail list. Each item's meta entries become inflated
 * sub-rows in llLayout, and those sub-rows use the same mode to show or hide their own expense
 * line.
 */
package cn.melrolin.tfblue.adapter.wj.platform

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.melrolin.tfblue.R

import com.sellatra.commonlib.bean.wj.SettlementBean
import com.sellatra.commonlib.util.WjDataUtils
import com.sellatra.commonlib.widget.adapter.RecycleBaseAdapter

/**
 * 结算列表适配器（清运结算/运营结算）
 */
abstract class SettlementAdapter : RecycleBaseAdapter<SettlementBean.Common> {

    constructor(context: Context?, datas: MutableList<SettlementBean.Common>?) : super(context, datas)

    constructor(context: Context?, datas: MutableList<SettlementBean.Common>?, type: String?) : super(context, datas, type)

    enum class SettlementType {
        Transport, // 清运结算
        Operation // 运营结算
    }

    /**
     * setType only stores the value and triggers no redraw, so it must be called before rows are
     * bound, or the list must be refreshed afterwards.
     */
    private var settlementType: SettlementType = SettlementType.Transport

    fun setType(settlementType: SettlementType) {
        this.settlementType = settlementType
    }


    override fun mOnCreateViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(context).inflate(R.layout.item_settlement, parent, false)
        return ViewHolder(itemView)
    }

    override fun mOnBindViewHolder(mHolder: RecyclerView.ViewHolder?, position: Int) {
        val holder = mHolder as ViewHolder
        val item = datas[position]

        // 总收入
        holder.tvPlus.text = WjDataUtils.judgeTenThousand(item.total_money) + "元"

        // Both branches set the same views (name, address, expense visibility, detail visibility),
        // so a recycled holder never keeps values from the other mode.
        when (settlementType) {
            SettlementType.Transport -> {// 清运结算
                // 清运商
                holder.tvName.text = WjDataUtils.getData(item.transport_name, "无")
                holder.tvAddress.text = WjDataUtils.getData(item.transport_address, "无")
                // 总支出
                holder.tvMinus.visibility = View.VISIBLE
                holder.tvMinus.text = WjDataUtils.judgeTenThousand(item.punish_money) + "元"

                // 清运商要展开才能看到数据
                holder.llLayout.visibility = if (item.isShowDetail) View.VISIBLE else View.GONE
            }
            SettlementType.Operation -> {// 运营结算
                // 运营商
                holder.tvName.text = WjDataUtils.getData(item.company_name, "无")
                holder.tvAddress.text = WjDataUtils.getData(item.company_address, "无")
                // 总支出
                holder.tvMinus.visibility = View.GONE

                // 运营商直接显示明细
                holder.llLayout.visibility = View.VISIBLE
            }
        }
        // The container is cleared on every bind because holders are recycled; an item whose meta
        // is empty ends up with no sub-rows.
        holder.llLayout.removeAllViews()
        item.meta.forEach {
            addItem(holder.llLayout, it)
        }
    }

    /**
     * Builds one detail sub-row. Its expense line is shown or hidden by reading the same
     * settlementType as the header, so both stay in step for a given bind.
     */
    private fun addItem(layout: LinearLayout, meta: SettlementBean.Common.Meta) {
        val itemView = LayoutInflater.from(context).inflate(R.layout.item_settlement_type_detail, layout, false)
        // 名称
        val tvName = itemView.findViewById<TextView>(R.id.tvName)
        // 总收入
        val tvPlus = itemView.findViewById<TextView>(R.id.tvPlus)
        // 明细
        val tvDetail = itemView.findViewById<TextView>(R.id.tvDetail)
        // 总支出
        val tvMinus = itemView.findViewById<TextView>(R.id.tvMinus)
        // 总支出ll
        val llMinus = itemView.findViewById<LinearLayout>(R.id.llMinus)

        // 名称
        tvName.text = WjDataUtils.getData(meta.materiel_name, "无")
        // 收入
        tvPlus.text = "${meta.total_money}元"
        // 明细内容
        tvDetail.text = "${meta.count}趟 | ${WjDataUtils.judgeTenThousand(meta.volumn)}方"

        when (settlementType) {
            SettlementType.Transport -> {
                llMinus.visibility = View.VISIBLE
                // 支出
                tvMinus.text = WjDataUtils.judgeTenThousand(meta.punish_money) + "元"
            }
            SettlementType.Operation -> {
                llMinus.visibility = View.GONE
            }
        }

        layout.addView(itemView)
    }


    /**
     * Only Transport rows expand. The click flips isShowDetail and rebinds the row; for example,
     * false becomes true, and the next bind makes llLayout VISIBLE. Operation rows get only the
     * base class behaviour.
     */
    override fun dealWithClick(position: Int) {
        super.dealWithClick(position)
        if (settlementType == SettlementType.Transport) {
            datas[position].isShowDetail = !datas[position].isShowDetail
            notifyItemChanged(position)
        }
    }


    /**
     * Holds the header views and the container that receives the detail sub-rows.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        // 名字
        val tvName = itemView.findViewById<TextView>(R.id.tvName)
        // 收入
        val tvPlus = itemView.findViewById<TextView>(R.id.tvPlus)
        // 地址
        val tvAddress = itemView.findViewById<TextView>(R.id.tvAddress)
        // 支出
        val tvMinus = itemView.findViewById<TextView>(R.id.tvMinus)

        // 明细布局
        val llLayout = itemView.findViewById<LinearLayout>(R.id.llLayout)
    }

}
