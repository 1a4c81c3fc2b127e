/*
 * Shows a paged list of reported cases that can be filtered by date range, pollution type, close
 * status, overdue status and, on the second tab, rectification count. The filter fields hold the
 * current query, and every filter change updates them and calls adapter.queryDataList(true), which
 * the anonymous adapter routes to getQuestionAll or getQuestionMultiple depending on chooseItem.
 * All three requests answer through httpCallBackListener, which fills the adapter or
 * questionTypeList, refreshes the empty-state view and hides the progress dialog. Switching tabs
 * resets every filter except the date range through setDefaultValue.
 */
package cn.melrolin.tfblue.ui.homepage

import android.app.Activity
import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import cn.melrolin.tfblue.R
import cn.melrolin.tfblue.adapter.homepage.QuestionAllMultipleAdapter
import cn.melrolin.tfblue.ui.comon.BaseActivity
import cn.melrolin.tfblue.util.IntentUtil
import cn.melrolin.tfblue.util.TimeUtil
import cn.melrolin.tfblue.util.ToastUtils
import cn.melrolin.tfblue.util.ViewUtils
import cn.melrolin.tfblue.util.dialog.DialogUtils
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.sellatra.androidlib.dialog.timepicker.KayoTimePicker
import com.sellatra.commonlib.bean.common.IBuryingPointData
import com.sellatra.commonlib.bean.common.IdName
import com.sellatra.commonlib.bean.homepage.QuestionAllMultipleBean
import com.sellatra.commonlib.bean.homepage.QuestionTypeBean
import com.sellatra.commonlib.enums.TFBAuthEnum
import com.sellatra.commonlib.util.KayoUtils
import com.sellatra.commonlib.util.SysUtil
import com.sellatra.commonlib.util.TimeUtils
import com.sellatra.commonlib.util.http.PlatformDefine
import com.sellatra.commonlib.util.http.bean.RetData
import com.sellatra.commonlib.util.http.http.HttpQueryUtils
import com.sellatra.commonlib.widget.popwindow.PopWindowManager
import kotlinx.android.synthetic.main.activity_case_manage.*
import java.util.Date

class CaseManageActivity : BaseActivity() {

    override fun iBuryingPointData(): IBuryingPointData {
        return IBuryingPointData(TFBAuthEnum.APCaseManageActivity)
    }

    /**
     * Pollution-type id sent with both list queries; 0 is the default restored by setDefaultValue,
     * and other ids come from the server's type list.
     */
    private var questionType = 0  //问题类型
    /**
     * Passed to the adapter and read by setNoData to decide whether the empty view shows.
     */
    private val data = ArrayList<QuestionAllMultipleBean.DataInfo>()
    private lateinit var adapter: QuestionAllMultipleAdapter
    /**
     * Selects which request queryDataList sends: 1 calls getQuestionAll and 2 calls
     * getQuestionMultiple; the radio group listener keeps this and the adapter in step.
     */
    var chooseItem = 1                                             //筛选二选一   ( 1 全部   2  多次整改)
    /**
     * Date range as two strings cut to their first ten characters; each gets " 00:00:00" appended
     * before it is parsed or handed to the picker. It starts from TimeUtil.getOldDate(7) and ends
     * at the current date.
     */
    private var time = arrayListOf(TimeUtil.getOldDate(7).substring(0, 10), TimeUtil.time2date(TimeUtil.getCurrentTime()).substring(0, 10))//时间
    private var completed = -1  //结案状态  -1全部  0未完成  1 已完成
    /**
     * Only getQuestionMultiple sends this, so it affects results only on the second tab.
     */
    private var count = 1      //整改 1全部 2二次 3三次 4三次以上
    private var status = -1     //是否逾期 -1全部 0未逾期过 1逾期过
    /**
     * Filled by ARouter injection in onCreate from the "aMainId" intent extra, and stays -1 when
     * that extra is absent.
     */
    @JvmField
    @Autowired
    var aMainId: Int = - 1

