/*
 * Shows a weekly pending-task list made of title rows (type 0) and content rows (types 1 to 4).
 * Each content type has its own icon, label rule and click target. getItemViewType passes the
 * bean's type through, mOnCreateViewHolder inflates a title layout for 0 and a content layout for
 * anything else, and mOnBindViewHolder fills rows by holder class and then by type. dealWithClick
 * sends a tapped row to an activity based on the same type, so one type value drives layout,
 * content and navigation together.
 */
package cn.melrolin.tfblue.adapter.wj

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.melrolin.tfblue.R
import cn.melrolin.tfblue.ui.homepage.FlowDetailActivity
import cn.melrolin.tfblue.ui.smartBlue.VideoPatrolListActivity
import cn.melrolin.tfblue.ui.smartBlue.VideoPatrolNewActivity

import com.sellatra.commonlib.bean.smartBlue.SmartBlueBean
import com.sellatra.commonlib.bean.wj.WeekPendingBean
import com.sellatra.commonlib.util.WjDataUtils
import com.sellatra.commonlib.widget.adapter.RecycleBaseAdapter
import com.sellatra.commonlib.widget.dialog.PatrolOptionsDialog

class WeekPendingAdapter : RecycleBaseAdapter<WeekPendingBean> {
    constructor(context: Context, datas: List<WeekPendingBean>) : super(context, datas)

    constructor(context: Context, datas: List<WeekPendingBean>, type: String) : super(
        context, datas, type
    )

    private var bean: SmartBlueBean? = null

    /**
     * Answers false to the base adapter, and adapterSetNoData and queryDataList have empty bodies
     * here.
     */
    override fun needFooterView(): Boolean {
        return false
    }

    override fun adapterSetNoData() {
    }

    override fun queryDataList() {
    }

    override fun getItemViewType(position: Int): Int {
        return datas[position].type
    }

    override fun mOnCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder
        // Only 0 gives a title row, so any other value, including unknown ones, is inflated as
        // content.
        if (viewType == 0) {
            val view = LayoutInflater.from(context)
                .inflate(R.layout.item_week_pending_title, parent, false)
            viewHolder = TitleViewHolder(view)
        } else {
            val view = LayoutInflater.from(context)
                .inflate(R.layout.item_week_pending_content, parent, false)
            viewHolder = ContentViewHolder(view)
        }
        return viewHolder
    }

    class TitleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvTitle: TextView = itemView.findViewById(R.id.tvTitle)
    }

    class ContentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var ivImg: ImageView = itemView.findViewById(R.id.ivImg)
        var tvName: TextView = itemView.findViewById(R.id.tvName)
        var tvCount: TextView = itemView.findViewById(R.id.tvCount)
    }

    override fun mOnBindViewHolder(mHolder: RecyclerView.ViewHolder, position: Int) {
        val bean = datas[position]
        if (mHolder is TitleViewHolder) {
            // For example, name "本周" with count 3 gives "本周：3项"; name and count are inserted
            // without WjDataUtils.getData.
            mHolder.tvTitle.text = "${bean.name}：${bean.count}项"
        } else if (mHolder is ContentViewHolder) {
            // Types 1 to 3 differ only in their icon; a content row with any other type sets
            // nothing, so it keeps the views of the row this holder last showed.
            when (bean.type) {
                1 -> {
                    mHolder.ivImg.setImageResource(R.drawable.icon_patrol_site)
                    mHolder.tvName.text = WjDataUtils.getData(bean.name, "无")
                    // Made visible again here because a recycled holder may have been hidden by a
                    // type 4 row.
                    mHolder.tvCount.visibility = View.VISIBLE
                    mHolder.tvCount.text = "${bean.count.toString()}次"
                }

                2 -> {
                    mHolder.ivImg.setImageResource(R.drawable.icon_patrol_road)
                    mHolder.tvName.text = WjDataUtils.getData(bean.name, "无")
                    mHolder.tvCount.visibility = View.VISIBLE
                    mHolder.tvCount.text = "${bean.count.toString()}次"
                }

                3 -> {
                    mHolder.ivImg.setImageResource(R.drawable.icon_patrol_greenbelts)
                    mHolder.tvName.text = WjDataUtils.getData(bean.name, "无")
                    mHolder.tvCount.visibility = View.VISIBLE
                    mHolder.tvCount.text = "${bean.count.toString()}次"
                }

                4 -> {
                    mHolder.ivImg.setImageResource(R.drawable.icon_patrol_rectification)
                    // Every "巡检" in the label becomes "巡检整改-"; for example "道路巡检" becomes
                    // "道路巡检整改-".
                    mHolder.tvName.text = WjDataUtils.getData(bean.name, "无").replace("巡检", "巡检整改-")
                    mHolder.tvCount.visibility = View.GONE
                }
            }
        }
    }

    /**
     * The base handling runs first. Title rows (type 0) match no branch, so tapping them only does
     * what super does. Every branch casts context to Activity, which throws if the adapter was
     * built with another kind of Context.
     */
    override fun dealWithClick(position: Int) {
        super.dealWithClick(position)
        when (datas[position].type) {
            1 -> {
                VideoPatrolListActivity.startAction(context as Activity)
            }

            2 -> {
                // Types 2 and 3 open the same screen with the same two numeric arguments and
                // differ only in the options enum value.
                VideoPatrolNewActivity.startAction(
                    context as Activity,
                    0,
                    0, PatrolOptionsDialog.OptionsEnum.PATROL_ROAD
                )
            }

            3 -> {
                VideoPatrolNewActivity.startAction(
                    context as Activity,
                    0,
                    0, PatrolOptionsDialog.OptionsEnum.PATROL_GREENBELTS
                )
            }

            4 -> {
                // Only type 4 passes row data onward: the row's flow_main_id selects the flow the
                // detail screen opens.
                FlowDetailActivity.startAction(
                    context as Activity,
                    datas[position].flow_main_id,
                    "巡检整改"
                )
            }


        }
    }
}
