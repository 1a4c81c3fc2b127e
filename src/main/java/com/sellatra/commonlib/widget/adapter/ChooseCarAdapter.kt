/*
 * Shows the cars offered by ChooseCarDialog as checkable rows, each with its car number, online
 * state, score and money, and tracks which single car is chosen. Binding reads each bean's select
 * flag to check the box and to seed tempSelectPosition and carNum. A tap goes through
 * dealWithClick, which moves the flag to the tapped row, clears it on every other row and redraws
 * only the rows it changed. carNum is public so the dialog can read the chosen car number.
 */
package com.sellatra.commonlib.widget.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.sellatra.commonlib.R
import com.sellatra.commonlib.bean.wj.ChooseCarBean
import com.sellatra.commonlib.util.ToastUtils
import com.sellatra.commonlib.util.WjDataUtils
import com.sellatra.commonlib.widget.dialog.home.ChooseCarDialog

class ChooseCarAdapter : RecycleBaseAdapter<ChooseCarBean> {
    /**
     * Index into datas of the chosen row, or -1 before any marked row has been bound or tapped.
     */
    private var tempSelectPosition = -1
    /**
     * Only the dialog constructor assigns this.
     */
    private lateinit var dialog: ChooseCarDialog
    /**
     * Car number of the chosen row; empty until a marked row is bound or a row is tapped.
     */
    var carNum = ""

    constructor(context: Context?, datas: MutableList<ChooseCarBean>?, dialog: ChooseCarDialog) : super(
        context,
        datas
    ) {
        this.dialog = dialog
    }

    constructor(context: Context?, datas: MutableList<ChooseCarBean>?, type: String?) : super(context, datas, type)

    override fun mOnCreateViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_dialog_choose_car, parent, false)
        return ViewHolder(view)
    }

    override fun mOnBindViewHolder(mHolder: RecyclerView.ViewHolder?, position: Int) {
        var holder = mHolder as ViewHolder
        var bean = datas!![position]
        holder.cbCarNum.text = WjDataUtils.getData(bean.car_num, "无")
        // The checkbox is set in both branches because holders are recycled, so a reused view
        // would otherwise keep the previous row's check.
        if (bean.select == 1) {
            holder.cbCarNum.isChecked = true
            carNum = bean.car_num
        } else {
            holder.cbCarNum.isChecked = false
        }
        // The starting selection is learned only here, so a marked row at position 10 that is
        // never bound leaves this at -1.
        if (bean.select == 1) {
            tempSelectPosition = position
        }
        // Values other than 0 or 1 leave the text and color unchanged, so a recycled view keeps
        // the previous row's status.
        when (bean.online) {
            0 -> {
                holder.tvIsOnline.text = "离线"
                holder.tvIsOnline.setTextColor(Color.parseColor("#8C8D8F"))
            }
            1 -> {
                holder.tvIsOnline.text = "在线"
                holder.tvIsOnline.setTextColor(Color.parseColor("#46D868"))
            }
        }
        holder.tvScore.text = bean.score.toString()
        holder.tvMoney.text = bean.money.toString()
    }

    override fun queryDataList() {
    }

    override fun needFooterView(): Boolean {
        return false
    }

    override fun adapterSetNoData() {
    }

    override fun dealWithClick(position: Int) {
        super.dealWithClick(position)
        // Tapping the current choice only shows a toast and changes no state.
        if (tempSelectPosition == position) {
            ToastUtils.showOnceShort("当前已选择此车辆")
        } else {
            // For example, with row 2 chosen, tapping row 5 sets row 5 to 1 and row 2 to 0,
            // redraws both, then sets tempSelectPosition to 5 and carNum to row 5's number.
            datas!![position].select = 1
            notifyItemChanged(position)
            if (tempSelectPosition != -1) {
                datas!![tempSelectPosition].select = 0
                notifyItemChanged(tempSelectPosition)
            }
            // A marked row that was never bound is not at tempSelectPosition, so clear any such row too.
            for (i in datas!!.indices) {
                if (i != position && datas!![i].select == 1) {
                    datas!![i].select = 0
                    notifyItemChanged(i)
                }
            }
            // tempSelectPosition is set here so that a second tap does not depend on a rebind.
            tempSelectPosition = position
            carNum = datas!![position].car_num
        }
    }

    /**
     * Each view is found once when the item is inflated.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val cbCarNum: CheckBox = itemView.findViewById(R.id.cbCarNum)
        val tvIsOnline: TextView = itemView.findViewById(R.id.tvIsOnline)
        val tvScore: TextView = itemView.findViewById(R.id.tvScore)
        val tvMoney: TextView = itemView.findViewById(R.id.tvMoney)

    }

}
