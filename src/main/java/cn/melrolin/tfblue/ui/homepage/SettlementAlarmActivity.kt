/*
 * Shows a paged list of alarm records for one business, filtered by an alarm type and a status
 * picked from pop-up lists. The business id comes from startAction or from an ARouter-injected
 * abusinessId and is stored in the companion. setupView builds the adapter, whose queryDataList
 * callback runs getQuestionList, and the reply comes back through httpCallBackListener, which
 * hands the page to the adapter and updates the total and the empty view. Picking a filter stores
 * its id in alarmType or status, then asks the adapter for a fresh first page, so every request
 * reads the current filter fields.
 */
package cn.melrolin.tfblue.ui.homepage

import android.app.Activity
import android.os.Bundle
import android.os.Message
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.melrolin.tfblue.R
import cn.melrolin.tfblue.adapter.homepage.RvSettlementAlarmAdapter
import cn.melrolin.tfblue.ui.comon.BaseActivity
import cn.melrolin.tfblue.util.IntentUtil
import cn.melrolin.tfblue.util.ViewUtils
import cn.melrolin.tfblue.util.dialog.DialogUtils

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.sellatra.commonlib.bean.common.IBuryingPointData
import com.sellatra.commonlib.bean.common.IdName
import com.sellatra.commonlib.bean.homepage.SettlementAlarmListBean
import com.sellatra.commonlib.enums.TFBAuthEnum
import com.sellatra.commonlib.util.SharedUtils
import com.sellatra.commonlib.util.SysUtil
import com.sellatra.commonlib.util.http.PlatformDefine
import com.sellatra.commonlib.util.http.bean.RetData
import com.sellatra.commonlib.util.http.http.HttpQueryUtils
import com.sellatra.commonlib.widget.NoDataView
import com.sellatra.commonlib.widget.popwindow.PopWindowManager

/**
 * 结算告警
 */
class SettlementAlarmActivity : BaseActivity() {

    companion object {
        /**
         * Kept in the companion, so every instance shares it and it outlives the activity;
         * getQuestionList sends whichever value startAction or onCreate wrote last.
         */
        private var businessId = 0

        /**
         * The id is not put in the intent; the started activity reads it from the companion when
         * it queries.
         */
        fun startAction(activity: Activity, businessId: Int) {
            IntentUtil.startAction(activity, SettlementAlarmActivity::class.java)
            Companion.businessId = businessId
        }
    }

    /**
     * Created in setupView; its page position and page size are sent with each request, and it
     * calls back into getQuestionList and setNoData.
     */
    private lateinit var adapter: RvSettlementAlarmAdapter

    /**
     * Filter ids sent with every list request; 0 matches the "不限" entry of typeList and
     * statusList.
     */
    private var alarmType = 0
    private var status = 0

    /**
     * Filled by ARouter injection from the intent extra of the same name; -1 means no extra was
     * given, so the companion value from startAction is kept.
     */
    @JvmField
    @Autowired
    var abusinessId = -1
    override fun iBuryingPointData(): IBuryingPointData {
        return IBuryingPointData(TFBAuthEnum.WJ_PAY_ALARM)
    }


    /**
     * Read once per instance and sent unchanged with every list request.
     */
    private val areaId = SharedUtils.getUserAreaId().toInt()
    private val departmentId = SharedUtils.getOwnDepartmentId()
    private val positionId = SharedUtils.getOwnPositionId()

    /**
     * The first entry of each list has id 0; choosing it clears that filter and resets the header
     * to its default label.
     */
    private val statusList = arrayListOf(
        IdName(0, "不限"),
        IdName(4, "待确认"), IdName(5, "已驳回"),
        IdName(6, "已确认"), IdName(1, "告警通知")
    )
    private val typeList = arrayListOf(
        IdName(0, "不限"),
        IdName(5, "疑似偷排"), IdName(6, "非名录车"),
        IdName(7, "非合同车"), IdName(8, "非法消纳"),
        IdName(9, "设备遮挡"), IdName(10, "GPS故障"),
        IdName(11, "私挖盗采")
    )
    /**
     * Backing list shared with the adapter; setNoData checks it to show or hide the empty view.
     */
    private val data = ArrayList<SettlementAlarmListBean.DataInfo>()

