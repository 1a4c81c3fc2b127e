/*
 * Shows a leaders' dashboard of air quality, construction sites, vehicles, GPS, traffic and road
 * figures, with each section shown or hidden by user auth. onCreate loads the layout, wires
 * listeners and sends one request for the whole summary, which updateUI spreads over every
 * section. Two date ranges are kept apart: the check range, set by the today/week/month radio
 * group, and the GPS range, set by a date picker. Changing either range refreshes only its own
 * section. Every query opens a progress dialog, and the success and error callbacks both close it.
 */
package cn.melrolin.tfblue.ui.homepage

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TableLayout
import android.widget.TextView

import androidx.cardview.widget.CardView

import cn.melrolin.tfblue.R
import cn.melrolin.tfblue.ui.comon.BaseActivity
import cn.melrolin.tfblue.ui.comon.chart.HorAngleRoundProgress
import cn.melrolin.tfblue.ui.comon.chart.HorRoundProgress
import cn.melrolin.tfblue.ui.comon.chart.RingProgress
import cn.melrolin.tfblue.ui.leaderWatch.ExcessiveSiteListActivity
import cn.melrolin.tfblue.ui.leaderWatch.TrafficOffenceActivity
import cn.melrolin.tfblue.ui.urban.leader.UrbanAQIActivity
import cn.melrolin.tfblue.util.TimeUtil
import cn.melrolin.tfblue.util.dialog.DateTimePickDialogTools2
import cn.melrolin.tfblue.util.dialog.DialogUtils

import com.alibaba.android.arouter.launcher.ARouter
import com.sellatra.commonlib.base.flutter.utils.FlutterUtils
import com.sellatra.commonlib.bean.common.IBuryingPointData
import com.sellatra.commonlib.bean.urban.leader.LeaderWatchBean
import com.sellatra.commonlib.enums.NumTextEnum
import com.sellatra.commonlib.enums.TFBAuthEnum
import com.sellatra.commonlib.util.BaseViewUtils
import com.sellatra.commonlib.util.KayoUtils
import com.sellatra.commonlib.util.SharedUtils
import com.sellatra.commonlib.util.TimeUtils
import com.sellatra.commonlib.util.auth.AuthUtils
import com.sellatra.commonlib.util.http.PlatformDefine
import com.sellatra.commonlib.util.http.bean.RetData
import com.sellatra.commonlib.util.http.http.HttpQueryUtils

class LeaderWatchActivity : BaseActivity() {
    /**
     * Set by initPickDate each time the picker opens, so every dialog starts from the current GPS
     * range.
     */
    private var dateTool: DateTimePickDialogTools2? = null
    /**
     * Check range bounds, replaced as pairs by onCheckedChangeListener and sent by queryCheckData;
     * they start as today's bounds to match the rbToday button checked in initView.
     */
    private var startCheck = TimeUtils.getTodayStart()
    private var endCheck = TimeUtils.getTodayEnd()
    /**
     * GPS range, from TimeUtil.getOldDate with 7 and 1. Its first ten characters are read as the
     * date part wherever it is shown or normalised.
     */
    private var startGps = TimeUtil.getOldDate(7)
    private var endGps = TimeUtil.getOldDate(1)
    override fun iBuryingPointData(): IBuryingPointData {
        return IBuryingPointData(TFBAuthEnum.URBAN_LEADER_CAT)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_leader_watch)
        BaseViewUtils.transparentStatusBar(this)
        initView()
        setListener()
        queryData()
        // Each section is set to GONE when the matching TFBAuthEnum auth is missing. updateUI
        // still fills the views of hidden sections.
        findViewById<LinearLayout>(R.id.authAQI).visibility =
            if (AuthUtils.hasAuth(TFBAuthEnum.AuthLeaderAuthAQI)) View.VISIBLE else View.GONE
        findViewById<TableLayout>(R.id.authData).visibility =
            if (AuthUtils.hasAuth(TFBAuthEnum.AuthLeaderAuthData)) View.VISIBLE else View.GONE
        findViewById<ImageView>(R.id.authBanner).visibility =
            if (AuthUtils.hasAuth(TFBAuthEnum.AuthLeaderAuthBanner)) View.VISIBLE else View.GONE
        findViewById<LinearLayout>(R.id.authBlue).visibility =
            if (AuthUtils.hasAuth(TFBAuthEnum.AuthLeaderAuthBlue)) View.VISIBLE else View.GONE
        findViewById<LinearLayout>(R.id.authSite).visibility =
            if (AuthUtils.hasAuth(TFBAuthEnum.AuthLeaderAuthSite)) View.VISIBLE else View.GONE
        findViewById<LinearLayout>(R.id.authRoad).visibility =
            if (AuthUtils.hasAuth(TFBAuthEnum.AuthLeaderAuthRoad)) View.VISIBLE else View.GONE
        findViewById<LinearLayout>(R.id.authUser).visibility =
            if (AuthUtils.hasAuth(TFBAuthEnum.AuthLeaderAuthUser)) View.VISIBLE else View.GONE
        findViewById<LinearLayout>(R.id.authGPS).visibility =
            if (AuthUtils.hasAuth(TFBAuthEnum.AuthLeaderAuthGPS)) View.VISIBLE else View.GONE
        // authTrans is checked against the GPS auth, so it shows or hides together with authGPS.
        findViewById<LinearLayout>(R.id.authTrans).visibility =
            if (AuthUtils.hasAuth(TFBAuthEnum.AuthLeaderAuthGPS)) View.VISIBLE else View.GONE

