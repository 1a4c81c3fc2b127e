/*
 * Shows a list of reported issues for a date range, filtered by status tabs. On resume, on
 * pull-to-refresh and after a date pick, getCount asks for per-status counts. httpCallBackListener
 * turns that reply into radio buttons through addRb2Rg, and checking a button stores its tag as
 * the status list and has the adapter reload, which calls back into getQuestionList. The time
 * list, the status list and currentChoose are shared by the picker, the requests and the tab
 * listener.
 */
package cn.melrolin.tfblue.ui.homepage

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.os.Message
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup

import androidx.core.content.ContextCompat

import cn.melrolin.tfblue.R
import cn.melrolin.tfblue.adapter.homepage.QuestionAllMultipleAdapter
import cn.melrolin.tfblue.ui.comon.BaseActivity
import cn.melrolin.tfblue.util.IntentUtil
import cn.melrolin.tfblue.util.TimeUtil
import cn.melrolin.tfblue.util.ViewUtils
import cn.melrolin.tfblue.util.dialog.DialogUtils

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.sellatra.androidlib.dialog.timepicker.KayoTimePicker
import com.sellatra.commonlib.bean.common.IBuryingPointData
import com.sellatra.commonlib.bean.homepage.CountBean
import com.sellatra.commonlib.bean.homepage.QuestionAllMultipleBean
import com.sellatra.commonlib.enums.TFBAuthEnum
import com.sellatra.commonlib.util.KayoUtils
import com.sellatra.commonlib.util.SharedUtils
import com.sellatra.commonlib.util.SysUtil
import com.sellatra.commonlib.util.TimeUtils
import com.sellatra.commonlib.util.extension.dp2px
import com.sellatra.commonlib.util.http.PlatformDefine
import com.sellatra.commonlib.util.http.bean.RetData
import com.sellatra.commonlib.util.http.http.HttpQueryUtils
import com.sellatra.commonlib.widget.NoDataView

import kotlinx.android.synthetic.main.activity_problem_reported.*

import java.util.ArrayList
import java.util.Date
import java.util.HashMap

class ProblemReportedActivity : BaseActivity() {

    private lateinit var adapter: QuestionAllMultipleAdapter

    private var countBean: CountBean? = null

    /**
     * Index of the checked tab, kept so that addRb2Rg can check the same position again after it
     * rebuilds the buttons.
     */
    private var currentChoose = 0
    private val areaId = SharedUtils.getUserAreaId().toInt() // 区域id
    private val departmentId = SharedUtils.getOwnDepartmentId() // 部门id
    private val positionId = SharedUtils.getOwnPositionId() // 职位id
    /**
     * Start and end dates as ten-character strings, changed in place by the date picker. The start
     * is the first ten characters of TimeUtil.getOldDate(7) and the end is the current date.
     */
    private var time = arrayListOf(TimeUtil.getOldDate(7).substring(0, 10), TimeUtil.time2date(TimeUtil.getCurrentTime()).substring(0, 10)) // 时间数组
    /**
     * Replaced by the checked tab's tag and sent with every list query; it stays empty until a tab
     * is checked.
     */
    private var status: ArrayList<Int> = arrayListOf() // 状态数组

    /**
     * Backing list shared with the adapter; setNoData reads it to decide whether the empty view
     * shows.
     */
    private val data: ArrayList<QuestionAllMultipleBean.DataInfo> = arrayListOf()

    override fun iBuryingPointData(): IBuryingPointData {
        return IBuryingPointData(TFBAuthEnum.XD_ISSUE_REPORT)
    }

