/*
 * Lists problem sites in a RecyclerView and routes taps to a detail screen, both driven by the
 * RbType chosen through setType. Binding shows the name, address and time, then words the count
 * and the time label for alarms, failed inspections or vehicle movements. dealWithClick opens the
 * alarm list, the common flow screen or the night-work detail screen for the tapped site, passing
 * its instance_id. setType must run before the first bind or click, because rbType is lateinit.
 */
package cn.melrolin.tfblue.adapter.homepage

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.melrolin.tfblue.R
import cn.melrolin.tfblue.ui.homepage.CommonFlowActivity
import cn.melrolin.tfblue.ui.homepage.NightWorkDetailActivity
import cn.melrolin.tfblue.ui.site.SiteAlarmListActivity

import com.sellatra.commonlib.bean.homepage.ProblemSiteBean
import com.sellatra.commonlib.enums.NumTextEnum
import com.sellatra.commonlib.util.IntentUtils
import com.sellatra.commonlib.util.WjDataUtils
import com.sellatra.commonlib.widget.adapter.RecycleBaseAdapter

abstract class ProblemSiteAdapter : RecycleBaseAdapter<ProblemSiteBean> {
    /**
     * Read by both binding and click handling; reading it before setType throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var rbType: RbType

    constructor(context: Context, datas: MutableList<ProblemSiteBean>) : super(context, datas)

    constructor(context: Context, datas: MutableList<ProblemSiteBean>, type: String) : super(
        context,
        datas,
        type
    )

    /**
     * Setting a new type does not redraw anything by itself; rows already bound keep their old
     * wording until they bind again.
     */
    fun setType(rbType: RbType) {
        this.rbType = rbType
    }

    override fun mOnCreateViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_problem_site, parent, false)
        return ViewHolder(view)
    }

    override fun mOnBindViewHolder(mHolder: RecyclerView.ViewHolder?, position: Int) {
        val holder = mHolder as ViewHolder
        val bean = datas[position]
        holder.tvSite.text = WjDataUtils.getData(bean.name, "无")
        holder.tvAddress.text = WjDataUtils.getData(bean.address, "无")
        holder.tvTime.text = WjDataUtils.getData(bean.create_time, "无")
        // With alarm_count 3, BusyAlarm shows 告警3次, PollFail shows 不合格3次 and NightWork shows
        // 车辆进出3次, each with its own time label.
        when (rbType) {
            RbType.BusyAlarm -> {
                holder.tvCount.text = "告警" + bean.alarm_count + "次"
                holder.tvTimeKey.text = "告警时间"
            }
            RbType.PollFail -> {
                holder.tvCount.text = "不合格" + bean.alarm_count + "次"
                holder.tvTimeKey.text = "最近巡检时间"
            }
            RbType.NightWork -> {
                holder.tvCount.text = "车辆进出" + bean.alarm_count + "次"
                holder.tvTimeKey.text = "最近出场时间"
            }
        }
    }

    /**
     * The base handling runs first, then the tap is routed by rbType. The Activity casts require
     * the adapter's context to be an Activity.
     */
    override fun dealWithClick(position: Int) {
        super.dealWithClick(position)
        val bean = datas[position]
        when (rbType) {
            RbType.BusyAlarm -> {
                // Sites with area_id 1 open SiteAlarmListActivity keyed by instance_id as a
                // string. All other areas open CommonFlowActivity with the URBAN_SITE_NEW_ALARM
                // flow type and the department and instance ids.
                if (bean.area_id == 1) {
                    IntentUtils.startActivity(
                        context,
                        SiteAlarmListActivity::class.java,
                        IntentUtils.SITE_PM_ALARM,
                        bean.instance_id.toString()
                    )
                } else {
                    CommonFlowActivity.startAction(
                        context as Activity,
                        NumTextEnum.URBAN_SITE_NEW_ALARM.type,
                        bean.name ?: "",
                        bean.department_id,
                        bean.instance_id
                    )
                }
            }
            // Failed inspections open the same flow screen under the URBAN_SITE_NEW_BLUE_CHECK
            // flow type.
            RbType.PollFail -> {
                CommonFlowActivity.startAction(
                    context as Activity,
                    NumTextEnum.URBAN_SITE_NEW_BLUE_CHECK.type,
                    bean.name,
                    bean.department_id,
                    bean.instance_id
                )
            }
            RbType.NightWork -> {
                NightWorkDetailActivity.startAction(
                    context as Activity,
                    bean.instance_id
                )
            }
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvCount = itemView.findViewById<TextView>(R.id.tvCount)
        val tvSite = itemView.findViewById<TextView>(R.id.tvSite)
        val tvAddress = itemView.findViewById<TextView>(R.id.tvAddress)
        val tvTimeKey = itemView.findViewById<TextView>(R.id.tvTimeKey)
        val tvTime = itemView.findViewById<TextView>(R.id.tvTime)
    }

    /**
     * Both when blocks cover every constant, so adding one means extending both the binding and
     * the click routing.
     */
    enum class RbType { BusyAlarm, PollFail, NightWork }
}
