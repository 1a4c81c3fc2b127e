/*
 * Shows drivers with a name, a phone line and a row of tappable car-number chips.
 * mOnBindViewHolder fills the fixed fields from datas, then rebuilds llCarNum by calling addCarNum
 * once for each entry in car_list. Each chip opens the ticket page through FlutterUtils' native
 * intent, passing that chip's car number.
 */
package cn.melrolin.tfblue.adapter.wj.administrator

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.melrolin.tfblue.R

import com.sellatra.commonlib.base.flutter.utils.FlutterUtils
import com.sellatra.commonlib.bean.wj.DriverManageBean
import com.sellatra.commonlib.util.extension.dp2px
import com.sellatra.commonlib.widget.adapter.RecycleBaseAdapter

/**
 * 司机管理
 */
abstract class DriverManageAdapter : RecycleBaseAdapter<DriverManageBean.DataInfo> {
    constructor(
        context: Context?,
        datas: MutableList<DriverManageBean.DataInfo>?
    ) : super(context, datas)

    constructor(
        context: Context?,
        datas: MutableList<DriverManageBean.DataInfo>?,
        type: String?
    ) : super(context, datas, type)

    override fun mOnCreateViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.item_driver_manage, parent, false)
        return ViewHolder(view)
    }

    override fun mOnBindViewHolder(mHolder: RecyclerView.ViewHolder?, position: Int) {
        val holder: ViewHolder = mHolder as ViewHolder
        val info: DriverManageBean.DataInfo = datas[position]

        holder.tvName.text = info.name
        holder.tvPhone.text = "联系电话：${info.phone}"
        // A reused holder still holds the previous driver's chips, so they are removed first.
        // Without this, chips would pile up over repeated binds. A null car_list leaves the row
        // empty.
        holder.llCarNum.removeAllViews()
        if (info.car_list != null) {
            for (carNum in info.car_list!!) {
                addCarNum(holder.llCarNum, carNum)
            }
        }
    }

    /**
     * Builds one chip in code: blue 12sp text on a rounded background, with 7dp padding on every
     * side and a 20dp gap on its right. The chip wraps its content and is added at the end of the
     * layout.
     */
    private fun addCarNum(layout: LinearLayout, carNum: String) {
        val carNumTv = TextView(context)
        carNumTv.setTextColor(Color.parseColor("#1E6FF4"))
        carNumTv.textSize = 12f
        carNumTv.setBackgroundResource(R.drawable.circular_1e6ff4_5)
        carNumTv.setPadding(dp2px(7f), dp2px(7f), dp2px(7f), dp2px(7f))
        val layoutParams: LinearLayout.LayoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT
        )
        layoutParams.setMargins(0, 0, dp2px(20f), 0)
        carNumTv.layoutParams = layoutParams
        carNumTv.text = carNum
        layout.addView(carNumTv)

        // The listener captures this chip's carNum, so each chip opens the ticket page for its own
        // car. The two true flags are passed to gotoPage unchanged.
        carNumTv.setOnClickListener {
            FlutterUtils.share().nativeIntent.gotoPage(
                context,
                FlutterUtils.share().nativeIntent.ticketPage, carNum, true, true
            )
        }
    }

    class ViewHolder// 绑定ViewHolder
        (itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvName = itemView.findViewById<TextView>(R.id.tvName)
        val tvPhone = itemView.findViewById<TextView>(R.id.tvPhone)
        val llCarNum = itemView.findViewById<LinearLayout>(R.id.llCarNum)

    }
}
