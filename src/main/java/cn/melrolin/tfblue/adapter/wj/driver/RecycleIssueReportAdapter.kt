/*
 * Shows a list of WjHomeData2.Question reports, one row each inflated from
 * xd_list_item_issue_report, and asks the base adapter for a footer row. mOnCreateViewHolder
 * builds a RecycleViewHolder. mOnBindViewHolder fills a holder only when it is that type and its
 * position lies inside datas, so positions outside datas, such as a footer's, stay untouched. Each
 * question supplies the status text and colour directly, while its numeric status picks one of two
 * background drawables. An OnCallback can be handed in through one constructor and is kept in
 * onCallback.
 */
package cn.melrolin.tfblue.adapter.wj.driver

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.melrolin.tfblue.R

import com.sellatra.commonlib.bean.wj.home.reversion.WjHomeData2
import com.sellatra.commonlib.util.FileUtils
import com.sellatra.commonlib.util.GlobalUtil
import com.sellatra.commonlib.util.SysUtil
import com.sellatra.commonlib.widget.adapter.RecycleBaseAdapter

abstract class RecycleIssueReportAdapter : RecycleBaseAdapter<WjHomeData2.Question> {

    /**
     * Null unless the constructor taking an OnCallback is used; the other two constructors leave
     * it unset.
     */
    private var onCallback: OnCallback? = null

    constructor() {}

    constructor(context: Context, datas: List<WjHomeData2.Question>, onCallback: OnCallback) : super(
        context, datas
    ) {
        this.onCallback = onCallback
    }

    constructor(context: Context, datas: List<WjHomeData2.Question>, type: String) : super(context, datas, type) {
    }


    override fun mOnCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder? {
        var view=LayoutInflater.from(context).inflate(R.layout.xd_list_item_issue_report, parent, false)
        return RecycleViewHolder(view)
    }

    override fun mOnBindViewHolder(mHolder: RecyclerView.ViewHolder, position: Int) {
        // Together, the type check and the bounds check make any position at or beyond datas.size
        // return without binding.
        if(mHolder is RecycleViewHolder){
            if (position < datas.size) {
                val question = datas[position]
                val holder = mHolder
                holder.tvTitle.setText(question.question_type)
                holder.ctStatus.setText(question.status_text)
                // Color.parseColor throws IllegalArgumentException if statusColor is not a colour
                // string it accepts, such as "#RRGGBB".
                holder.ctStatus.setTextColor(Color.parseColor(question.statusColor))
                // Only status 0 or 1 sets a background. Any other status keeps whatever background
                // the recycled view last had.
                when (question.status) {
                    0 -> holder.ctStatus.setBackgroundResource(R.drawable.circular_1a46d868_3)
                    1 -> holder.ctStatus.setBackgroundResource(R.drawable.circular_1affa316_3)
                }
                holder.tvAddress.setText(question.address)
                holder.tvTime.setText(question.create_time)
                holder.tvContent.setText(question.desc)
                holder.tvStatus.setText(SysUtil.getHtml(question.node_names))
                // Loads photo by URL into ivReport, with the uploading drawable passed along with
                // it.
                FileUtils.showBitmapByUrlGlide( question.photo,R.drawable.blue_default_img_uploading,context,holder.ivReport)
                // Hidden on every bind, so ctStatus2 never shows in this list.
                holder.ctStatus2.setVisibility(View.GONE)
                // A null or empty time_distance hides the view. Otherwise the view is made visible
                // again, which a recycled row hidden earlier needs, and is filled through
                // GlobalUtil.setHtmlTxt.
                if (TextUtils.isEmpty(question.time_distance)) {
                    holder.tvTimeDistance.setVisibility(View.GONE)
                } else {
                    holder.tvTimeDistance.setVisibility(View.VISIBLE)
                    GlobalUtil.setHtmlTxt( holder.tvTimeDistance, question.time_distance)

                }
            }
        }

    }

    /**
     * Returning true asks the base adapter for a footer row. The bounds check in mOnBindViewHolder
     * leaves positions outside datas alone.
     */
    override fun needFooterView(): Boolean {
        return true
    }

    interface OnCallback {
        fun onNextClick(data: WjHomeData2.Question?)
    }

    /**
     * Looks up each child view once per inflated row, so binding makes no further findViewById
     * calls.
     */
    inner class RecycleViewHolder(view: View) :
        RecyclerView.ViewHolder(view) {
        var ivReport: ImageView
        var tvTitle: TextView
        var ctStatus: TextView
        var ctStatus2: TextView
        var tvDetail: TextView
        var tvAddress: TextView
        var tvTime: TextView
        var tvContent: TextView
        var tvStatus: TextView
        val tvTimeDistance = view.findViewById<TextView>(R.id.tvTimeDistance)

        init {
            ivReport = view.findViewById(R.id.ivReport)
            tvTitle = view.findViewById(R.id.tvTitle)
            ctStatus = view.findViewById(R.id.ctStatus)
            ctStatus2 = view.findViewById(R.id.ctStatus2)
            tvDetail = view.findViewById(R.id.tvDetail)
            tvAddress = view.findViewById(R.id.tvAddress)
            tvTime = view.findViewById(R.id.tvTime)
            tvContent = view.findViewById(R.id.tvContent)
            tvStatus = view.findViewById(R.id.tvStatus)
        }
    }
}
