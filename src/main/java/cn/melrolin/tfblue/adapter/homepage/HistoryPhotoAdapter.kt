/*
 * Binds photo-history records into RecyclerView rows through the inflate and bind hooks of
 * RecycleBaseAdapter, which also supplies context and datas. Each row shows the capture time, a
 * review status, the shooting angle and an optional failure message. A link on the row opens the
 * source image full size. The class is abstract, so it is used through a subclass.
 */
package cn.melrolin.tfblue.adapter.homepage

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.melrolin.tfblue.R

import com.sellatra.commonlib.bean.homepage.HistoryPhotoListBean
import com.sellatra.commonlib.util.FileUtils
import com.sellatra.commonlib.util.GlobalUtil
import com.sellatra.commonlib.widget.adapter.RecycleBaseAdapter

abstract class HistoryPhotoAdapter : RecycleBaseAdapter<HistoryPhotoListBean.DataInfo> {
    constructor(context: Context, datas: MutableList<HistoryPhotoListBean.DataInfo>) : super(
        context,
        datas
    )

    /**
     * The type string is passed to the base class unchanged.
     */
    constructor(context: Context, datas: MutableList<HistoryPhotoListBean.DataInfo>, type: String) : super(
        context,
        datas,
        type
    )

    override fun mOnCreateViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_history_photo, parent, false)
        return ViewHolder(view)
    }

    override fun mOnBindViewHolder(mHolder: RecyclerView.ViewHolder?, position: Int) {
        val holder = mHolder as ViewHolder
        val bean = datas[position]
        holder.tvTime.text = "拍摄时间: ${bean.created_time}"
        // Status 1 maps to the pass label and status 2 to the fail label; any other value shows
        // the pending-review label. The text carries font tags, so it goes through
        // GlobalUtil.setHtmlTxt instead of a plain setText.
        GlobalUtil.setHtmlTxt(
            holder.tvIsPass, when (bean.status) {
                1 -> "是否合格: <font color='#39A54B'>合格</font>"
                2 -> "是否合格: <font color='#F95D59'>不合格</font>"
                else -> "是否合格: <font color='#1C6FFD'>待审核</font>"
            }
        )
        holder.tvAngle.text = "拍摄角度: ${bean.img_type}"
        // Both branches set the visibility, so a recycled row never keeps a failure message from
        // an earlier record.
        if (bean.approved_msg.isEmpty()) {
            holder.tvFailMsg.visibility = View.GONE
        } else {
            holder.tvFailMsg.visibility = View.VISIBLE
            holder.tvFailMsg.text = bean.approved_msg
        }
        // The listener is replaced on every bind, so it always opens the image of the record shown
        // now.
        holder.tvLook.setOnClickListener {
            FileUtils.showBigImg(context, bean.source_img_url)
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvTime: TextView = itemView.findViewById(R.id.tvTime)
        val tvLook: TextView = itemView.findViewById(R.id.tvLook)
        val tvIsPass: TextView = itemView.findViewById(R.id.tvIsPass)
        val tvAngle: TextView = itemView.findViewById(R.id.tvAngle)
        val tvFailMsg: TextView = itemView.findViewById(R.id.tvFailMsg)
    }
}
