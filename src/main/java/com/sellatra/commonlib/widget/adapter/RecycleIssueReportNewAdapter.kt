/*
 * Binds issue-report entries (HomeData.Question) into list rows that show type, status, address,
 * creation time, description, progress nodes, a photo and an optional time-distance line. The
 * status text takes its color from the data and its background from the numeric status. The photo
 * is loaded through FileUtils.showBitmapByUrlGlide with an upload placeholder. The class is
 * abstract and turns the footer on, while data loading and the empty state are left to subclasses.
 */
package com.sellatra.commonlib.widget.adapter

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.sellatra.commonlib.R
import com.sellatra.commonlib.base.mvvm.bean.HomeData
import com.sellatra.commonlib.util.FileUtils
import com.sellatra.commonlib.util.GlobalUtil
import com.sellatra.commonlib.util.SysUtil

abstract class RecycleIssueReportNewAdapter : RecycleBaseAdapter<HomeData.Question> {

    /**
     * Assigned only by the constructor that takes a callback.
     */
    private lateinit var onCallback: OnCallback

    constructor() : super()

    constructor(context: Context, datas: MutableList<HomeData.Question>, onCallback: OnCallback) : super(
        context,
        datas
    ) {
        this.onCallback = onCallback
    }

    constructor(context: Context, datas: MutableList<HomeData.Question>, type: String) : super(context, datas, type)

    override fun mOnCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.xd_list_item_issue_report, parent, false)
        return RecycleViewHolder(view)
    }

    override fun mOnBindViewHolder(mHolder: RecyclerView.ViewHolder, position: Int) {
        // Holders of other types are left untouched here.
        if (mHolder is RecycleViewHolder) {
            // Positions past the end of datas return early, so with 3 items a bind at position 3
            // does nothing instead of throwing.
            if(position >= datas!!.size) return
            val data = datas!![position]
            val reportHolder = mHolder as RecycleViewHolder

            reportHolder.tvTitle.text = data.question_type
            reportHolder.ctStatus.text = data.status_text
            // Color.parseColor throws IllegalArgumentException unless statusColor is a parsable
            // color string such as "#RRGGBB".
            reportHolder.ctStatus.setTextColor(Color.parseColor(data.statusColor))
            // Statuses other than 0 or 1 set no background, so a recycled row keeps its previous
            // one.
            if (data.status == 0) {
                reportHolder.ctStatus.setBackgroundResource(R.drawable.circular_1a46d868_3)
            } else if (data.status == 1) {
                reportHolder.ctStatus.setBackgroundResource(R.drawable.circular_1affa316_3)
            }
            reportHolder.tvAddress.text = data.address
            reportHolder.tvTime.text = data.create_time
            reportHolder.tvContent.text = data.desc
            // node_names passes through SysUtil.getHtml before it is shown.
            reportHolder.tvStatus.text = SysUtil.getHtml(data.node_names)
            FileUtils.showBitmapByUrlGlide(
                data.photo,
                R.drawable.blue_default_img_uploading,
                context,
                reportHolder.ivReport
            )
            // The second status label is hidden for every row in this adapter.
            reportHolder.ctStatus2.visibility = View.GONE
            // TextUtils.isEmpty is true for both null and "", and either one hides the row; the ?:
            // "" only satisfies the non-null parameter.
            if (TextUtils.isEmpty(data.time_distance)) {
                reportHolder.tvTimeDistance.visibility = View.GONE
            } else {
                reportHolder.tvTimeDistance.visibility = View.VISIBLE
                GlobalUtil.setHtmlTxt(reportHolder.tvTimeDistance, data.time_distance ?: "")
            }
        }
    }

    /**
     * Returns true, unlike the notice and car adapters, so this list asks the base adapter for a
     * footer row.
     */
    override fun needFooterView(): Boolean {
        return true
    }

    /**
     * Single callback type carrying the question of a row.
     */
    interface OnCallback {
        fun onNextClick(data: HomeData.Question)
    }

    /**
     * Inner class, so each holder keeps a reference to its adapter; views are looked up once per
     * inflated row.
     */
    inner class RecycleViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var ivReport: ImageView = view.findViewById(R.id.ivReport)
        var tvTitle: TextView = view.findViewById(R.id.tvTitle)
        var ctStatus: TextView = view.findViewById(R.id.ctStatus)
        var ctStatus2: TextView = view.findViewById(R.id.ctStatus2)
        var tvDetail: TextView = view.findViewById(R.id.tvDetail)
        var tvAddress: TextView = view.findViewById(R.id.tvAddress)
        var tvTime: TextView = view.findViewById(R.id.tvTime)
        var tvContent: TextView = view.findViewById(R.id.tvContent)
        var tvStatus: TextView = view.findViewById(R.id.tvStatus)
        val tvTimeDistance = view.findViewById<TextView>(R.id.tvTimeDistance)
    }

}
