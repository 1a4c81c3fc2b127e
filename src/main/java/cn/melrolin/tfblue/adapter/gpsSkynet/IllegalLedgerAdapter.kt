/*
 * The adapter lists restricted-area alarm records across vehicles. It works like the driver ledger
 * adapter but adds the plate number to each row and uses its own item layout. The class is
 * abstract, so a concrete subclass supplies whatever the base adapter still requires. On each bind
 * every text field and the area-type colour are rewritten, so recycled rows carry nothing over. A
 * tap opens the alarm detail screen for that record.
 */
package cn.melrolin.tfblue.adapter.gpsSkynet

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.melrolin.tfblue.R
import cn.melrolin.tfblue.ui.wj.gps.WjRestrictedAreaAlarmDetailActivity

import com.sellatra.commonlib.bean.gpsSkynet.IllegalLedgerBean
import com.sellatra.commonlib.util.IntentUtils
import com.sellatra.commonlib.util.WjDataUtils
import com.sellatra.commonlib.widget.adapter.RecycleBaseAdapter

import java.io.Serializable

/**
 * 违规台账 适配器
 */
abstract class IllegalLedgerAdapter : RecycleBaseAdapter<IllegalLedgerBean.Lists.DataInfo> {

    constructor(context: Context?, datas: MutableList<IllegalLedgerBean.Lists.DataInfo>?)
            : super(context, datas)

    constructor(
        context: Context?, datas: MutableList<IllegalLedgerBean.Lists.DataInfo>?,
        type: String?
    ) : super(context, datas, type)

    override fun mOnCreateViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        val view: View =
            LayoutInflater.from(context).inflate(R.layout.item_illegal_ledger, parent, false)
        return ViewHolder(view)
    }

    override fun mOnBindViewHolder(mHolder: RecyclerView.ViewHolder?, position: Int) {
        val holder = mHolder as ViewHolder
        val data = datas[position]

        data.run {
            //车牌号
            holder.tvCarNum.text = WjDataUtils.getData(this.car_number, "无")
            //时间
            var time: String = this.alarm_time
            // Trimming to indexes 2 to 16 turns "yyyy-MM-dd HH:mm:ss" into "yy-MM-dd HH:mm".
            // Strings of 16 characters or fewer pass through unchanged.
            if (time.length > 16) {
                time = time.substring(2, 16)
            }
            holder.tvTime.text = WjDataUtils.getData(time, "无")

            //地址
            holder.tvAddress.text = WjDataUtils.getData(this.area_name, "无")
            //区域类型
            holder.tvAreaTypeName.text = WjDataUtils.getData(this.restricted_area_type_name, "无")
            // Only types 1 and 3 set a text colour. Other types get the layout's original colour.
            when (this.restricted_area_type) {
                // Type 1 is shown in red and type 3 in orange.
                1 -> {
                    //禁行区行驶
                    holder.tvAreaTypeName.setTextColor(Color.parseColor("#FF4141"))
                }
                3 -> {
                    //超速
                    holder.tvAreaTypeName.setTextColor(Color.parseColor("#FF9316"))
                }
                else -> {
                    // Any other type goes back to the layout's captured colours, so a recycled red
                    // or orange row is reset.
                    holder.tvAreaTypeName.setTextColor(holder.areaTypeDefaultColors)
                }
            }
        }

    }

    override fun dealWithClick(position: Int) {
        super.dealWithClick(position)
        // The record's id is cast to Serializable and passed with the plate number to the detail
        // activity. A non-Serializable id would throw at this cast.
        IntentUtils.startActivity(
            context, WjRestrictedAreaAlarmDetailActivity::class.java,
            datas[position].id as Serializable, datas[position].car_number
        )
    }

    /**
     * Same row as the driver ledger plus a plate number field. tvCarNum and tvTime take their ids
     * from the com.sellatra.ocr R class.
     */
    class ViewHolder : RecyclerView.ViewHolder {

        val tvCarNum: TextView
        val tvTime: TextView
        val tvAddress: TextView
        val tvAreaTypeName: TextView
        val areaTypeDefaultColors: ColorStateList

        constructor(itemView: View) : super(itemView) {
            tvCarNum = itemView.findViewById(com.sellatra.ocr.R.id.tvCarNum)
            tvTime = itemView.findViewById(com.sellatra.ocr.R.id.tvTime)
            tvAddress = itemView.findViewById(R.id.tvAddress)
            tvAreaTypeName = itemView.findViewById(R.id.tvAreaTypeName)
            // These colours are captured before any setTextColor call, so they hold the layout's
            // untouched colours.
            areaTypeDefaultColors = tvAreaTypeName.textColors
        }

    }
}