        // Opens the common flow page through ARouter for the URBAN_SITE_NEW_ALARM business, with
        // department and instance ids 0, tab index 1 and the title "扬尘告警".
        findViewById<LinearLayout>(R.id.llRoadAlarm).setOnClickListener {
            val postcard = ARouter.getInstance().build("/flow_mvc/CommonFlowActivity")
            postcard.withInt("abusinessId", NumTextEnum.URBAN_SITE_NEW_ALARM.type)
            postcard.withInt("asearchDepartmentId", 0)
            postcard.withInt("selectedIndex", 1)
            postcard.withInt("asearchInstanceId", 0)
            postcard.withString("atitleText", "扬尘告警")
            postcard.navigation()
        }
        // Opens the Flutter road list page with an empty argument and both flags true.
        findViewById<LinearLayout>(R.id.llRoadData).setOnClickListener {
            FlutterUtils.share().nativeIntent.gotoPage(
                this.activity,
                FlutterUtils.share().nativeIntent.RoadListPage,
                "",
                true,
                true
            )
        }
    }

    private fun initView() {
        // 设置状态栏高度
        val rlBar = findViewById<RelativeLayout>(R.id.rlBar)
        // Bar height is the action bar height and its top margin is the status bar height, so the
        // bar sits below the status bar that onCreate made transparent.
        val params = RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, BaseViewUtils.getActionBarHeight(this))
        params.setMargins(0, BaseViewUtils.getStatusBarHeight(this), 0, 0)
        rlBar.layoutParams = params
        // initView runs before setListener, so checking rbToday here fires no check query; the
        // first check figures come from the full summary instead.
        findViewById<RadioButton>(R.id.rbToday).isChecked = true
        // Keeps only the date part and turns its dashes into dots to build the "start-end" label.
        val start = startGps.substring(0, 10).replace("-", ".")
        val end = endGps.substring(0, 10).replace("-", ".")
        findViewById<TextView>(R.id.tvDate).text = start + "-" + end
        // On pull-to-refresh, checking rbToday fires the radio listener only if another button was
        // selected, and that adds a check query to the full query. The label uses the start and
        // end captured when initView ran.
        initRefreshView {
            findViewById<RadioButton>(R.id.rbToday).isChecked = true
            findViewById<TextView>(R.id.tvDate).text = start + "-" + end
            queryData()
        }
    }

    private fun setListener() {
        findViewById<RadioGroup>(R.id.rgDate).setOnCheckedChangeListener(onCheckedChangeListener)
        findViewById<ImageView>(R.id.ivBack).setOnClickListener(onClickListener)
        findViewById<LinearLayout>(R.id.llAqi).setOnClickListener(onClickListener)
        findViewById<LinearLayout>(R.id.llExcessiveSite).setOnClickListener(onClickListener)
        findViewById<LinearLayout>(R.id.llDatePicker).setOnClickListener(onClickListener)
        findViewById<TextView>(R.id.tvCountryRank).setOnClickListener(onClickListener)
    }

    /**
     * 日期选择弹窗
     */
    private fun initPickDate() {
        dateTool = DateTimePickDialogTools2(this, startGps, endGps)
        dateTool!!.dateTimePicKDialog(null, onDateClickListener)
    }

    /**
     * Each option replaces both check bounds before queryCheckData runs. Any other id leaves the
     * bounds as they were but still sends the query.
     */
    private val onCheckedChangeListener = RadioGroup.OnCheckedChangeListener { group, i ->
        when (i) {
            R.id.rbToday -> {
                startCheck = TimeUtils.getTodayStart()
                endCheck = TimeUtils.getTodayEnd()
            }
            R.id.rbWeek -> {
                startCheck = TimeUtils.getWeekStart()
                endCheck = TimeUtils.getWeekEnd()
            }
            R.id.rbMonth -> {
                startCheck = TimeUtils.getMonthStart()
                endCheck = TimeUtils.getMonthEnd()
            }
        }
        queryCheckData()
    }

    /**
     * One listener serves five views and dispatches on the clicked view's id.
     */
    private val onClickListener = View.OnClickListener {
        when (it.id) {
            R.id.ivBack -> {
                finish()
            }
            R.id.llAqi -> {
                startActivity(Intent(this, UrbanAQIActivity::class.java))
            }
            R.id.llDatePicker -> {
                initPickDate()
            }
            R.id.llExcessiveSite -> {
                ExcessiveSiteListActivity.startAction(this)
            }
            R.id.tvCountryRank -> {
                // Opens the traffic offence list with TimeUtil.Month as its period.
                TrafficOffenceActivity.startAction(this, TimeUtil.Month)
            }
        }
    }

    /**
     * Receives the picker's choice and refreshes only the GPS figures.
     */
    private val onDateClickListener: DateTimePickDialogTools2.onDateClickListener = object : DateTimePickDialogTools2.onDateClickListener {
        override fun ok(start: String?, end: String?) {
            // The `!!` throws if the picker passes null. The time parts are then replaced so the
            // range covers whole days, from the start day's first second to the end day's last
            // second.
            startGps = start!!
            endGps = end!!
            startGps = startGps.substring(0, 10) + " 00:00:00"
            endGps = endGps.substring(0, 10) + " 23:59:59"
            // The label is built from the raw strings, but only their first ten characters are
            // used, so it matches the normalised range.
            val showStart = start.substring(0, 10).replace("-", ".")
            val showEnd = end.substring(0, 10).replace("-", ".")
            findViewById<TextView>(R.id.tvDate).text = "$showStart-$showEnd"
            queryGpsData()
        }

        // Choices that arrive through the six-argument callback leave the range and the label
        // unchanged.
        override fun ok(start: String?, startDate: String?, startWeek: String?, end: String?, endDate: String?, endWeek: String?) {

        }
    }

    override fun handleMsg(msg: Message) {

    }

    /**
     * Dispatches on the request's message id and casts obj without checking its type. A response
     * with null data skips the update, and the progress dialog is hidden for every id, including
     * ids not listed here.
     */
    override fun httpCallBackListener(what: Int, ret: Int, obj: Any?) {
        when (what) {
            PlatformDefine.MSG_GET_DUST_LEADER_HOME -> {
                val data = obj as RetData<LeaderWatchBean>
                if (data.data != null) {
                    updateUI(data.data!!)
                }
            }
            PlatformDefine.MSG_GET_DUST_LEADER_HOME_CHECK -> {
                val data = obj as RetData<LeaderWatchBean.Check?>
                if (data.data != null) {
                    updateCheckUI(data.data!!)
                }
            }
            PlatformDefine.MSG_GET_DUST_LEADER_HOME_GPS -> {
                val data = obj as RetData<LeaderWatchBean.Gps?>
                if (data.data != null) {
                    updateGpsUI(data.data!!)
                }
            }
        }
        hideDialog()
    }

    /**
     * A failed request only closes the progress dialog, so the views keep their previous values.
     */
    override fun httpCallBackListenerError(what: Int, ret: Int, obj: Any?) {
        hideDialog()
    }

    override fun slideBack(): Boolean {
        return false
    }

    companion object {
        /**
         * Starts the dashboard from any activity without extras; all its ranges come from the
         * field defaults.
         */
        fun startAction(activity: Activity) {
            val i = Intent(activity, LeaderWatchActivity::class.java)
            activity.startActivity(i)
        }
    }

    /**
     * Fetches the whole summary, which is answered as MSG_GET_DUST_LEADER_HOME and handled by
     * updateUI.
     */
    private fun queryData() {
        DialogUtils.showProgressDialog(activity)
        HttpQueryUtils.share().queryDustLeader.getLeaderHome(this)
    }

    private fun updateUI(data: LeaderWatchBean) {
        // A missing AQI is shown as 0, and the card colour and label are taken from that same
        // number.
        val aqiNum = if (data.pm_aqi?.aqi == null) 0 else data.pm_aqi.aqi
        findViewById<TextView>(R.id.tvGoodDay).text = "AQI：$aqiNum"
        findViewById<CardView>(R.id.aqiTextRoot).setCardBackgroundColor(KayoUtils.getAQIColor(aqiNum))
        findViewById<TextView>(R.id.aqiText).text = KayoUtils.getAQIText(aqiNum)

        findViewById<TextView>(R.id.tvPmAqi).text = SharedUtils.getUserAreaName() + "PM10：" + data.pm_aqi.pm10
        //工地
        findViewById<TextView>(R.id.tvConstructionSite).text = data.base.building.toString()
        findViewById<TextView>(R.id.tvEnterprise).text = data.base.transport.toString()
        findViewById<TextView>(R.id.tvCar).text = data.base.car.toString()
        findViewById<TextView>(R.id.tvDriver).text = data.base.driver.toString()

        // Fills the same six check cells as updateCheckUI, so whichever response arrives last
        // wins.
        findViewById<TextView>(R.id.tvQCTotal).text = data.check.total.toString()
        findViewById<TextView>(R.id.tvQCTime).text = data.check.time.toString()
        findViewById<TextView>(R.id.tvQCOk).text = data.check.ok.toString()
        findViewById<TextView>(R.id.tvQCPunish).text = data.check.chufa.toString()
        findViewById<TextView>(R.id.tvQCReform).text = data.check.reform.toString()
        findViewById<TextView>(R.id.tvQCNoOk).text = data.check.no_ok.toString()

        findViewById<TextView>(R.id.tvTodayDeal).text = data.building.deal.toString() + "个"
        findViewById<TextView>(R.id.tvTodayAlarm).text = data.building.alarm.toString()
        findViewById<TextView>(R.id.tvTodayTransport).text = data.building.transporting.toString()
        findViewById<TextView>(R.id.tvDistributeYangChen).text = data.user.yancheng.toString()
        findViewById<TextView>(R.id.tvDistributeMemberUnit).text = data.user.other.toString()
        findViewById<TextView>(R.id.tvDistributeEnterprise).text = data.user.transport.toString()

        // The rate is multiplied by 100 and printed with toString, so no rounding is applied to
        // the percentage.
        findViewById<TextView>(R.id.tvOnlineRate).text = (data.gps.online_rate * 100).toString() + "%"
        findViewById<TextView>(R.id.tvOverSpeed).text = data.gps.over_speed.toString()

        //交通违规
        findViewById<TextView>(R.id.tvIllegal).text = data.car.illegal.toString() + "(起)"
        // The total is injury plus death, e.g. 3 injured and 1 dead shows "4(人)" and "(伤3人 亡1人)".
        // The progress bar gets both counts.
        findViewById<TextView>(R.id.tvInjuryDeath).text = (data.car.injury + data.car.death).toString() + "(人)"
        findViewById<TextView>(R.id.tvInjuryDeathDetail).text = "(伤" + data.car.injury + "人 亡" + data.car.death + "人)"
        findViewById<HorRoundProgress>(R.id.hpProgress).setAll(data.car.injury.toFloat(), data.car.death.toFloat())

        //问题占比
        findViewById<TextView>(R.id.tvOccur).text = data.question.occur.toString()
        findViewById<TextView>(R.id.tvSolve).text = data.question.solve.toString()
        findViewById<TextView>(R.id.tvReform).text = data.question.reform.toString()
        // The ring gets the occurred, solved and reform counts in that order.
        val rpProgress = findViewById<RingProgress>(R.id.rpProgress)
        rpProgress.setAll(
            data.question.occur,
            data.question.solve,
            data.question.reform
        )

        //占比
        var wait = data.rubbish.wait
        var transport = data.rubbish.transport
        var deal = data.rubbish.deal
        var maxReal = 0.0
        maxReal = Math.max(wait, transport)
        maxReal = Math.max(maxReal, deal)
        if (maxReal == 0.0) maxReal = 100.0
        findViewById<HorAngleRoundProgress>(R.id.harRubbish1).setAll((maxReal).toFloat(), (wait).toFloat())
        findViewById<HorAngleRoundProgress>(R.id.harRubbish2).setAll((maxReal).toFloat(), (transport).toFloat())
        findViewById<HorAngleRoundProgress>(R.id.harRubbish3).setAll((maxReal).toFloat(), (deal).toFloat())

        //车辆统计
        findViewById<TextView>(R.id.tvAA).text = data.statistics.AA.toString()
        findViewById<TextView>(R.id.tvA).text = data.statistics.A.toString()
        findViewById<TextView>(R.id.tvB).text = data.statistics.B.toString()
        findViewById<TextView>(R.id.tvEmission).text = data.statistics.emission.toString()
        findViewById<TextView>(R.id.tvPermit).text = data.statistics.permit.toString()

        //道路
        findViewById<TextView>(R.id.tvRoadAlarm).text = data.road.alarm_num.toString()//告警数量
        findViewById<TextView>(R.id.tvRoadData)
            .text = data.road.point_num.toString()//采样点数量
    }

    //检查
    private fun queryCheckData() {
        // Sends the current check range. The answer is MSG_GET_DUST_LEADER_HOME_CHECK, handled by
        // updateCheckUI.
        DialogUtils.showProgressDialog(activity)
        HttpQueryUtils.share().queryDustLeader.getLeaderHomeCheck(startCheck, endCheck, this)
    }

    /**
     * Rewrites only the six check cells and leaves the rest of the dashboard as updateUI last set
     * it.
     */
    private fun updateCheckUI(data: LeaderWatchBean.Check) {
        findViewById<TextView>(R.id.tvQCTotal).text = data.total.toString()
        findViewById<TextView>(R.id.tvQCTime).text = data.time.toString()
        findViewById<TextView>(R.id.tvQCOk).text = data.ok.toString()
        findViewById<TextView>(R.id.tvQCPunish).text = data.chufa.toString()
        findViewById<TextView>(R.id.tvQCReform).text = data.reform.toString()
        findViewById<TextView>(R.id.tvQCNoOk).text = data.no_ok.toString()
    }

    //gps
    private fun queryGpsData() {
        // Sends the GPS range after the picker has normalised it to whole days. The answer is
        // MSG_GET_DUST_LEADER_HOME_GPS.
        DialogUtils.showProgressDialog(activity)
        HttpQueryUtils.share().queryDustLeader.getLeaderHomeGps(startGps, endGps, this)
    }

    private fun updateGpsUI(data: LeaderWatchBean.Gps) {
        // Uses the same percentage formatting as updateUI, so both responses show the same format.
        findViewById<TextView>(R.id.tvOnlineRate).text = (data.online_rate * 100).toString() + "%"
        findViewById<TextView>(R.id.tvOverSpeed).text = data.over_speed.toString()
    }
}
