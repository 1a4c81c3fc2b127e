/*
 * The adapter renders the newer shape of restricted-area alarm records. Each row shows the plate,
 * the entry time, the restricted area, the address and a text label for the alarm type. Every bind
 * resets the icon and titles and then applies the type-specific label and icon, so recycled rows
 * never keep another record's state. The class is abstract, so a concrete subclass supplies
 * whatever the base adapter still requires. A tap passes the whole record, not just its id, to the
 * alarm detail screen.
 */
package cn.melrolin.tfblue.adapter.gpsSkynet

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.melrolin.tfblue.R
import cn.melrolin.tfblue.ui.wj.gps.WjRestrictedAreaAlarmDetailActivity

import com.sellatra.commonlib.bean.gpsSkynet.IllegalLedgerBean
import com.sellatra.commonlib.util.IntentUtils
import com.sellatra.commonlib.util.KayoUtils
import com.sellatra.commonlib.util.WjDataUtils
import com.sellatra.commonlib.widget.adapter.RecycleBaseAdapter

/**
 * 违规台账 适配器
 */
abstract class NewIllegalLedgerAdapter : RecycleBaseAdapter<IllegalLedgerBean.Data> {

    constructor(context: Context?, datas: MutableList<IllegalLedgerBean.Data>?)
            : super(context, datas)

    constructor(
        context: Context?, datas: MutableList<IllegalLedgerBean.Data>?,
        type: String?
    ) : super(context, datas, type)

    override fun mOnCreateViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        val view: View =
            LayoutInflater.from(context).inflate(R.layout.item_illegal_new_ledger, parent, false)
        return ViewHolder(view)
    }

    override fun mOnBindViewHolder(mHolder: RecyclerView.ViewHolder?, position: Int) {
        val holder = mHolder as ViewHolder
        val data = datas[position]

        // A missing inTime shows as "无". Longer values keep their
        // first 16 characters, so "yyyy-MM-dd HH:mm:ss" shows as "yyyy-MM-dd HH:mm", year
        // included, unlike the older ledger adapters.
        data.run {
            //车牌号
            holder.tvCarNum.text = WjDataUtils.getData(this.plateNum, "无")
            //时间
            holder.tvTime.text = WjDataUtils.getData(if ((this.inTime?.length ?: 0) > 16) this.inTime?.substring(0, 16) else this.inTime, "无").toString()

            //限行区与地址
            holder.tvRestrictedArea.text = WjDataUtils.getData(this.name, "无").toString()
            holder.tvAddress.text = WjDataUtils.getData(this.areaName, "无").toString()
            //设置预警图标
            holder.alarmType.setImageDrawable(KayoUtils.getDrawable(R.drawable.ic_ia_speed_0))
            // Both titles are written on every bind instead of being left to the layout, so each
            // row shows the same fixed titles.
            holder.tvTimeTitle.text = "时间"
            holder.tvRestrictedAreaTitle.text = "限行区"
            //区域类型
            when (this.restrictedAreaType) {
                //禁行区行驶
                1 -> {
                    holder.tvAreaTypeName.visibility = View.VISIBLE
                    holder.tvAreaTypeName.text = "禁行区行驶"
                }
                //超速
                3 -> {
                    holder.tvAreaTypeName.visibility = View.VISIBLE
                    // The speed suffix appears only when alarmSpeed is non-empty. An alarmSpeed of
                    // "65" gives "限速区超速行驶(65km/h)", and an empty one gives the label alone.
                    var speed = ""
                    if (!TextUtils.isEmpty(this.alarmSpeed)){
                        speed = "(${this.alarmSpeed}km/h)"
                    }
                    holder.tvAreaTypeName.text = "限速区超速行驶${speed}"
                    //超速图标
                     holder.alarmType.setImageDrawable(KayoUtils.getDrawable(R.drawable.ic_ia_speed))
                }
                else -> {
                    // Every type other than 1 and 3 shares this label. Like the other branches, it
                    // forces the label visible, so the label shows on every row.
                    holder.tvAreaTypeName.visibility = View.VISIBLE
                    holder.tvAreaTypeName.text = "固定源禁行区行驶"
                }
            }
        }

    }

    override fun dealWithClick(position: Int) {
        super.dealWithClick(position)
        // The whole Data object goes to the detail activity, unlike the older ledgers, which pass
        // the id and plate separately.
        IntentUtils.startActivity(
            context, WjRestrictedAreaAlarmDetailActivity::class.java,
            datas[position]
        )
    }

    /**
     * tvCarNum and tvTime take their ids from the com.sellatra.ocr R class; the other views use the
     * app's R.
     */
    class ViewHolder : RecyclerView.ViewHolder {

        val tvCarNum: TextView
        /**
         * The restricted-area views are var while the rest are val. All of them are assigned once,
         * in the constructor.
         */
        var tvRestrictedArea: TextView
        var tvRestrictedAreaTitle: TextView
        val tvTime: TextView
        val tvTimeTitle: TextView
        val tvAddress: TextView
        val tvAreaTypeName: TextView
        val imgNext: ImageView
        val alarmType: ImageView

        constructor(itemView: View) : super(itemView) {
            tvCarNum = itemView.findViewById(com.sellatra.ocr.R.id.tvCarNum)
            tvRestrictedArea = itemView.findViewById(R.id.tvRestrictedArea)
            tvRestrictedAreaTitle = itemView.findViewById(R.id.tvRestrictedAreaTitle)
            tvTime = itemView.findViewById(com.sellatra.ocr.R.id.tvTime)
            tvTimeTitle = itemView.findViewById(R.id.tvTimeTitle)
            tvAddress = itemView.findViewById(R.id.tvAddress)
            tvAreaTypeName = itemView.findViewById(R.id.tvAreaTypeName)
            imgNext = itemView.findViewById(R.id.imgNext)
            alarmType = itemView.findViewById(R.id.alarmType)
        }

    }
}