    override fun httpCallBackListener(what: Int, ret: Int, obj: Any?) {
        // Only the alarm-list reply is read, but setNoData and hideDialog below run for any what.
        if (what == PlatformDefine.MSG_SETTLEMENT_ALARM_LIST) {
            val retData = obj as RetData<SettlementAlarmListBean>
            val bean = retData.data
            if (null != bean) {
                // Hands the page to the adapter, which decides how it joins data.
                adapter.dealMoreData(bean.data)

                // Shows the server's total rather than the number of loaded rows, e.g. total 12
                // gives "共12次告警".
                findViewById<TextView>(R.id.tvTotal).text = "共" + bean.total + "次告警"
            }
        }
        // Runs even when bean is null, so the empty view follows whatever data already holds.
        setNoData()
        hideDialog()
    }

    /**
     * On error only the progress dialog closes; the list, total and empty view keep their previous
     * state.
     */
    override fun httpCallBackListenerError(what: Int, ret: Int, obj: Any?) {
        hideDialog()
    }

    override fun handleMsg(msg: Message) {}

    override fun slideBack(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to run before the check below so abusinessId holds the intent extra.
        ARouter.getInstance().inject(this)
        if (-1 != abusinessId) {
            // A route parameter overrides the id left by startAction.
            businessId = abusinessId
        }
        setContentView(R.layout.activity_settlement_alarm)
    }

    override fun setupView() {
        super.setupView()
        // Anonymous subclass routes the adapter's load and empty-state callbacks back to this
        // activity.
        adapter = object : RvSettlementAlarmAdapter(this, data) {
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
        ViewUtils.initRecycleView(findViewById<RecyclerView>(R.id.rvList), adapter, true)
        adapter.dealWithPush(findViewById<RecyclerView>(R.id.rvList))
        // Pull-to-refresh and the first load both ask for page one, which ends in getQuestionList.
        initRefreshView({ adapter.queryDataList(true) })
        adapter.queryDataList(true)
    }

    override fun setupListener() {
        super.setupListener()
        findViewById<ImageView>(R.id.ivBack).setOnClickListener(onClickListener)
        findViewById<TextView>(R.id.tvType).setOnClickListener(onClickListener)
        findViewById<TextView>(R.id.tvStatus).setOnClickListener(onClickListener)
    }

    /**
     * Sends the current filters plus the adapter's paging values; both the success and error
     * callbacks close the dialog shown here.
     */
    fun getQuestionList() {
        DialogUtils.showProgressDialog(activity)
        HttpQueryUtils.share().queryDustReport.getSQList(
            areaId,
            departmentId,
            positionId,
            businessId,
            status,
            alarmType,
            adapter.logPagePosition,
            adapter.taskPageSize,
            this
        )
    }

    /**
     * One listener serves the back button and both filter headers; each header opens its list
     * anchored under itself.
     */
    private val onClickListener = View.OnClickListener { v: View ->
        when (v.id) {
            R.id.ivBack -> finish()
            R.id.tvType -> PopWindowManager.showPopListView(
                activity,
                findViewById<TextView>(R.id.tvType),
                typeList
            ) { idName: IdName ->
                (findViewById<View>(R.id.tvType) as TextView).text =
                    if (idName.getId().toInt() == 0) "类型" else idName.getName()
                // Stored before the reload so the first-page request already uses it, e.g. picking
                // "疑似偷排" sends alarmType 5.
                alarmType = idName.getId().toInt()
                adapter.queryDataList(true)
            }
            R.id.tvStatus -> PopWindowManager.showPopListView(
                activity,
                findViewById<TextView>(R.id.tvStatus),
                statusList
            ) { idName: IdName ->
                (findViewById<View>(R.id.tvStatus) as TextView).text =
                    if (idName.getId().toInt() == 0) "状态" else idName.getName()
                // Same as for type: picking "已确认" sends status 6 and the header shows "已确认".
                status = idName.getId().toInt()
                adapter.queryDataList(true)
            }
        }
    }

    /**
     * Called from the network callback and from the adapter; visible only while data is empty.
     */
    fun setNoData() {
        findViewById<NoDataView>(R.id.noData).visibility = if (SysUtil.isListEmpty(data)) View.VISIBLE else View.GONE
    }
}
