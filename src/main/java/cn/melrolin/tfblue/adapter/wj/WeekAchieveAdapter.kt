/*
 * Shows a weekly achievement list with two kinds of rows, chosen by each bean's type: 0 gives a
 * detailed record card and any other value gives a time-section header. getItemViewType returns
 * that type unchanged, mOnCreateViewHolder inflates a layout from it, and mOnBindViewHolder fills
 * rows by checking the holder's class. Inside a card, is_ok decides the layout. A value of 0 shows
 * a short form with a rectification button; any other value shows an HTML title with "合格" and a
 * block naming three people.
 */
package cn.melrolin.tfblue.adapter.wj

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.melrolin.tfblue.R
import cn.melrolin.tfblue.ui.homepage.CommonFlowActivity

import com.bumptech.glide.Glide
import com.sellatra.commonlib.bean.wj.WeekAchieveBean
import com.sellatra.commonlib.enums.NumTextEnum
import com.sellatra.commonlib.util.GlobalUtil
import com.sellatra.commonlib.util.KayoUtils
import com.sellatra.commonlib.util.SysUtil
import com.sellatra.commonlib.util.WjDataUtils
import com.sellatra.commonlib.widget.adapter.RecycleBaseAdapter

/**
 * Declared abstract, so its rows appear only through a subclass; datas and context come from
 * RecycleBaseAdapter.
 */
abstract class WeekAchieveAdapter : RecycleBaseAdapter<WeekAchieveBean> {
    constructor(context: Context, datas: List<WeekAchieveBean>) : super(context, datas)

    /**
     * The type string goes to the base class unchanged and is not read here.
     */
    constructor(context: Context, datas: List<WeekAchieveBean>, type: String) : super(
        context, datas, type
    )

    /**
     * The bean's type field doubles as the RecyclerView view type, so the data alone decides which
     * layout each row uses.
     */
    override fun getItemViewType(position: Int): Int {
        return datas[position].type
    }

    override fun mOnCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder
        // Only 0 is tested, so any other value, for example 1 or -1, becomes a time header.
        if (viewType == 0) {
            val view = LayoutInflater.from(context)
                .inflate(R.layout.item_week_achieve, parent, false)
            viewHolder = ViewHolder(view)
        } else {
            val view = LayoutInflater.from(context)
                .inflate(R.layout.item_history_achieve_time, parent, false)
            viewHolder = TimeViewHolder(view)
        }
        return viewHolder
    }

    /**
     * Every id must exist in item_week_achieve: a missing one makes findViewById return null and
     * the non-null property throws when the holder is built.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivImg: ImageView = itemView.findViewById(R.id.ivImg)
        val tvName: TextView = itemView.findViewById(R.id.tvName)
        val tvAddress: TextView = itemView.findViewById(R.id.tvAddress)
        val tvArea: TextView = itemView.findViewById(R.id.tvArea)
        val tvTypeName: TextView = itemView.findViewById(R.id.tvTypeName)
        val tvTime: TextView = itemView.findViewById(R.id.tvTime)
        val llDetail: LinearLayout = itemView.findViewById(R.id.llDetail)
        val tvCaller: TextView = itemView.findViewById(R.id.tvCaller)
        val tvPatroler: TextView = itemView.findViewById(R.id.tvPatroler)
        val tvReviewer: TextView = itemView.findViewById(R.id.tvReviewer)
        val tvPatrolRectification: TextView = itemView.findViewById(R.id.tvPatrolRectification)
    }

    class TimeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvTimeQuantum: TextView = itemView.findViewById(R.id.tvTimeQuantum)
    }

    override fun mOnBindViewHolder(mHolder: RecyclerView.ViewHolder, position: Int) {
        val bean = datas[position]
        if (mHolder is ViewHolder) {
            // Both visibilities are set in each branch because holders are recycled; a branch that
            // left one unset would keep the state of a previously bound row.
            if (bean.`is_ok` == 0) {
                mHolder.tvName.text = WjDataUtils.getData(bean.name, "无")
                mHolder.llDetail.visibility = View.GONE
                mHolder.tvPatrolRectification.visibility = View.VISIBLE
            } else {
                // Unlike the other branch, the name goes into the markup as it is, without
                // WjDataUtils.getData.
                val name =
                    "<font color='#333333'><b>${bean.name}</b></font>  <font color='#32DB7C'>合格</font>"
                GlobalUtil.setHtmlTxt(mHolder.tvName, name)
                mHolder.llDetail.visibility = View.VISIBLE
                mHolder.tvPatrolRectification.visibility = View.GONE

                // These lines are filled only for passed records; in the other branch llDetail is
                // GONE, so old text left in them stays hidden.
                mHolder.tvCaller.text = "呼叫人：${WjDataUtils.getData(bean.call_user_name, "无")}"
                mHolder.tvPatroler.text = "巡检人：${WjDataUtils.getData(bean.callee_user_name, "无")}"
                mHolder.tvReviewer.text = "审核人：${WjDataUtils.getData(bean.reviewer_name, "无")}"
            }
            // Clearing when there is no screenshot cancels any Glide load still aimed at this
            // recycled ImageView and removes the image of an earlier row.
            if (!SysUtil.isStrEmpty(bean.screenshot)) {
                Glide.with(context).load(KayoUtils.getImgAddress(bean.screenshot))
                    .placeholder(R.drawable.blue_default_img_uploading)
                    .into((mHolder as ViewHolder).ivImg)
            } else {
                Glide.with(context).clear(mHolder.ivImg)
                mHolder.ivImg.setImageDrawable(null)
            }
            mHolder.tvAddress.text = WjDataUtils.getData(bean.address, "无")
            mHolder.tvArea.text = WjDataUtils.getData(bean.area_name, "无")
            mHolder.tvTypeName.text = WjDataUtils.getData(bean.callee_type_name, "无")
            // Only callee_type 1, 2 and 3 set a badge style; any other value leaves the background
            // and text colour from whatever row this holder showed before.
            when (bean.callee_type) {
                1 -> {
                    mHolder.tvTypeName.setBackgroundResource(R.drawable.circular_100081ff_3)
                    mHolder.tvTypeName.setTextColor(Color.parseColor("#0081FF"))
                }

                2 -> {
                    mHolder.tvTypeName.setBackgroundResource(R.drawable.circular_10ffb625_3)
                    mHolder.tvTypeName.setTextColor(Color.parseColor("#FFB625"))
                }

                3 -> {
                    mHolder.tvTypeName.setBackgroundResource(R.drawable.circular_103ad1fc_3)
                    mHolder.tvTypeName.setTextColor(Color.parseColor("#3AD1FC"))
                }
            }

            mHolder.tvTime.text = WjDataUtils.getData(bean.time, "无")
            // The listener is attached on every bind and ignores the bean, so every card opens the
            // same flow screen; context must be an Activity or the cast throws ClassCastException.
            mHolder.tvPatrolRectification.setOnClickListener {
                CommonFlowActivity.startAction(
                    context as Activity,
                    NumTextEnum.URBAN_SITE_NEW_BLUE_CHECK.type,
                    "巡检整改"
                )
            }

        } else if (mHolder is TimeViewHolder) {
            // Header rows show only the bean's name.
            mHolder.tvTimeQuantum.text = WjDataUtils.getData(bean.name, "无")
        }
    }
}
