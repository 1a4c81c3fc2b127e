/*
 * Binds traffic accident records (AccidentListBean.Data) from the base adapter's datas list into
 * rows inflated from item_traffic_accident. Each bind copies the car number, car type, driver,
 * transport name, address and time straight into their TextViews. It then builds one casualty line
 * from the death and injury counts.
 */
package cn.melrolin.tfblue.adapter.urban

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.melrolin.tfblue.R

import com.sellatra.commonlib.bean.urban.leader.AccidentListBean
import com.sellatra.commonlib.widget.adapter.RecycleBaseAdapter

class AccidentListAdapter : RecycleBaseAdapter<AccidentListBean.Data> {

    constructor(context: Context?, datas: MutableList<AccidentListBean.Data>?) : super(context, datas)
    constructor(context: Context?, datas: MutableList<AccidentListBean.Data>?, type: String) : super(context, datas, type)

    override fun adapterSetNoData() {
    }

    override fun queryDataList() {
    }

    override fun mOnCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        //具体载入itemView的方法即可
        val mContext = context
        val v = LayoutInflater.from(mContext).inflate(R.layout.item_traffic_accident, parent, false)

        return ViewHolder(v)
    }

    @SuppressLint("SetTextI18n")
    override fun mOnBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val mHolder = holder as ViewHolder
        val data = datas[position]

        mHolder.tvCarNum?.text = data.car_num
        mHolder.tvCarType?.text = data.car_type
        mHolder.tvDriverName?.text = data.driver_name
        mHolder.tvNameOrContent?.text = data.transport_name
        mHolder.tvAddress?.text = data.address
        mHolder.tvTime?.text = data.time

        // The casualty text keeps only the non-zero parts: death 2 and injury 3 give "死亡2人  受伤3人",
        // death 0 and injury 3 give "  受伤3人" with its two leading spaces, and both zero leave the
        // view blank.
        var msg = ""
        msg += if (data.death != 0) "死亡${data.death}人" else ""
        msg += if (data.injury != 0) "  受伤${data.injury}人" else ""

        mHolder.tvDieOrScore?.text = msg
    }

    /**
     * Returning false tells the base adapter that this list needs no footer view.
     */
    override fun needFooterView(): Boolean {
        return false
    }


    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * tvCarNum and tvTime resolve their ids through the com.sellatra.ocr R class; the others
         * use this module's R.
         */
        var tvCarNum: TextView? = itemView.findViewById(com.sellatra.ocr.R.id.tvCarNum)
        var tvCarType: TextView? = itemView.findViewById(R.id.tvCarType)
        var tvDieOrScore: TextView? = itemView.findViewById(R.id.tvDieOrScore)
        var tvDriverName: TextView? = itemView.findViewById(R.id.tvDriverName)
        var tvNameOrContentKey: TextView? = itemView.findViewById(R.id.tvNameOrContentKey)
        var tvNameOrContent: TextView? = itemView.findViewById(R.id.tvNameOrContent)
        var tvAddress: TextView? = itemView.findViewById(R.id.tvAddress)
        var tvTime: TextView? = itemView.findViewById(com.sellatra.ocr.R.id.tvTime)
    }
}
