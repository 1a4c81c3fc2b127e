/*
 * Shows one card per integrity-points record and sends taps on a card to the points detail screen.
 * mOnCreateViewHolder inflates item_credit_points into ViewHolder, and mOnBindViewHolder fills
 * that holder from the datas entry at the same position. The record's type drives both binding and
 * clicking. Type 5 hides the rate block and the detail link and ignores taps. Every other type
 * shows a rate label and opens PointsDetailActivity with its type and title.
 */
package cn.melrolin.tfblue.adapter.wj.administrator

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.melrolin.tfblue.R
import cn.melrolin.tfblue.ui.wj.administrator.PointsDetailActivity

import com.sellatra.commonlib.bean.wj.CreditPonitsBean
import com.sellatra.commonlib.util.WjDataUtils
import com.sellatra.commonlib.widget.adapter.RecycleBaseAdapter

/**
 * 诚信积分Adapter
 */
abstract class CreditPointsAdapter : RecycleBaseAdapter<CreditPonitsBean.Body> {
    constructor(context: Context?, datas: MutableList<CreditPonitsBean.Body>?) : super(
        context,
        datas
    )

    constructor(context: Context?, datas: MutableList<CreditPonitsBean.Body>?, type: String?) : super(
        context,
        datas,
        type
    )

    override fun mOnCreateViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.item_credit_points, parent, false)
        return ViewHolder(view)
    }

    override fun mOnBindViewHolder(mHolder: RecyclerView.ViewHolder?, position: Int) {
        val holder: ViewHolder = mHolder as ViewHolder
        val info: CreditPonitsBean.Body = datas[position]

        // Title, department and rate go through WjDataUtils.getData, with "无" or "0%" as the
        // second argument. The three scores are inserted into their strings as they are.
        holder.tvTitle.text = WjDataUtils.getData(info.title, "无")
        holder.tvDepartment.text = "考核单位：${WjDataUtils.getData(info.department, "无")}"
        holder.tvAllScore.text = "总分:${info.z_score}分"
        holder.tvPlusScore.text = "${info.d_score}分"
        holder.tvMinusScore.text = "${info.k_score}分"
        holder.tvPrt.text = WjDataUtils.getData(info.prt, "0%")

        // Both branches set visibility explicitly because holders are reused. Without this, a card
        // last bound to a type 5 record would keep its rate block hidden. For type 5, rlRate
        // becomes INVISIBLE and so keeps its space, while tvDetail becomes GONE.
        if (info.type == 5) {
            holder.rlRate.visibility = View.INVISIBLE
            holder.tvDetail.visibility = View.GONE
        } else {
            holder.rlRate.visibility = View.VISIBLE
            holder.tvDetail.visibility = View.VISIBLE
            // Only types 1, 2 and 3 have their own labels. Any other type apart from 5, for
            // example 4 or 0, falls through to the violation-rate label.
            holder.tvRateName.text = when (info.type) {
                1 -> "事故率"
                2 -> "伤人率"
                3 -> "死亡率"
                else -> "违法率"
            }
        }
    }

    override fun dealWithClick(position: Int) {
        super.dealWithClick(position)
        // Taps follow the same type 5 rule as binding, so a card without a detail link opens
        // nothing. The context must be an Activity, or the cast below fails.
        if (datas[position].type != 5) {
            PointsDetailActivity.startAction(
                context as Activity, datas[position].type, datas[position].title
            )
        }
    }

    class ViewHolder// 绑定ViewHolder
        (itemView: View) : RecyclerView.ViewHolder(itemView) {
        // Each view is found once, when the holder is created, and is reused on every bind.
        val tvTitle = itemView.findViewById<TextView>(R.id.tvTitle)
        val tvDepartment = itemView.findViewById<TextView>(R.id.tvDepartment)
        val tvDetail = itemView.findViewById<TextView>(R.id.tvDetail)
        val tvAllScore = itemView.findViewById<TextView>(R.id.tvAllScore)
        val tvPlusScore = itemView.findViewById<TextView>(R.id.tvPlusScore)
        val tvMinusScore = itemView.findViewById<TextView>(R.id.tvMinusScore)
        val tvPrt = itemView.findViewById<TextView>(R.id.tvPrt)
        val tvPrtDetail = itemView.findViewById<TextView>(R.id.tvPrtDetail)
        val rlRate = itemView.findViewById<RelativeLayout>(R.id.rlRate)
        val tvRateName = itemView.findViewById<TextView>(R.id.tvRateName)
    }
}
