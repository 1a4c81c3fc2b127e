/*
 * Shows a list of HTML snippets from a SmartBlueBean answer, one TextView row per HtmlText, and
 * turns a tap on a row into navigation. mOnCreateViewHolder inflates item_voice_only_tv for every
 * row, mOnBindViewHolder renders the snippet's html into it, and dealWithClick reads the same
 * item's numeric type to pick which screen to open. The adapter adds no footer and its data hooks
 * are empty, so it shows only the list passed to its constructor.
 */
package cn.melrolin.tfblue.adapter.smartBlue

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.melrolin.tfblue.R
import cn.melrolin.tfblue.ui.homepage.CommonFlowActivity
import cn.melrolin.tfblue.ui.homepage.LeaderWatchActivity
import cn.melrolin.tfblue.ui.leaderWatch.ExcessiveSiteListActivity
import cn.melrolin.tfblue.ui.leaderWatch.TrafficOffenceActivity
import cn.melrolin.tfblue.ui.site.SiteAlarmListActivity
import cn.melrolin.tfblue.ui.urban.blue.BlueSisterCheckedActivity
import cn.melrolin.tfblue.ui.urban.blue.BlueSisterCheckingActivity
import cn.melrolin.tfblue.ui.urban.leader.UrbanAQIActivity
import cn.melrolin.tfblue.ui.urban.supervise.UrbanSuperviseActivity
import cn.melrolin.tfblue.util.TimeUtil

import com.sellatra.commonlib.bean.smartBlue.SmartBlueBean
import com.sellatra.commonlib.enums.NumTextEnum
import com.sellatra.commonlib.util.AndroidVersion
import com.sellatra.commonlib.util.IntentUtils
import com.sellatra.commonlib.util.SharedUtils
import com.sellatra.commonlib.util.home.HomeDataUtils
import com.sellatra.commonlib.widget.adapter.RecycleBaseAdapter

class SmartBlueHomeListAdapter : RecycleBaseAdapter<SmartBlueBean.Info.HtmlText> {
    constructor(context: Context?, datas: List<SmartBlueBean.Info.HtmlText>?) : super(context, datas)
    constructor(context: Context?, datas: List<SmartBlueBean.Info.HtmlText>?, type: String?) : super(
        context,
        datas,
        type
    )
    /**
     * Every row uses the same layout, so viewType is ignored.
     */
    override fun mOnCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View = LayoutInflater.from(context)
            .inflate(R.layout.item_voice_only_tv, parent, false)
        return ViewHolder(view)
    }

    override fun mOnBindViewHolder(mHolder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder: ViewHolder = mHolder as ViewHolder

        // Html.fromHtml with a flags argument exists only from Android 7.0 (API 24);
        // FROM_HTML_MODE_LEGACY keeps the older block spacing, and earlier devices fall back to
        // the one-argument form.
        if (AndroidVersion.hasNougat()) {
            viewHolder.tvItem.setText(
                Html.fromHtml(
                    datas[position].html,
                    Html.FROM_HTML_MODE_LEGACY
                )
            )
        } else {
            viewHolder.tvItem.setText(
                Html.fromHtml(
                    datas[position].html
                )
            )
        }
    }

    // Opens the page that matches the item's link type code
    override fun dealWithClick(position: Int) {
        // The base adapter handles the tap first, then the item's type picks the target; a code
        // with no branch, such as 1001, does nothing.
        super.dealWithClick(position)

        when (datas[position].type) {
            1002 -> context.startActivity(
                Intent(
                    context,
                    BlueSisterCheckedActivity::class.java
                )
            )

            1004 -> context.startActivity(
                Intent(
                    context,
                    BlueSisterCheckingActivity::class.java
                )
            )

            // For code 1118 the target depends on the stored user area name: if it contains the
            // fixed place text, SiteAlarmListActivity opens with IntentUtils.SITE_PM_ALARM;
            // otherwise the common flow page opens with the new site-alarm type and a fixed title.
            1118 -> {
                val userAreaName = SharedUtils.getUserAreaName()
                if (userAreaName.contains("崇州")) {
                    IntentUtils.startActivity(
                        context,
                        SiteAlarmListActivity::class.java,
                        IntentUtils.SITE_PM_ALARM
                    )
                } else {
                    CommonFlowActivity.startAction(
                        context as Activity,
                        NumTextEnum.URBAN_SITE_NEW_ALARM.type,
                        "扬尘告警"
                    )
                }
            }

            // This and the following branches cast context to Activity, so the adapter must be
            // built with an Activity for these codes to work.
            1119 -> TrafficOffenceActivity.startAction(context as Activity, TimeUtil.Month)
            1112 -> HomeDataUtils.gotoBlue(context as Activity, 0)
            1113 -> LeaderWatchActivity.startAction(context as Activity)
            1114 -> ExcessiveSiteListActivity.startAction(context as Activity)
            1115 -> IntentUtils.startActivity(context, UrbanSuperviseActivity::class.java, null)
            1116 -> context.startActivity(Intent(context, UrbanAQIActivity::class.java))
            else -> {}
        }
    }

    class ViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        var tvItem: TextView

        init {
            tvItem = itemView.findViewById(R.id.tvItem)
        }
    }

    /**
     * Left empty, so calling it loads nothing; rows come only from the datas list given to the
     * constructor.
     */
    override fun queryDataList() {
        
    }

    override fun adapterSetNoData() {
        
    }

    /**
     * No footer row is added after the items.
     */
    override fun needFooterView(): Boolean {
        return false
    }
}