    companion object {
        private var mainId : Int = 0
        /**
         * Starts the activity through IntentUtil, then writes mainId into the static companion
         * field, which all instances share and which outlives them.
         */
        fun startAction(activity: Activity, mainId : Int) {
            IntentUtil.startAction(activity, CaseManageActivity::class.java)
            this.mainId = mainId
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fills aMainId from the launch intent's extras, so it has to come after the activity is
        // created and before any use of that field.
        ARouter.getInstance().inject(this);

        setContentView(R.layout.activity_case_manage)
    }

    /**
     * The adapter is created here and is lateinit, so this must finish before setupListener checks
     * rbDepartment, because that listener calls adapter methods.
     */
    override fun setupView() {
        super.setupView()
        setDate()
        getQuestionType()
        adapter = object : QuestionAllMultipleAdapter(this@CaseManageActivity, data) {
            // The adapter calls this to load a page; the request is chosen by the current
            // chooseItem, so a tab switch changes the endpoint without building a new adapter.
            override fun queryDataList() {
                if (chooseItem == 1) {
                    getQuestionAll()
                } else {
                    getQuestionMultiple()
                }
            }

            override fun adapterSetNoData() {
                setNoData()
            }

            override fun needFooterView(): Boolean {
                return true
            }
        }
        adapter.setChooseItem(chooseItem)
        ViewUtils.initRecycleView(rvList, adapter, true)
        // Pull-to-refresh reloads with the same flag that filter changes use.
        initRefreshView { adapter.queryDataList(true) }
        adapter.dealWithPush(rvList)
    }

    override fun setupListener() {
        super.setupListener()

        ivBack.setOnClickListener(onClickListener)
        llTime.setOnClickListener(onClickListener)
        tvReported.setOnClickListener(onClickListener)
        rlPollutionType.setOnClickListener(onClickListener)
        rlCloseStatus.setOnClickListener(onClickListener)
        rlRectificationType.setOnClickListener(onClickListener)
        rlIsOverdue.setOnClickListener(onClickListener)
        rgCaseManage.setOnCheckedChangeListener(onCheckedChangeListener)
        // When this changes the checked button, the group listener runs, which resets the filters
        // and sends the first list query.
        rbDepartment.isChecked = true
    }

    private val questionTypeList = ArrayList<IdName>()
    private val completedList = arrayListOf(IdName(-1, "全部"), IdName(0, "未完成"), IdName(1, "已完成"))
    private val countList = arrayListOf(IdName(1, "全部"), IdName(2, "二次整改"), IdName(3, "三次整改"), IdName(4, "屡次整改"))
    private val statusList = arrayListOf(IdName(-1, "全部"), IdName(0, "未逾期"), IdName(1, "已逾期"))
    /**
     * The rectification-count filter is shown only on the multiple-rectification tab because only
     * that request sends count. Filters are reset before the reload so that values picked on the
     * other tab do not carry over.
     */
    private val onCheckedChangeListener = RadioGroup.OnCheckedChangeListener { group, checkedId ->
        when (checkedId) {
            R.id.rbDepartment -> {
                chooseItem = 1
                rlRectificationType.visibility = View.GONE
            }
            R.id.rbRectification -> {
                chooseItem = 2
                rlRectificationType.visibility = View.VISIBLE
            }
        }
        adapter.setChooseItem(chooseItem)
        setDefaultValue()
        adapter.queryDataList(true)
    }

    private val onClickListener = View.OnClickListener { v ->
        if (KayoUtils.isFirstClick()) {
            when (v.id) {
                R.id.ivBack -> finish()
                R.id.llTime -> chooseTime()
                R.id.tvReported -> {  //问题上报
                    FlowFormActivity.startAction(this@CaseManageActivity, 0, 39, "问题上报")
                }
                R.id.rlPollutionType -> {  //污染类型
                    // The type list comes from getQuestionType; if it has not arrived yet, the tap
                    // requests it again instead of opening an empty dropdown.
                    if (questionTypeList.size == 0) {
                        ToastUtils.showOnceShort("未获取到污染类型列表，请重试")
                        getQuestionType()
                    } else
                        showDropList(questionTypeList, rlPollutionType)
                }
                R.id.rlCloseStatus -> { //结案状态
                    showDropList(completedList, rlCloseStatus)
                }
                R.id.rlRectificationType -> {  //整改类型
                    showDropList(countList, rlRectificationType)
                }
                R.id.rlIsOverdue -> {  //是否逾期
                    showDropList(statusList, rlIsOverdue)
                }
            }
        }
    }

    /**
     * The picked item's id goes into the filter field matching rlLayout, and its label replaces
     * the text of the layout's first TextView. Picking the "全部" entry restores the placeholder
     * instead: for example, id -1 on rlCloseStatus sets completed = -1 and shows "结案状态", while id
     * 1 shows "已完成". Every pick reloads the list.
     */
    private fun showDropList(list: ArrayList<IdName>, rlLayout: RelativeLayout) {
        //显示下拉框
        PopWindowManager.showPopListView(activity, rlLayout, list) { data ->
            when (rlLayout.id) {
                R.id.rlCloseStatus -> {
                    completed = data.id
                    // The when yields the placeholder text, or "" to mean that the item's own name
                    // should be shown.
                    if (data.name == "全部") "结案状态" else ""
                }
                R.id.rlPollutionType -> {
                    questionType = data.id
                    if (data.name == "全部") "污染类型" else ""
                }
                R.id.rlRectificationType -> {
                    count = data.id
                    if (data.name == "全部") "整改类型" else ""
                }
                R.id.rlIsOverdue -> {
                    status = data.id
                    if (data.name == "全部") "是否逾期" else ""
                }
                else -> {
                    ""
                }
            }.run {
                (rlLayout.getChildAt(0) as TextView).text = if (TextUtils.isEmpty(this)) data.name else this
            }
            adapter.queryDataList(true)
        }
    }

    private fun chooseTime() {
        // The picker shows only year, month and day; the current range is preselected, and
        // TimeUtils.getTodayEnd() is passed as the maximum.
        KayoTimePicker(activity)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setTimeTypeShow(booleanArrayOf(true, true, true, false, false, false))
                .setMaxTime(TimeUtils.getTodayEnd())
                .setStartTime(time[0] + " 00:00:00")//开始时间
                .setEndTime(time[1] + " 00:00:00")
                .setShowEndTime(true)//是否选择时间区间
                .showWeek(true)
                .setTitle("请选择日期")
                .setOnTimeResult(object : KayoTimePicker.TimeResult {
                    override fun onTime(start: String, end: String) {
                        // Only the first ten characters are kept, so that setDate and the queries
                        // can append " 00:00:00" again.
                        time[0] = start.substring(0, 10)
                        time[1] = end.substring(0, 10)
                        setDate()
                        adapter.queryDataList(true)
                    }

                    // Cancelling keeps the previous range and sends no request.
                    override fun onCancel(startTime1: String, endTime1: String) {

                    }
                }).show()
    }

    /**
     * The labels show characters 5 to 9 of each date along with its weekday.
     */
    private fun setDate() {
        tvStartTime.text = time[0].substring(5, 10)
        tvStartWeek.text = TimeUtil.getWeekFormDate(Date(TimeUtil.date2time(time[0] + " 00:00:00")))
        // The day count is the millisecond gap between the two midnights divided by 86400000; for
        // example, the 1st to the 8th of a month gives "共7天", and a single-day range gives 0.
        tvIntervalTime.text = "共" + ((TimeUtil.date2time(time[1] + " 00:00:00") - TimeUtil.date2time(time[0] + " 00:00:00")) / 86400000) + "天"
        tvEndTime.text = time[1].substring(5, 10)
        tvEndWeek.text = TimeUtil.getWeekFormDate(Date(TimeUtil.date2time(time[1] + " 00:00:00")))
    }

    private fun getQuestionType() {
        DialogUtils.showProgressDialog(activity)
        HttpQueryUtils.share().queryDustReport.getQuestionType(this)
    }

    private fun getQuestionAll() {
        DialogUtils.showProgressDialog(activity)
        // Page position and size come from the adapter, so the paging state lives there; count is
        // not sent on this tab.
        HttpQueryUtils.share().queryDustReport.getQuestionAll(time, questionType, completed, status, adapter.logPagePosition, adapter.taskPageSize, this)
    }

    private fun getQuestionMultiple() {
        DialogUtils.showProgressDialog(activity)
        HttpQueryUtils.share().queryDustReport.getQuestionMultiple(time, questionType, completed, count, status, adapter.logPagePosition, adapter.taskPageSize, this)
    }

    override fun httpCallBackListener(what: Int, retType: Int, obj: Any?) {
        when (what) {
            // question list (all / multiple rectification)
            PlatformDefine.MSG_QUESTION_ALL, PlatformDefine.MSG_QUESTION_MULTIPLE -> {
                (obj as RetData<QuestionAllMultipleBean>).data?.let { all ->
                    tvTotal.text = "共" + all.total + "件"
                    // tvTotal is set from the response's total, not from the size of the loaded
                    // list; the page rows go to the adapter.
                    adapter.dealMoreData(all.data)
                }
            }

            // question types
            PlatformDefine.MSG_QUESTION_TYPE -> {
                (obj as RetData<ArrayList<QuestionTypeBean>>).data?.forEach { type ->
                    questionTypeList.add(IdName(type.id, type.name))
                }
            }
        }
        // These lines run after every successful response, including the type list, so the dialog
        // shown by any request is hidden here. Types are appended to questionTypeList without
        // clearing it.
        setNoData()
        hideDialog()
    }

    /**
     * Restores labels and values to match each list's "全部" entry; the date range is kept.
     */
    private fun setDefaultValue() {
        (rlPollutionType.getChildAt(0) as TextView).text = "污染类型"
        (rlCloseStatus.getChildAt(0) as TextView).text = "结案状态"
        (rlRectificationType.getChildAt(0) as TextView).text = "整改类型"
        (rlIsOverdue.getChildAt(0) as TextView).text = "是否逾期"

        questionType = 0
        completed = -1
        count = 1
        status = -1
    }

    /**
     * Called both from the adapter callback and after each response.
     */
    internal fun setNoData() {
        noData.visibility = if (SysUtil.isListEmpty(data)) View.VISIBLE else View.GONE
    }

    /**
     * On failure only the dialog is hidden; the list, the total and the empty view stay as they
     * were.
     */
    override fun httpCallBackListenerError(what: Int, retType: Int, obj: Any?) {
        hideDialog()
    }

    override fun handleMsg(msg: Message) {

    }

    override fun slideBack(): Boolean {
        return false
    }
}
