/*
 * Lists transport accounting rows grouped by site, driver or car, each with a trip count and a
 * volume. The owner picks the grouping with setType. mOnBindViewHolder switches on that grouping
 * to choose which Info fields fill the name and info lines, and whether the site block with
 * manager and phone is shown. Count and volume are shown the same way for every grouping.
 */
package cn.melrolin.tfblue.adapter.wj.administrator

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.melrolin.tfblue.R

import com.sellatra.commonlib.bean.wj.OperationSettlementBean
import com.sellatra.commonlib.util.NumberUtil
import com.sellatra.commonlib.util.WjDataUtils
import com.sellatra.commonlib.widget.adapter.RecycleBaseAdapter

/**
 * 运输核算
 */
abstract class OperationSettlementAdapter : RecycleBaseAdapter<OperationSettlementBean.Info> {
    constructor(context: Context?, datas: MutableList<OperationSettlementBean.Info>?) : super(
        context,
        datas
    )

    constructor(
        context: Context?,
        datas: MutableList<OperationSettlementBean.Info>?,
        type: String?
    ) : super(context, datas, type)

    /**
     * Must be set through setType before the first bind; reading it while unset throws
     * UninitializedPropertyAccessException. One value applies to all rows, and a change shows only
     * on rows bound after it.
     */
    private lateinit var settlementType: SettlementType

    fun setType(settlementType: SettlementType) {
        this.settlementType = settlementType
    }

    override fun mOnCreateViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.item_operation_settlement, parent, false)
        return ViewHolder(view)
    }

    override fun mOnBindViewHolder(mHolder: RecyclerView.ViewHolder?, position: Int) {
        val holder: ViewHolder = mHolder as ViewHolder
        val info: OperationSettlementBean.Info = datas[position]

        when (settlementType) {
            SettlementType.Site -> {
                // Only the Site branch shows llSite. The Driver and Car branches hide it again so
                // that a holder reused from a site row does not keep the manager fields.
                holder.llSite.visibility = View.VISIBLE
                holder.tvName.text = WjDataUtils.getData(info.building_name, "无")
                holder.tvInfo.text = WjDataUtils.getData(info.building_address, "无")
                holder.tvSitePhone.text = WjDataUtils.getData(info.builder_manager_telephone, "无")
                holder.tvSiteManager.text = WjDataUtils.getData(info.builder_manager, "无")
            }

            SettlementType.Driver -> {
                holder.llSite.visibility = View.GONE
                holder.tvName.text = WjDataUtils.getData(info.driver_name, "无")
                holder.tvInfo.text = WjDataUtils.getData(info.driver_phone, "无")
            }

            SettlementType.Car -> {
                holder.llSite.visibility = View.GONE
                holder.tvName.text = WjDataUtils.getData(info.car_num, "无")
                holder.tvInfo.text = WjDataUtils.getData(info.transport_name, "无")
            }
        }
        // The trip count takes the 趟 unit, so a count of 3 shows as "3趟".
        holder.tvCount.text = "${info.count}趟"
        // Volumes above 10000 are divided by 10000, formatted with the "#.##" pattern through
        // NumberUtil.reserveDecimal, and given the 万方 unit. For example, 25000 becomes 2.5 before
        // formatting. A volume of exactly 10000 or less is shown unscaled with the 方 unit.
        holder.tvVolume.text = if (info.volumn > 10000f) {
            "${NumberUtil.reserveDecimal((info.volumn / 10000), "#.##")}万方"
        } else {
            "${info.volumn}方"
        }
    }

    class ViewHolder// 绑定ViewHolder
        (itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvName = itemView.findViewById<TextView>(R.id.tvName)
        val tvCount = itemView.findViewById<TextView>(R.id.tvCount)
        val tvVolume = itemView.findViewById<TextView>(R.id.tvVolume)
        val tvInfo = itemView.findViewById<TextView>(R.id.tvInfo)
        val llSite = itemView.findViewById<LinearLayout>(R.id.llSite)
        val tvSitePhone = itemView.findViewById<TextView>(R.id.tvSitePhone)
        val tvSiteManager = itemView.findViewById<TextView>(R.id.tvSiteManager)
    }

    /**
     * setType picks one of these values, and the bind switch has a branch for all three.
     */
    enum class SettlementType {
        Site, Car, Driver,
    }
}
