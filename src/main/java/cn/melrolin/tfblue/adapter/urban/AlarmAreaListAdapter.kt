/*
 * Binds area alarm records (AlarmAreaListBean.Data) into rows inflated from item_excessive_site,
 * copying the name, area name and address as given and showing the dealing and dealed values as
 * text. The class is abstract, so it is used only through a subclass, which must supply any base
 * adapter members still abstract. Unlike the sibling adapters, it does not override
 * adapterSetNoData, queryDataList or needFooterView.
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

import com.sellatra.commonlib.bean.urban.leader.AlarmAreaListBean
import com.sellatra.commonlib.widget.adapter.RecycleBaseAdapter

abstract class AlarmAreaListAdapter : RecycleBaseAdapter<AlarmAreaListBean.Data> {

    constructor(context: Context?, datas: MutableList<AlarmAreaListBean.Data>?) : super(context, datas)
    constructor(context: Context?, datas: MutableList<AlarmAreaListBean.Data>?, type: String) : super(context, datas, type)

    override fun mOnCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        //具体载入itemView的方法即可
        val mContext = context
        val v = LayoutInflater.from(mContext).inflate(R.layout.item_excessive_site, parent, false)

        return ViewHolder(v)
    }

    @SuppressLint("SetTextI18n")
    override fun mOnBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val mHolder = holder as ViewHolder
        val data = datas[position]

        mHolder.tvName?.text = data.name
        mHolder.tvArea?.text = data.area_name
        mHolder.tvAddress?.text = data.address
        // dealing goes to tvExcessive and dealed to tvDeal, each through toString, so the value
        // shows as text whatever its type.
        mHolder.tvExcessive?.text = data.dealing.toString()
        mHolder.tvDeal?.text = data.dealed.toString()
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvName: TextView? = itemView.findViewById(com.sellatra.ocr.R.id.tvName)
        var tvArea: TextView? = itemView.findViewById(com.sellatra.ocr.R.id.tvArea)
        var tvAddress: TextView? = itemView.findViewById(R.id.tvAddress)
        var tvExcessive: TextView? = itemView.findViewById(R.id.tvExcessive)
        var tvDeal: TextView? = itemView.findViewById(R.id.tvDeal)
    }
}
