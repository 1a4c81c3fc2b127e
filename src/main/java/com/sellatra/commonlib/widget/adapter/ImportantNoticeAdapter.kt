/*
 * Shows home-page notices as rows with a title and a description, inflated from
 * item_dialog_important_notice. Missing fields are passed to WjDataUtils.getData together with
 * fixed fallback text. The list has no footer, and the data-loading and no-data hooks do nothing.
 */
package com.sellatra.commonlib.widget.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.sellatra.commonlib.R
import com.sellatra.commonlib.bean.wj.home.reversion.WjHomeData2
import com.sellatra.commonlib.util.WjDataUtils

/**
 * 首页通告adapter
 */
class ImportantNoticeAdapter : RecycleBaseAdapter<WjHomeData2.ImportantNotice> {

    constructor(context: Context?, datas: MutableList<WjHomeData2.ImportantNotice>?) : super(context, datas)
    constructor(context: Context?, datas: MutableList<WjHomeData2.ImportantNotice>?, type: String?) : super(
        context,
        datas,
        type
    )

    override fun mOnCreateViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_dialog_important_notice, parent, false)
        return ViewHolder(view)
    }

    override fun mOnBindViewHolder(mHolder: RecyclerView.ViewHolder?, position: Int) {
        val holder = mHolder as ViewHolder
        // datas must be set, because the !! throws a NullPointerException if it is null.
        val bean = datas!![position]
        // The title and the description each pass a different fallback string to getData.
        holder.tvTitle.text = WjDataUtils.getData(bean.title, "重要通知")
        holder.tvContent.text = WjDataUtils.getData(bean.desc, "无")
    }

    override fun queryDataList() {
    }

    /**
     * Returns false, so the base adapter is not asked for a footer row.
     */
    override fun needFooterView(): Boolean {
        return false
    }

    override fun adapterSetNoData() {
    }

    /**
     * Holds the two text views, looked up once per inflated row.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvTitle: TextView = itemView.findViewById(R.id.tvTitle)
        val tvContent: TextView = itemView.findViewById(R.id.tvContent)
    }
}
