/*
 * Lists integrity-evaluation ranking entries, each with a place number, title, score, level and
 * vehicle count. mOnCreateViewHolder inflates item_credit_evaluation into ViewHolder, and
 * mOnBindViewHolder fills it from datas at the same position. The first row is special: its score
 * and count labels get a right arrow and become links. The score link finishes the hosting
 * CreditRankingActivity. The count link starts WjFragmentActivity with the WJ_CLGL type as a
 * string. Every other row has those arrows and listeners cleared.
 */
package cn.melrolin.tfblue.adapter.wj.administrator

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import cn.melrolin.tfblue.R
import cn.melrolin.tfblue.ui.wj.WjFragmentActivity
import cn.melrolin.tfblue.ui.wj.administrator.CreditRankingActivity

import com.sellatra.commonlib.bean.wj.CreditRankingBean
import com.sellatra.commonlib.enums.NumTextEnum
import com.sellatra.commonlib.util.IntentUtils
import com.sellatra.commonlib.util.WjDataUtils
import com.sellatra.commonlib.widget.adapter.RecycleBaseAdapter

/**
 * 诚信评价排行
 */
abstract class CreditRankingAdapter : RecycleBaseAdapter<CreditRankingBean.Self> {
    constructor(context: Context?, datas: MutableList<CreditRankingBean.Self>?) : super(
        context,
        datas
    )

    constructor(
        context: Context?,
        datas: MutableList<CreditRankingBean.Self>?,
        type: String?
    ) : super(context, datas, type)

    override fun mOnCreateViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.item_credit_evaluation, parent, false)
        return ViewHolder(view)
    }

    override fun mOnBindViewHolder(mHolder: RecyclerView.ViewHolder?, position: Int) {
        val holder: ViewHolder = mHolder as ViewHolder
        val info: CreditRankingBean.Self = datas[position]
        holder.tvRanking.text = info.ranking.toString()
        // The badge background follows the ranking value, not the position. Rankings 1, 2 and 3
        // get their own circles, and any other value, such as 0 or 4, gets the shared circle.
        when (info.ranking) {
            1 -> holder.tvRanking.setBackgroundResource(R.drawable.circle_credit_ranking1)
            2 -> holder.tvRanking.setBackgroundResource(R.drawable.circle_credit_ranking2)
            3 -> holder.tvRanking.setBackgroundResource(R.drawable.circle_credit_ranking3)
            else -> holder.tvRanking.setBackgroundResource(R.drawable.circle_credit_ranking_other)
        }
        holder.tvTitle.text = WjDataUtils.getData(info.title, "无")
        holder.tvScore.text = info.score.toString()
        holder.tvLevel.text = WjDataUtils.getData(info.level, "无")
        // The count takes the vehicle unit, so a car_count of 12 shows as "12辆".
        holder.tvCount.text = "${info.car_count}辆"

        // The test is on adapter position, not on ranking. The first row in the list gets the
        // links whatever its ranking value is.
        if (0 == position) {
            holder.tvScoreStr.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                ContextCompat.getDrawable(context, R.drawable.turn_right_gray),
                null
            )
            holder.tvCountStr.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                ContextCompat.getDrawable(context, R.drawable.turn_right_gray),
                null
            )
            // The context is cast to CreditRankingActivity, so this adapter must be built with
            // that activity as its context, or the tap fails.
            holder.tvScoreStr.setOnClickListener {
                (context as CreditRankingActivity).finish()
            }
            holder.tvCountStr.setOnClickListener {
                IntentUtils.startActivity(
                    context, WjFragmentActivity::class.java, NumTextEnum.WJ_CLGL.type.toString()
                )
            }
        } else {
            // Holders are reused, so a holder that once showed the first row can still carry its
            // arrows and listeners. They are cleared here. Without this, later rows would show
            // arrows and react to taps.
            holder.tvScoreStr.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            holder.tvCountStr.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            holder.tvScoreStr.setOnClickListener(null)
            holder.tvCountStr.setOnClickListener(null)
        }
    }

    class ViewHolder// 绑定ViewHolder
        (itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvRanking = itemView.findViewById<TextView>(R.id.tvRanking)
        val tvTitle = itemView.findViewById<TextView>(R.id.tvTitle)
        val tvScore = itemView.findViewById<TextView>(R.id.tvScore)
        val tvScoreStr = itemView.findViewById<TextView>(R.id.tvScoreStr)
        val tvLevel = itemView.findViewById<TextView>(R.id.tvLevel)
        val tvCount = itemView.findViewById<TextView>(R.id.tvCount)
        val tvCountStr = itemView.findViewById<TextView>(R.id.tvCountStr)
    }
}
