/*
 * Shows one row per transport company, with its name, its area and three side-by-side columns of
 * car number, count and volume built from the bean's car list. Columns are rebuilt on every bind
 * by inflating one small cell per car into each LinearLayout, so a row's height grows with its
 * number of cars. The list has no footer and no loading or empty-state behaviour of its own.
 */
package cn.melrolin.tfblue.adapter.homepage

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.melrolin.tfblue.R

import com.sellatra.commonlib.bean.homepage.PrivatelyExcavateBean
import com.sellatra.commonlib.util.WjDataUtils
import com.sellatra.commonlib.widget.adapter.RecycleBaseAdapter

class RvPrivatelyExcavateAdapter : RecycleBaseAdapter<PrivatelyExcavateBean> {
    constructor(context: Context, datas: MutableList<PrivatelyExcavateBean>) : super(context, datas)

    constructor(context: Context, datas: MutableList<PrivatelyExcavateBean>, type: String) : super(context, datas, type)

    /**
     * Empty overrides, so whatever the base class triggers through these hooks does nothing here.
     */
    override fun adapterSetNoData() {}
    override fun queryDataList() {}

    override fun needFooterView(): Boolean {
        return false
    }

    override fun mOnCreateViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_privately_excavate, parent, false)
        return ViewHolder(view)
    }

    override fun mOnBindViewHolder(mHolder: RecyclerView.ViewHolder?, position: Int) {
        val holder = mHolder as ViewHolder
        val bean = datas[position]
        holder.tvName.text = WjDataUtils.getData(bean.transport_name, "无")
        holder.tvArea.text = WjDataUtils.getData(bean.area_name, "无")
        // The columns are cleared first because holders are recycled; without this, a holder would
        // keep the cells of every item bound to it before.
        holder.llCarNum.removeAllViews()
        holder.llCount.removeAllViews()
        holder.llVolume.removeAllViews()
        // Each car adds one cell to all three columns, so index i lines up across them; the last
        // car hides its divider. With three cars the dividers show under cars 0 and 1 only, and an
        // empty car list leaves all three columns empty.
        for(i in 0 until bean.car.size) {
            val car = bean.car[i]
            val isBottom = i == bean.car.size - 1
            addText(car.car_num, holder.llCarNum, isBottom)
            addText(car.count.toString(), holder.llCount, isBottom)
            addText(car.volume.toString(), holder.llVolume, isBottom)
        }
    }

    /**
     * Inflates against the column so the cell gets its layout params, without attaching, then adds
     * it; a null car number shows 无, while count and volume arrive already converted by toString.
     */
    private fun addText(value: String?, layout: LinearLayout, isBottom: Boolean) {
        val view = LayoutInflater.from(context).inflate(R.layout.item_privately_excavate_tv, layout, false) as LinearLayout
        view.findViewById<TextView>(R.id.tvValue).text = WjDataUtils.getData(value, "无")
        view.findViewById<View>(R.id.line).visibility = if(isBottom) View.GONE else View.VISIBLE
        layout.addView(view)
    }

    class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        val tvName: TextView = itemView.findViewById(com.sellatra.ocr.R.id.tvName)
        val tvArea: TextView = itemView.findViewById(com.sellatra.ocr.R.id.tvArea)
        val llCarNum: LinearLayout = itemView.findViewById(R.id.llCarNum)
        val llCount: LinearLayout = itemView.findViewById(R.id.llCount)
        val llVolume: LinearLayout = itemView.findViewById(R.id.llVolume)
    }
}
