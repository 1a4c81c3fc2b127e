/*
 * Shows the key problem sites of three kinds (frequent alarms, failed patrol checks, night work)
 * as a list, switched by a radio group whose buttons are labelled with per-kind counts. setupView
 * builds a ProblemSiteAdapter subclass and requests the counts once. Checking a radio button sets
 * rbType, which is state shared by the listener and the adapter, and then asks the adapter for
 * data. The adapter's queryDataList then sends the request for that kind. httpCallBackListener
 * takes every reply: it relabels the buttons with counts, or it feeds the site list to the adapter
 * and shows or hides the empty view.
 */
package cn.melrolin.tfblue.ui.homepage

import android.app.Activity
import android.os.Bundle
import android.os.Message
import android.view.View
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.melrolin.tfblue.R
import cn.melrolin.tfblue.adapter.homepage.ProblemSiteAdapter
import cn.melrolin.tfblue.adapter.homepage.ProblemSiteAdapter.RbType
import cn.melrolin.tfblue.ui.comon.BaseActivity
import cn.melrolin.tfblue.util.IntentUtil
import cn.melrolin.tfblue.util.ViewUtils
import cn.melrolin.tfblue.util.dialog.DialogUtils

import com.sellatra.commonlib.bean.common.IBuryingPointData
import com.sellatra.commonlib.bean.homepage.ProblemSiteBean
import com.sellatra.commonlib.bean.homepage.ProblemSiteCountBean
import com.sellatra.commonlib.enums.TFBAuthEnum
import com.sellatra.commonlib.util.SysUtil
import com.sellatra.commonlib.util.http.PlatformDefine
import com.sellatra.commonlib.util.http.bean.RetData
import com.sellatra.commonlib.util.http.http.HttpQueryUtils
import com.sellatra.commonlib.widget.NoDataView

/**
 * 重点问题点位
 */
class ProblemSiteActivity : BaseActivity() {

    companion object {
        fun startAction(activity: Activity) {
            IntentUtil.startAction(activity, ProblemSiteActivity::class.java)
        }

        /**
         * 频繁告警 一周内告警次数大于并包含7次
         * 巡检不合格 一周内巡检不合格次数大于并包含3次
         * 夜间作业 根据电子围栏与车辆GPS数据，夜间作业车辆大于并包含10辆
         */

    }

    /**
     * Set to BusyAlarm in setupView and replaced by the radio listener; queryDataList reads it to
     * pick which request to send.
     */
    lateinit var rbType: RbType