    override fun handleMsg(msg: Message?) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ARouter.getInstance().inject(this)
        // -1 means the intent had no abusinessId extra, so the companion value stored by
        // startAction is kept.
        if (-1 != abusinessId) {
            businessId = abusinessId
        }
        setContentView(R.layout.activity_problem_reported)
    }

    override fun onResume() {
        super.onResume()
        // Counts are fetched again on every resume; this rebuilds the tabs and, through the check
        // listener, reloads the list.
        getCount()
    }

    override fun setupView() {
        super.setupView()
        setDate()
        // The status tabs are hidden when KayoUtils.isTest() returns true.
        rgLayout.visibility = if (KayoUtils.isTest()) View.GONE else View.VISIBLE
        // The adapter calls queryDataList to fetch a page and adapterSetNoData to refresh the
        // empty view; both lead back into this activity.
        adapter = object : QuestionAllMultipleAdapter(this, data) {
            override fun queryDataList() {
                getQuestionList()
            }

            override fun adapterSetNoData() {
                setNoData()
            }

            override fun needFooterView(): Boolean {
                return true
            }
        }
        ViewUtils.initRecycleView(rvList, adapter, true)
        initRefreshView { getCount() }
        adapter.dealWithPush(rvList)
    }

    override fun setupListener() {
        super.setupListener()
        ivBack.setOnClickListener(onClickListener)
        llTime.setOnClickListener(onClickListener)
        tvReported.setOnClickListener(onClickListener)
        rgLayout.setOnCheckedChangeListener(onCheckedChangeListener)

    }

    private val onClickListener = View.OnClickListener {
        // Drops the click whenever KayoUtils.isFirstClick() returns false.
        if (!KayoUtils.isFirstClick()) {
            return@OnClickListener
        }
        when (it.id) {
            R.id.llTime -> {
                chooseTime()
            }

            R.id.ivBack -> {
                finish()
            }

            R.id.tvReported -> {
                FlowFormActivity.startAction(this, 0, 39, "问题上报")
            }
        }

    }

    private fun chooseTime() {
        // Shows only the year, month, day and hour columns, allows nothing later than the end of
        // today, and preloads the current range.
        KayoTimePicker(activity)
            .setLabel("年", "月", "日", "时", "分", "秒")
            .setTimeTypeShow(booleanArrayOf(true, true, true, true, false, false))
            .setMaxTime(TimeUtils.getTodayEnd())
            .setStartTime("${time[0]} 00:00:00")
            .setEndTime("${time[1]} 00:00:00")
            .setShowEndTime(true)
            .showWeek(true)
            .setTitle("请选择日期")
            .setOnTimeResult(object : KayoTimePicker.TimeResult {
                override fun onTime(start: String, end: String) {
                    // Only the date part of each picked value is kept. The header is then redrawn
                    // and the counts are fetched again.
                    time[0] = start.substring(0, 10)
                    time[1] = end.substring(0, 10)
                    setDate()
                    getCount()
                }

                override fun onCancel(startTime1: String, endTime1: String) {}
            }).show()
    }

    /**
     * 设置开始时间和结束时间
     */
    private fun setDate() {
        // Shows characters five to nine of the date, dropping the year and its dash.
        tvStartTime.text = time[0].substring(5, 10)
        tvStartWeek.text = TimeUtil.getWeekFormDate(Date(TimeUtil.date2time("${time[0]} 00:00:00")))
        // The millisecond gap is divided down to whole days with integer division. For example,
        // 604,800,000 ms becomes 604,800 s, then 10,080 min, then 168 h, then 7 days. Equal dates
        // show 0.
        tvIntervalTime.text = "共${((TimeUtil.date2time("${time[1]} 00:00:00")) - TimeUtil.date2time("${time[0]} 00:00:00")) / 1000 / 60 / 60 / 24}天"
        tvEndTime.text = time[1].substring(5, 10)
        tvEndWeek.text = TimeUtil.getWeekFormDate(Date(TimeUtil.date2time("${time[1]} 00:00:00")))
    }

    private fun getCount() {
        // The progress dialog opened here is closed by hideDialog in either the success callback
        // or the error callback.
        DialogUtils.showProgressDialog(activity)
        val map = HashMap<String, Any>()
        // The whole time list goes under the "time" key, alongside the area, department, position
        // and business ids; the reply arrives as MSG_FLOW_GET_COUNT.
        map["time"] = time
        HttpQueryUtils.share().queryDustReport.getCount(
            areaId,
            0,
            0,
            departmentId,
            positionId,
            businessId,
            map,
            this
        )
    }

    // 获取数据列表
    fun getQuestionList() {
        // Pages through the results with the adapter's logPagePosition and taskPageSize, filtered
        // by the current time range and status list.
        DialogUtils.showProgressDialog(activity)
        HttpQueryUtils.share().queryDustReport.getQuestionList(
            time,
            areaId,
            departmentId,
            positionId,
            businessId,
            status,
            adapter.logPagePosition,
            adapter.taskPageSize,
            this
        )
    }


    // 数据返回处理
    override fun httpCallBackListener(what: Int, ret: Int, obj: Any?) {
        when (what) {
            PlatformDefine.MSG_FLOW_GET_COUNT -> {
                val data = obj as RetData<CountBean>
                if (null != data.data) {
                    countBean = data.data
                    addRb2Rg(data.data)
                }
            }

            PlatformDefine.MSG_QUESTION_List -> {
                val data = obj as RetData<QuestionAllMultipleBean>
                if (null != data.data) {
                    // The page goes to the adapter, and the empty view is updated even when the
                    // reply has no data.
                    adapter.dealMoreData(data.data.data)
                }
                setNoData()
            }
        }
        // Runs for every message id, including ones not matched above.
        hideDialog()
    }

    // 网络请求失败回调
    override fun httpCallBackListenerError(what: Int, ret: Int, obj: Any?) {
        hideDialog()
    }

    @SuppressLint("SetTextI18n")
    private fun addRb2Rg(bean: CountBean) {
        // Old buttons are removed first, so repeated count replies do not pile up duplicate tabs.
        rgLayout.removeAllViews()
        bean.count.forEach {
            val radioButton = RadioButton(this)
            val layout = RadioGroup.LayoutParams(
                RadioGroup.LayoutParams.WRAP_CONTENT,
                RadioGroup.LayoutParams.WRAP_CONTENT
            )
            layout.setMargins(dp2px(10f), 0, dp2px(10f), 0)
            radioButton.layoutParams = layout
            radioButton.setTextColor(ContextCompat.getColorStateList(this, R.color.select_leader_watch))
            radioButton.buttonDrawable = null
            radioButton.setBackgroundResource(R.drawable.select_rb_1e6ff4)
            radioButton.setPadding(dp2px(15f), dp2px(15f), dp2px(15f), dp2px(15f)) // 设置内边距
            // Counts above 999 are shown as 999; for example, 1500 shows "999".
            radioButton.text = "${it.name} ${if (it.count <= 999) {
                it.count
            } else {
                999
            }}"
            // The tag is what the check listener later casts to ArrayList<Int> and uses as the
            // status filter.
            radioButton.tag = it.value
            rgLayout.addView(radioButton)
        }
        // Checks the previously chosen index if it still exists, otherwise the first button.
        // Nothing is checked when the reply has no counts, so the list is not reloaded.
        if (rgLayout.childCount > currentChoose) {
            (rgLayout.getChildAt(currentChoose) as RadioButton).isChecked = true
        } else if (rgLayout.childCount > 0) {
            (rgLayout.getChildAt(0) as RadioButton).isChecked = true
        }
    }

    private val onCheckedChangeListener = RadioGroup.OnCheckedChangeListener { _, checkedId ->
        for (i in 0 until rgLayout.childCount) {
            val radioButton = rgLayout.getChildAt(i) as RadioButton
            if (radioButton.isChecked) {
                currentChoose = i
            }
        }
        val radiobutton = rgLayout.findViewById<RadioButton>(checkedId) // 得到当前选中的RadioButton
        status = radiobutton.tag as ArrayList<Int>
        // Passes the reload to the adapter, whose queryDataList override calls getQuestionList.
        adapter.queryDataList(true)
    }

    fun setNoData() {
        noData.visibility = if (SysUtil.isListEmpty(data)) View.VISIBLE else View.GONE
    }

    companion object {
        /**
         * Shared across instances. startAction stores the value passed in, and onCreate replaces
         * it with abusinessId when the intent carried that extra.
         */
        private var businessId: Int = 0
        fun startAction(activity: Activity, businessId: Int) {
            IntentUtil.startAction(activity, ProblemReportedActivity::class.java)
            this.businessId = businessId
        }
    }

    /**
     * Filled from the "abusinessId" intent extra by ARouter injection in onCreate; it stays -1
     * when the extra is absent.
     */
    @JvmField
    @Autowired
    var abusinessId = -1

    /**
     * Returning false from this override turns off slide-back for this screen.
     */
    override fun slideBack(): Boolean {
        return false
    }
}
