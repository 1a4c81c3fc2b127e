/*
 * Binds question records into item_case_manage cards and opens FlowDetailActivity for a tapped
 * row. Two adapter-level values shape every bind: chooseItem decides whether the count badge
 * shows, and isTest hides the time distance and node names and swaps the question type label for a
 * fixed one. Status and count codes pick the text color and background drawable. The class is
 * abstract and does not override adapterSetNoData, queryDataList or needFooterView, unlike the two
 * concrete adapters in this package, so a subclass must supply whatever the base still requires.
 */
package cn.melrolin.tfblue.adapter.homepage

import android.app.Activity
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
import cn.melrolin.tfblue.ui.homepage.FlowDetailActivity

import com.bumptech.glide.Glide
import com.sellatra.commonlib.bean.homepage.QuestionAllMultipleBean
import com.sellatra.commonlib.util.GlobalUtil
import com.sellatra.commonlib.util.KayoUtils
import com.sellatra.commonlib.util.WjDataUtils
import com.sellatra.commonlib.widget.adapter.RecycleBaseAdapter

abstract class QuestionAllMultipleAdapter : RecycleBaseAdapter<QuestionAllMultipleBean.DataInfo> {
    /**
     * Starts at 1, which hides the count badge in every bound row; any other value shows it.
     */
    private var chooseItem = 1
    /**
     * Read once when the adapter is built, so a later change to KayoUtils.isTest() is not seen by
     * this instance.
     */
    private val isTest = KayoUtils.isTest()

    constructor(context: Context, datas: MutableList<QuestionAllMultipleBean.DataInfo>) : super(context, datas)

    constructor(context: Context, datas: MutableList<QuestionAllMultipleBean.DataInfo>, type: String) : super(context, datas, type)

    /**
     * Only stores the value; rows already on screen keep their old badge visibility until they are
     * bound again, so the caller has to trigger a rebind afterwards.
     */
    fun setChooseItem(chooseItem: Int) {
        this.chooseItem = chooseItem
    }

    override fun mOnCreateViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_case_manage, parent, false)
        return ViewHolder(view)
    }

    override fun mOnBindViewHolder(mHolder: RecyclerView.ViewHolder?, position: Int) {
        val holder = mHolder as ViewHolder
        val info = datas[position]

        // TextUtils.isEmpty treats both null and "" as empty, so either value hides the view;
        // otherwise the text is rendered as HTML.
        if(isTest || TextUtils.isEmpty(info.time_distance)){
            holder.tvTimeDistance.visibility = View.GONE
        }else {
            holder.tvTimeDistance.visibility = View.VISIBLE
            GlobalUtil.setHtmlTxt(holder.tvTimeDistance, info.time_distance)
        }
        holder.tvCount.visibility = if(chooseItem == 1) View.GONE else View.VISIBLE
        Glide.with(context).load(KayoUtils.getImgAddress(info.photo)).into(holder.ivPhoto)
        holder.tvQuestionType.text = if(isTest) "乱倾倒上报" else WjDataUtils.getData(info.question_type, "无")
        // Only status 0 and 1 are styled; any other value sets nothing, so a recycled holder keeps
        // the text and colors from the row it showed before.
        when(info.status) {
            0 -> {
                holder.tvStatus.text = "正常"
                holder.tvStatus.setTextColor(Color.parseColor("#46D868"))
                holder.tvStatus.setBackgroundResource(R.drawable.circular_1a46d868_3)
            }
            1 -> {
                holder.tvStatus.text = "逾期"
                holder.tvStatus.setTextColor(Color.parseColor("#FD322C"))
                holder.tvStatus.setBackgroundResource(R.drawable.circular_1affa316_3)
            }
        }
        // Only counts 2 and 3 have their own colors; every other count, for example 1 or 4, falls
        // to the purple #8E4FFE style.
        when(info.count) {
            2 -> {
                holder.tvCount.setTextColor(Color.parseColor("#FFA316"))
                holder.tvCount.setBackgroundResource(R.drawable.circular_1affa316_3)
            }
            3 -> {
                holder.tvCount.setTextColor(Color.parseColor("#FD322C"))
                holder.tvCount.setBackgroundResource(R.drawable.circular_1afd322c_3)
            }
            else -> {
                holder.tvCount.setTextColor(Color.parseColor("#8E4FFE"))
                holder.tvCount.setBackgroundResource(R.drawable.circular_1a8e4ffe_3)
            }
        }
        holder.tvCount.text = WjDataUtils.getData(info.count_text, "无")

        holder.tvAddress.text = WjDataUtils.getData(info.address, "无")
        holder.tvTime.text = WjDataUtils.getData(info.create_time, "无")
        holder.tvDesc.text = WjDataUtils.getData(info.desc, "无")
        holder.tvNodeName.visibility = if(isTest) View.GONE else View.VISIBLE
        // The text is set even in test mode, where the line above has already hidden the view; a
        // missing value shows the 无 placeholder through the HTML helper.
        GlobalUtil.setHtmlTxt(holder.tvNodeName, WjDataUtils.getData(info.node_names, "无"))
    }

    /**
     * Runs the base click handling first, then opens the detail screen for the tapped row's id.
     * The cast requires the adapter to be built with an Activity context; any other Context throws
     * ClassCastException.
     */
    override fun dealWithClick(position: Int) {
        super.dealWithClick(position)
        FlowDetailActivity.startAction(context as Activity, datas[position].id, "详情")
    }

    /**
     * Looks up each child once per inflated item; tvStatus and tvTime use ids from the
     * com.sellatra.ocr R class, so item_case_manage must declare them under those ids.
     */
    class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        val tvTimeDistance: TextView = itemView.findViewById(R.id.tvTimeDistance)
        val ivPhoto: ImageView = itemView.findViewById(R.id.ivPhoto)
        val tvQuestionType: TextView = itemView.findViewById(R.id.tvQuestionType)
        val tvStatus: TextView = itemView.findViewById(com.sellatra.ocr.R.id.tvStatus)
        val tvCount: TextView = itemView.findViewById(R.id.tvCount)
        val tvAddress: TextView = itemView.findViewById(R.id.tvAddress)
        val tvTime: TextView = itemView.findViewById(com.sellatra.ocr.R.id.tvTime)
        val tvDesc: TextView = itemView.findViewById(R.id.tvDesc)
        val tvNodeName: TextView = itemView.findViewById(R.id.tvNodeName)
    }
}