    override fun iBuryingPointData(): IBuryingPointData {
        return IBuryingPointData(TFBAuthEnum.URBAN_PROBLEM_SITE)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_problem_site)
    }

    override fun setupView() {
        super.setupView()
        rbType = RbType.BusyAlarm

        // The adapter gets the same data list that setNoData checks, so the empty view follows
        // what the adapter holds.
        adapter = object : ProblemSiteAdapter(this, data) {
            override fun queryDataList() {
                // Each branch opens a progress dialog and sends one request; the list branch of
                // httpCallBackListener or httpCallBackListenerError closes that dialog.
                when (rbType) {
                    RbType.BusyAlarm -> getBusyAlarm()
                    RbType.PollFail -> getPollFail()
                    RbType.NightWork -> getNightWork()
                }
            }

            override fun adapterSetNoData() {
                setNoData()
            }

            override fun needFooterView() = false
        }
        adapter.setType(rbType)
        val rvList = findViewById<RecyclerView>(R.id.rvList)
        ViewUtils.initRecycleView(rvList, adapter, true)
        // Pull-to-refresh repeats the query for whichever type is current when it fires, not the
        // type set here.
        initRefreshView { adapter.queryDataList(true) }

        // Fetched once, so the counts on the buttons are not refreshed when the user switches type
        // or pulls to refresh.
        getTypeItemCount()
    }

    override fun setupListener() {
        super.setupListener()
        findViewById<ImageView>(R.id.ivBack).setOnClickListener(onClickListener)
        findViewById<RadioGroup>(R.id.rgSite).setOnCheckedChangeListener(onCheckedChangeListener)

        // If this changes which button is checked, the radio listener runs and sends the first
        // list query; that listener uses adapter, so setupView must already have run.
        findViewById<RadioButton>(R.id.rbBusyAlarm).isChecked = true
    }

    private val onCheckedChangeListener = RadioGroup.OnCheckedChangeListener { _, checkedId ->
        val rvList = findViewById<RecyclerView>(R.id.rvList)
        // Stops a running fling so it does not carry on over the list of the newly chosen type.
        rvList.stopScroll()

        rbType = when (checkedId) {
            R.id.rbBusyAlarm -> {
                findViewById<TextView>(R.id.tvHint).text = "一周内告警次数大于并包含7次"
                RbType.BusyAlarm
            }
            R.id.rbPollFail -> {
                findViewById<TextView>(R.id.tvHint).text = "一周内巡检不合格次数大于并包含3次"
                RbType.PollFail
            }

            else -> {
                findViewById<TextView>(R.id.tvHint).text = "根据电子围栏与车辆GPS数据，夜间作业车辆大于并包含10辆"
                RbType.NightWork
            }
        }
        // The adapter learns the new type before the query, and queryDataList(true) sends the
        // request for that type.
        adapter.setType(rbType)
        adapter.queryDataList(true)
    }

    private val onClickListener = View.OnClickListener {
        when (it.id) {
            R.id.ivBack -> finish()

        }
    }

    private val data = arrayListOf<ProblemSiteBean>()
    private lateinit var adapter: ProblemSiteAdapter

    /**
     * No progress dialog is shown here, which is why the MSG_ITEM_COUNT branch below does not call
     * hideDialog.
     */
    private fun getTypeItemCount() {
        HttpQueryUtils
                .share()
                .queryHome
                .getItemCount(this)
    }

    fun getBusyAlarm() {
        DialogUtils.showProgressDialog(activity)
        HttpQueryUtils
                .share()
                .queryHome
                .getBusyAlarm(this)
    }

    fun getPollFail() {
        DialogUtils.showProgressDialog(activity)
        HttpQueryUtils
                .share()
                .queryHome
                .getPollFail(this)
    }

    fun getNightWork() {
        DialogUtils.showProgressDialog(activity)
        HttpQueryUtils
                .share()
                .queryHome
                .getNightWork(this)
    }

    override fun handleMsg(msg: Message?) {

    }

    override fun httpCallBackListener(what: Int, ret: Int, obj: Any?) {
        when (what) {
            // item counts per problem type
            PlatformDefine.MSG_ITEM_COUNT -> {
                // The cast is unchecked; if data is null, the button labels keep their previous
                // text.
                val data = obj as RetData<ProblemSiteCountBean>
                data.data?.apply {
                    findViewById<RadioButton>(R.id.rbBusyAlarm).text = "频繁告警 $oftenAlarmCount"
                    findViewById<RadioButton>(R.id.rbPollFail).text = "巡检不合格 $videoLogCount"
                    findViewById<RadioButton>(R.id.rbNightWork).text = "夜间作业 $nightWorkCount"
                }

            }

            // site lists for the three problem types
            PlatformDefine.MSG_BUSY_ALARM,
            PlatformDefine.MSG_POLL_FAIL,
            PlatformDefine.MSG_NIGHT_WORK -> {
                val retData = obj as RetData<ArrayList<ProblemSiteBean>>
                retData.data?.apply {
                    // Jumps to the top before the new page is handed over, so a switched list does
                    // not open mid-scroll.
                    findViewById<RecyclerView>(R.id.rvList).scrollToPosition(0)
                    adapter.dealMoreData(this)
                }
                // Runs even when data is null, so the dialog opened in getBusyAlarm and its two
                // siblings is always closed on success.
                hideDialog()
            }
        }
        // Runs after every successful reply, count replies included, so the empty view is
        // re-evaluated each time.
        setNoData()
    }

    override fun httpCallBackListenerError(what: Int, ret: Int, obj: Any?) {
        // On failure only the dialog is closed; the list and the empty view keep their current
        // state.
        hideDialog()
    }

    fun setNoData() {
        // Visible exactly when the shared data list is empty, e.g. after a reply whose list leaves
        // the adapter with no rows.
        findViewById<NoDataView>(R.id.noData).visibility = if (SysUtil.isListEmpty(data)) View.VISIBLE else View.GONE
    }

    /**
     * false disables swipe-back here, so the ivBack button's finish() is the way out.
     */
    override fun slideBack() = false

}
