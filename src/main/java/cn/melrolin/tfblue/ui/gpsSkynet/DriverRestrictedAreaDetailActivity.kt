/*
 * Shows one restricted area to a driver: its name, its past violation count, whether the rule
 * applies all day or in listed intervals, and whether it restricts passage or speed. startAction
 * launches the screen and records the area id in a companion field. setupView then shows a
 * progress dialog and sends the detail query for last month's date range, with this activity as
 * the receiver. The reply arrives in httpCallBackListener, which fills the views, or in
 * httpCallBackListenerError; both close the dialog.
 */
package cn.melrolin.tfblue.ui.gpsSkynet

import android.app.Activity
import android.os.Bundle
import android.os.Message
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import cn.melrolin.tfblue.R
import cn.melrolin.tfblue.adapter.wj.TrafficControlAdapter
import cn.melrolin.tfblue.ui.comon.BaseActivity
import cn.melrolin.tfblue.util.IntentUtil
import cn.melrolin.tfblue.util.TimeUtil
import cn.melrolin.tfblue.util.ViewUtils
import cn.melrolin.tfblue.util.dialog.DialogUtils

import com.sellatra.commonlib.bean.gpsSkynet.RestrictedAreaDetailBean
import com.sellatra.commonlib.enums.TFBAuthEnum
import com.sellatra.commonlib.util.WjDataUtils
import com.sellatra.commonlib.util.http.PlatformDefine
import com.sellatra.commonlib.util.http.bean.RetData
import com.sellatra.commonlib.util.http.http.HttpQueryUtils

class DriverRestrictedAreaDetailActivity : BaseActivity() {

    private lateinit var adapter: TrafficControlAdapter
    /**
     * Two dates, the first and last day of the previous month, each cut to its first ten
     * characters. They are computed once when the activity is constructed and are sent unchanged
     * with the query.
     */
    private var times = arrayListOf(
        TimeUtil.getFirstDayFromMonth(TimeUtil.getLastMonth()).substring(0, 10),
        TimeUtil.getLastDayFromMonth(TimeUtil.getLastMonth()).substring(0, 10)
    )

    /**
     * Handler messages are ignored here; the query results arrive through the HTTP callbacks
     * below.
     */
    override fun handleMsg(msg: Message) {

    }

    override fun setupListener() {
        super.setupListener()
        findViewById<ImageView>(R.id.ivBack).setOnClickListener(onClickListener)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_driver_restricted_area_detail)
    }

    override fun setupView() {
        super.setupView()
        getRestrictedAreaDetail()
    }

    /**
     * Builds a new adapter on each call, so the interval list shows only the latest reply.
     */
    private fun initTimeList(data: ArrayList<String>) {
        adapter = TrafficControlAdapter(activity, data)
        ViewUtils.initRecycleView(findViewById(R.id.rvTime), adapter, true)
    }

    /**
     * The dialog opened here stays up until one of the two callbacks calls hideDialog.
     */
    private fun getRestrictedAreaDetail() {
        DialogUtils.showProgressDialog(activity)
        HttpQueryUtils.share().queryWjTrashGps.getRestrictedAreaDetail(
            restrictedAreaId,
            times,
            1,
            20,
            this
        )
    }


    private val onClickListener = View.OnClickListener { v ->
        when (v.id) {
            R.id.ivBack -> {
                finish()
            }
        }
    }

    override fun slideBack(): Boolean {
        return false
    }

    override fun iBuryingPointData(): com.sellatra.commonlib.bean.common.IBuryingPointData {
        return com.sellatra.commonlib.bean.common.IBuryingPointData(TFBAuthEnum.APDriverRestrictedAreaDetailActivity)
    }

    override fun httpCallBackListener(what: Int, ret: Int, obj: Any?) {
        if (what == PlatformDefine.MSG_WJ_GPS_RESTRICTED_AREA_DETAIL) {
            // If the reply carries no data, every view keeps its layout default, but the dialog is
            // still closed below.
            val body = (obj as RetData<RestrictedAreaDetailBean>).data
            if (body != null) {
                val schedulingBean = body.restrictedAreaInfo
                findViewById<TextView>(R.id.tvName).text = WjDataUtils.getData(schedulingBean.name, "无")
                findViewById<TextView>(R.id.tvHistoryIllegal).text = "此区域违规：${body.historyIllegalCount}次"
                // date_type 1 shows the single all-day row and yields "全天". date_type 2 shows a
                // list of intervals and yields "区间"; an interval of 07:00 to 09:00 becomes "07:00
                // 至 09:00". Any other value changes no visibility and yields an empty prefix.
                var schedulingTime = when (schedulingBean.date_type) {
                    1 -> {
                        findViewById<RelativeLayout>(R.id.rlXXTime).visibility = View.VISIBLE
                        findViewById<LinearLayout>(R.id.llXXTime).visibility = View.GONE
                        "全天"
                    }
                    2 -> {
                        findViewById<RelativeLayout>(R.id.rlXXTime).visibility = View.GONE
                        findViewById<LinearLayout>(R.id.llXXTime).visibility = View.VISIBLE
                        var list = arrayListOf<String>()
                        schedulingBean.times.forEach {
                            list.add("${it.start_time} 至 ${it.end_time}")
                        }
                        initTimeList(list)
                        "区间"
                    }
                    else -> ""
                }
                var restricted = ""
                // pass_type 1 hides the speed row. Every other value is treated as a speed limit
                // and shows config_speed.
                if (schedulingBean.pass_type == 1) {
                    restricted = "限行"
                    findViewById<LinearLayout>(R.id.llXS).visibility = View.GONE
                } else {
                    restricted = "限速"
                    findViewById<LinearLayout>(R.id.llXS).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tvRestrictedSpeed).text =
                        "${schedulingBean.config_speed}"
                }
                // Joins the time prefix and the rule word; for example, date_type 2 with pass_type
                // 1 gives "区间限行".
                findViewById<TextView>(R.id.tvRestricted).text = "$schedulingTime$restricted"
                findViewById<TextView>(R.id.tvCarType).text =
                    "${WjDataUtils.getData(schedulingBean.target_type_name, "无")}"
                findViewById<TextView>(R.id.tvType).text =
                    "${WjDataUtils.getData(schedulingBean.pass_type_name, "无")}"
            }
        }
        // Runs for every callback code, not only the restricted-area query.
        hideDialog()
    }

    override fun httpCallBackListenerError(what: Int, ret: Int, obj: Any?) {
        hideDialog()
    }

    companion object {
        /**
         * This companion field is shared by all instances and keeps the last id passed to
         * startAction, starting at 0. The query reads it in setupView.
         */
        private var restrictedAreaId = 0
        fun startAction(activity: Activity, restrictedAreaId: Int) {
            IntentUtil.startAction(activity, DriverRestrictedAreaDetailActivity::class.java)
            this.restrictedAreaId = restrictedAreaId
        }
    }
}
